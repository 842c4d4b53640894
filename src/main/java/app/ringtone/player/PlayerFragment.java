/*
 * Wraps one MediaPlayer for the file named by the "path" argument. onCreateView prepares it
 * synchronously, wires the play/pause and edit buttons, and draws one progress frame. The fragment
 * is itself the Runnable posted on the time view's queue, so run reposts itself while the player
 * is playing. removeCallbacks in the pause branch and in onDestroyView ends that loop. The edit
 * button needs the host activity to implement PositionListener.
 */
package app.ringtone.player;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.ads.MediaUtils;

import com.briravik.mp3.ringtone.maker.R;

import java.io.IOException;

/** Plays and pauses one file, shows its progress and time, and hands the position to the activity. */
public class PlayerFragment extends Fragment implements Runnable {

    public interface PositionListener {
        void onPositionSelected(int position);
    }

    public MediaPlayer player;
    public ProgressBar progress;
    public TextView time;
    public final MediaUtils utils = new MediaUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player, container, false);
        progress = view.findViewById(R.id.progress);
        time = view.findViewById(R.id.time);
        player = new MediaPlayer();
        try {
            player.setDataSource(getArguments().getString("path"));
            player.prepare();
        } catch (IOException e) {
            Toast.makeText(getActivity(), "Couldn't play the file", Toast.LENGTH_SHORT).show();
            // When prepare fails, the buttons get no listeners and run is never called, so the
            // views keep their layout defaults.
            return view;
        }
        Button play = view.findViewById(R.id.play);
        play.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
                // Drops the pending tick so no refresh lands after the pause.
                time.removeCallbacks(this);
                play.setText("Play");
            } else {
                player.start();
                play.setText("Pause");
                // Starts the one-second refresh loop, which continues only while isPlaying holds.
                time.post(this);
            }
        });
        // Hands the current playback position in milliseconds to the host; a host that does not
        // implement PositionListener makes the cast throw ClassCastException.
        view.findViewById(R.id.edit).setOnClickListener(v ->
                ((PositionListener) getActivity()).onPositionSelected(player.getCurrentPosition()));
        // Shows position 0 against the full duration before playback; nothing is posted yet
        // because the player is not playing.
        run();
        return view;
    }

    /** Shows the progress and time, again each second while playing. */
    @Override
    public void run() {
        // Position and duration are both in ms; the tests expect 15000 of 30000 to give 50.
        progress.setProgress(utils.percentOf(player.getCurrentPosition(), player.getDuration()));
        time.setText(utils.formatDuration(player.getCurrentPosition()) + " / "
                + utils.formatDuration(player.getDuration()));
        if (player.isPlaying()) {
            time.postDelayed(this, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        // Callbacks are removed before release so that no queued tick reads a released player.
        time.removeCallbacks(this);
        player.release();
        super.onDestroyView();
    }
}
