/*
 * Robolectric tests of the editing chain: the WAV header bytes, the save dialog's name and reply
 * message, decoding and saving a marked slice, and assigning a contact ringtone after permission.
 * The extractor and codec are shadows with a pass-through decoder, so the decoded PCM equals the
 * input bytes. Contacts come from MainActivityTest.Provider, which records the last update as a
 * single string.
 */
package com.briravik.mp3.ringtone.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.*;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.ListView;

import app.audio.wav.WavHeader;
import app.ui.ads.*;

import com.briravik.mp3.ringtone.maker.editor.MediaEditActivity;
import com.briravik.mp3.ringtone.maker.ui.ChooseContactActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.*;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void wavHeaderHoldsTheFormatsFields() {
        // Expected 44 little-endian bytes: RIFF size 76 is 36 + 40, fmt size 16, format 1, 2
        // channels, 44100 Hz, byte rate 44100 × 4 = 176400, block align 4, 16 bits, and data size
        // 10 frames × 4 = 40.
        ByteBuffer expected = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes())
                .putInt(76).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2)
                .putInt(44100).putInt(176400).putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(40);
        assertArrayEquals(expected.array(), Arrays.copyOf(new WavHeader(44100, 2, 10).header, 44));
    }

    @Test
    public void saveDialogNameFollowsTypeUntilEdited() {
        // The handler has no callback, so the message stays queued and the test can inspect it.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        Context context = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileSaveDialog dialog = new FileSaveDialog(context, context.getResources(), "song", message);
        dialog.show();
        // The default name is the base name plus the type label. Changing the type rewrites it
        // only until the user types a name of their own.
        assertEquals("song Ringtone", dialog.filenameField.getText().toString());
        dialog.typeSpinner.setSelection(1);
        AppStartTest.idle();
        assertEquals("song Alarm", dialog.filenameField.getText().toString());
        dialog.filenameField.setText("mine");
        dialog.typeSpinner.setSelection(0);
        AppStartTest.idle();
        assertEquals("mine", dialog.filenameField.getText().toString());
        dialog.findViewById(R.id.save).performClick();
        // Save queues the message with what 0, the typed name as obj and the type index as arg1.
        assertTrue(message.getTarget().hasMessages(0));
        assertEquals("mine 0", message.obj + " " + message.arg1);
        AppStartTest.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editorSavesMarkedPartAsRingtoneThenChoosesContact() throws Exception {
        // Uses 4000 seeded random bytes; at 1000 Hz mono and 2 bytes per frame, that is 2000
        // frames, or 2000 ms.
        byte[] pcm = new byte[4000];
        new Random(1).nextBytes(pcm);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/m/tone.ogg"),
                MediaFormat.createAudioFormat("audio/test", 1000, 1), pcm);
        // The fake decoder copies each input buffer to the output unchanged.
        ShadowMediaCodec.addDecoder("audio/test", new ShadowMediaCodec.CodecConfig(256, 256, (in, out) -> out.put(in)));
        MediaEditActivity activity = Robolectric.buildActivity(MediaEditActivity.class,
                new Intent(Intent.ACTION_EDIT, Uri.parse("/m/tone.ogg")).putExtra("position", 500)).setup().get();
        // Decoding runs on another thread, so this polls for up to about 5 s and drains the looper
        // so the runOnUiThread work can set pcm.
        for (int i = 0; activity.pcm == null && i < 500; i++) {
            Thread.sleep(10);
            AppStartTest.idle();
        }
        assertEquals(2000, activity.end.getProgress());
        // A dot in a directory name is not taken as the extension.
        assertEquals("tone", MediaUtils.getFileBaseName("/m.d/tone"));
        // With the start at 500 from the extra, an end of 1500 selects 1000 frames.
        activity.end.setProgress(1500);
        activity.findViewById(R.id.save).performClick();
        ((FileSaveDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.save).performClick();
        AppStartTest.idle();
        File saved = new File(Environment.getExternalStoragePublicDirectory("Ringtones"), "tone Ringtone.wav");
        byte[] wav = Files.readAllBytes(saved.toPath());
        assertArrayEquals(Arrays.copyOf(new WavHeader(1000, 1, 1000).header, 44), Arrays.copyOf(wav, 44));
        // Frames 500 to 1500, in mono 16-bit, are bytes 1000 to 3000 of the decoded PCM.
        assertArrayEquals(Arrays.copyOfRange(pcm, 1000, 3000), Arrays.copyOfRange(wav, 44, wav.length));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(saved), next.getData());
    }

    @Test
    public void contactGetsTheRingtoneOnceGranted() {
        // Serves two contacts, 7 Ann and 9 Bob, in that order.
        Robolectric.setupContentProvider(MainActivityTest.Provider.class, ContactsContract.AUTHORITY);
        ChooseContactActivity activity = Robolectric.buildActivity(ChooseContactActivity.class,
                new Intent().setData(Uri.parse("file:///r/tone.wav"))).setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Row 1 is Bob, id 9. Without WRITE_CONTACTS the rationale dialog appears, and its OK
        // button requests code 125.
        shadowOf(list).performItemClick(1);
        AppStartTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(125, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A denial writes nothing; the grant that follows updates id 9.
        activity.onRequestPermissionsResult(125, new String[0], new int[]{-1});
        assertNull(MainActivityTest.Provider.updated);
        activity.onRequestPermissionsResult(125, new String[0], new int[]{0});
        assertEquals("_id = ?9 file:///r/tone.wav", MainActivityTest.Provider.updated);
        // Once the permission is held, tapping row 0 (Ann, id 7) assigns at once and finishes the
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        shadowOf(list).performItemClick(0);
        assertEquals("_id = ?7 file:///r/tone.wav", MainActivityTest.Provider.updated);
        assertTrue(activity.isFinishing());
    }
}
