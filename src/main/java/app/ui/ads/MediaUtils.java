/*
 * Helpers for showing playback progress: a whole percentage of a duration, a time string in m:ss
 * or h:m:ss form, and a path's file name without folder or extension.
 */
package app.ui.ads;

public class MediaUtils {

    public int percentOf(long position, long duration) {
        int d = (int) duration;
        int p = (int) position;
        // A zero duration gives NaN for position 0, which becomes 0, and infinity for positive
        // positions, which becomes Integer.MAX_VALUE.
        return Double.valueOf((p / (double) d) * 100).intValue();
    }

    public String formatDuration(long durationMs) {
        int hours = (int) (durationMs / 3600000);
        long remainder = durationMs % 3600000;
        // Example: 3725000 ms gives 1 hour, remainder 125000, 2 minutes, 5 seconds, so "1:2:05";
        // minutes are not zero-padded.
        int minutes = (int) remainder / 60000;
        int seconds = (int) (remainder % 60000 / 1000);
        return (hours > 0 ? hours + ":" : "")
                + minutes + ":" + (seconds < 10 ? "0" + seconds : "" +  seconds);
    }

    public static String getFileBaseName(String fileName) {
        int startIndex = fileName.lastIndexOf('/') + 1;
        int endIndex = fileName.lastIndexOf('.');
        // If no dot follows the last slash, the whole tail is kept, so "a/b.c/song" gives "song".
        return fileName.substring(startIndex, endIndex < startIndex ? fileName.length() : endIndex);
    }
}
