/*
 * Queries the media store for audio rows flagged as music or as ringtones, depending on the "type"
 * argument, and shows their titles and formatted durations in a plain ListView. Row maps and file
 * paths go into two parallel lists filled by the same loop, so a clicked position indexes both. A
 * click stores the path in selectedPath and adds a PlayerFragment over the content area.
 * editRingtone later reads selectedPath to open the editor.
 */
package app.ringtone.select;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Audio.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;

import app.ringtone.player.PlayerFragment;
import app.ui.ads.MediaUtils;

import com.briravik.mp3.ringtone.maker.R;
import com.briravik.mp3.ringtone.maker.editor.MediaEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's music (type 0) or ringtones (type 1); a tap opens the player over the list. */
public class AudioListFragment extends Fragment {

    public String selectedPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any type other than RingtoneManager.TYPE_RINGTONE (1) selects music, and that includes a
        // missing argument, which reads as 0.
        String column = getArguments().getInt("type") == RingtoneManager.TYPE_RINGTONE
                ? Media.IS_RINGTONE : Media.IS_MUSIC;
        List<Map<String, String>> rows = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // The projection order fixes the indexes read below: 0 is the title, 1 the duration in ms,
        // 2 the file path. Only rows whose flag column equals 1 are kept, sorted by title.
        try (Cursor cursor = getActivity().getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                new String[]{Media.TITLE, Media.DURATION, Media.DATA}, column + " = ?", new String[]{"1"}, Media.TITLE)) {
            // A null cursor gives an empty list instead of an exception; try-with-resources closes
            // the cursor only when it is non-null.
            while (cursor != null && cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                row.put("title", cursor.getString(0));
                // For example, 200000 ms is shown as 3:20.
                row.put("length", new MediaUtils().formatDuration(cursor.getLong(1)));
                rows.add(row);
                paths.add(cursor.getString(2));
            }
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "length"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // Because paths is parallel to rows, the adapter position picks the matching file.
        list.setOnItemClickListener((parent, view, position, id) -> openPlayer(paths.get(position)));
        return list;
    }

    /**
     * Removes any player tagged FragmentPlayer and adds the new one in the same transaction, so
     * only one player is attached. selectedPath is set first so that editRingtone targets the file
     * opened last.
     */
    public void openPlayer(String path) {
        selectedPath = path;
        PlayerFragment player = new PlayerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("path", path);
        player.setArguments(arguments);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        android.app.Fragment previous = getFragmentManager().findFragmentByTag("FragmentPlayer");
        if (previous != null) {
            transaction.remove(previous);
        }
        transaction.add(R.id.content, player, "FragmentPlayer").commit();
    }

    /**
     * Needs openPlayer to have run first, since selectedPath becomes the intent data. The
     * millisecond position travels as the "position" extra, and MediaEditActivity uses it as its
     * initial start mark.
     */
    public void editRingtone(int position) {
        startActivity(new Intent(Intent.ACTION_EDIT, Uri.parse(selectedPath), getActivity(), MediaEditActivity.class)
                .putExtra("position", position));
    }
}
