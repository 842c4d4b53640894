/*
 * Opens the file at the intent's data path and decodes its first audio track on a background
 * thread. The decoded audio is collected into one byte array, read as interleaved 16-bit PCM. It
 * then sets both seek bars to the clip length in milliseconds, with the start mark at the
 * "position" extra. The save button opens a FileSaveDialog, and its reply message reaches save on
 * the main thread. save turns the marks into frame offsets and writes a 44-byte WAV header plus
 * the selected PCM slice to a public folder taken from FOLDERS. Saving to index 3 continues to
 * ChooseContactActivity with the new file.
 */
package com.briravik.mp3.ringtone.maker.editor;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.wav.WavHeader;
import app.ui.ads.FileSaveDialog;
import app.ui.ads.MediaUtils;

import com.briravik.mp3.ringtone.maker.R;
import com.briravik.mp3.ringtone.maker.ui.ChooseContactActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Decodes the file to 16-bit PCM and saves the part between the start and end marks as WAV. */
public class MediaEditActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * save indexes this array with the dialog's arg1. Index 3, DIRECTORY_RINGTONES, is the one
     * that leads to the contact picker.
     */
    public static final String[] FOLDERS = {Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_ALARMS,
            Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_RINGTONES};

    public String path;
    public int sampleRate;
    public int channels;
    /**
     * sampleRate and channels are set by the decode thread; pcm is set on the main thread only
     * after a successful decode, so it stays null until then.
     */
    public byte[] pcm;
    public SeekBar start;
    public SeekBar end;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor);
        // Only the Uri's path is used, so the intent data must carry a filesystem path.
        path = getIntent().getData().getPath();
        ((TextView) findViewById(R.id.name)).setText(MediaUtils.getFileBaseName(path));
        start = findViewById(R.id.start);
        end = findViewById(R.id.end);
        start.setOnSeekBarChangeListener(this);
        end.setOnSeekBarChangeListener(this);
        // The message targets a Handler whose callback is save, so when the dialog sends it, save
        // runs on the main looper with the dialog's name and type.
        findViewById(R.id.save).setOnClickListener(v -> new FileSaveDialog(this, getResources(),
                MediaUtils.getFileBaseName(path), Message.obtain(new Handler(this::save))).show());
        // Decoding runs off the main thread, and every view update from it goes through
        // runOnUiThread.
        new Thread(this::decode).start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One listener serves both bars; the label is picked by which bar moved, and progress is
        // in milliseconds.
        TextView time = findViewById(seekBar == start ? R.id.start_time : R.id.end_time);
        time.setText(new MediaUtils().formatDuration(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void decode() {
        MediaExtractor extractor = new MediaExtractor();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            extractor.setDataSource(path);
            int track = 0;
            // Takes the first track whose MIME type starts with audio/.
            while (!extractor.getTrackFormat(track).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                track++;
            }
            MediaFormat format = extractor.getTrackFormat(track);
            extractor.selectTrack(track);
            MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            // Loops until an output buffer carries the end-of-stream flag; info.flags is refreshed
            // by each successful dequeueOutputBuffer.
            while ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                // Once the end-of-stream input has been queued, no more input buffers are
                // requested; -1 skips the input branch.
                int input = inputDone ? -1 : codec.dequeueInputBuffer(10000);
                if (input >= 0) {
                    int size = extractor.readSampleData(codec.getInputBuffer(input), 0);
                    // readSampleData returns -1 at the end of the stream. An empty buffer is then
                    // queued with the end-of-stream flag and its size clamped to 0.
                    inputDone = size < 0;
                    codec.queueInputBuffer(input, 0, Math.max(size, 0), extractor.getSampleTime(),
                            inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    extractor.advance();
                }
                // Waits up to 10000 µs (10 ms). Other negative codes fall through and the loop
                // polls again.
                int output = codec.dequeueOutputBuffer(info, 10000);
                if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The decoder's output format replaces the input one, so the sample rate and
                    // channel count read below describe the decoded PCM.
                    format = codec.getOutputFormat();
                } else if (output >= 0) {
                    // Copies info.size bytes, then returns the buffer to the codec so it can be
                    // reused.
                    byte[] chunk = new byte[info.size];
                    codec.getOutputBuffer(output).get(chunk);
                    out.write(chunk, 0, chunk.length);
                    codec.releaseOutputBuffer(output, false);
                }
            }
            codec.release();
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        } catch (IOException | RuntimeException e) {
            // On failure pcm stays null, and the seek bars and save button are never set up.
            runOnUiThread(() -> Toast.makeText(this, "Couldn't read " + path, Toast.LENGTH_LONG).show());
            return;
        } finally {
            extractor.release();
        }
        runOnUiThread(() -> {
            pcm = out.toByteArray();
            // Divides bytes by 2 × channels to get frames, then frames × 1000 by sampleRate to get
            // ms, in long. For example, 4000 bytes of mono at 1000 Hz gives 2000 frames, which is
            // 2000 ms.
            int duration = (int) (pcm.length / (2L * channels) * 1000 / sampleRate);
            start.setMax(duration);
            end.setMax(duration);
            // The start mark defaults to 0 when no position was passed.
            start.setProgress(getIntent().getIntExtra("position", 0));
            end.setProgress(duration);
            findViewById(R.id.save).setEnabled(true);
        });
    }

    /** The save dialog's message: the name and the type's index in FOLDERS. */
    public boolean save(Message message) {
        // Converts ms marks to frame indexes in long to avoid int overflow. For example, start 500
        // at 1000 Hz gives first = 500.
        int first = (int) ((long) start.getProgress() * sampleRate / 1000);
        // An end mark before the start gives 0 frames, so only the header is written.
        int frames = Math.max((int) ((long) end.getProgress() * sampleRate / 1000) - first, 0);
        File folder = Environment.getExternalStoragePublicDirectory(FOLDERS[message.arg1]);
        File file = new File(folder, message.obj + ".wav");
        // The folder must exist before the stream opens.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new WavHeader(sampleRate, channels, frames).header, 0, 44);
            // Byte offsets are frames × channels × 2. With mono, first 500 and 1000 frames, this
            // writes bytes 1000 to 3000 of pcm.
            out.write(pcm, first * channels * 2, frames * channels * 2);
        } catch (IOException e) {
            Toast.makeText(this, "Couldn't save " + file, Toast.LENGTH_LONG).show();
            // Returning true marks the message as handled, whether the write failed or succeeded.
            return true;
        }
        // Scanning lets the media store index the new file.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        Toast.makeText(this, "Saved to " + file, Toast.LENGTH_LONG).show();
        if (message.arg1 == 3) {
            startActivity(new Intent(Intent.ACTION_EDIT, Uri.fromFile(file), this, ChooseContactActivity.class));
        }
        return true;
    }
}
