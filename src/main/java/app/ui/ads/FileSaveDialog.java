/*
 * Dialog for naming a saved file and picking one of four types, held in list order: music, alarm,
 * notification, ringtone. The name field is prefilled as the base name, a space and the selected
 * type. On a spinner change it is rewritten only if the user has not edited it. Save puts the
 * field text in the caller's Message as obj and the type index as arg1, sends it to its target and
 * closes. Cancel only closes.
 */
package app.ui.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.briravik.mp3.ringtone.maker.R;

import java.util.ArrayList;

public class FileSaveDialog extends Dialog {

    public EditText filenameField;
    public Spinner typeSpinner;
    public View.OnClickListener saveListener = v -> {
        // obj receives the Editable from the field, not a String copy.
        this.resultMessage.obj = filenameField.getText();
        this.resultMessage.arg1 = typeSpinner.getSelectedItemPosition();
        this.resultMessage.sendToTarget();
        FileSaveDialog.this.dismiss();
    };

    public View.OnClickListener cancelListener = v -> FileSaveDialog.this.dismiss();

    public String baseName;

    public Message resultMessage;

    public ArrayList<String> fileTypes;

    /**
     * Index of the type used in the last automatic name; refreshFilename rebuilds that name to
     * detect user edits.
     */
    public int selectedType;

    public FileSaveDialog(Context context, Resources resources, String initial, Message msg) {
        super(context);
        this.setContentView(R.layout.file_save);
        this.setTitle(resources.getString(R.string.file_save_title));
        this.fileTypes = new ArrayList<>();
        this.fileTypes.add(
                resources.getString(R.string.type_music));
        this.fileTypes.add(
                resources.getString(R.string.type_alarm));
        this.fileTypes.add(
                resources.getString(R.string.type_notification));
        this.fileTypes.add(
                resources.getString(R.string.type_ringtone));
        this.filenameField = findViewById(R.id.filename);
        this.baseName = initial;

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, this.fileTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.typeSpinner = findViewById(R.id.ringtone_type);
        this.typeSpinner.setAdapter(adapter);
        // Index 3 is the ringtone entry, the fourth added above. selectedType is set to match
        // before the first refresh.
        this.typeSpinner.setSelection(3);
        this.selectedType = 3;
        // false skips the edit check, so the field is always filled when the dialog opens.
        this.refreshFilename(false);

        this.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int selectedIndex, long arg3) {
                FileSaveDialog.this.refreshFilename(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        findViewById(R.id.save).setOnClickListener(this.saveListener);
        findViewById(R.id.cancel).setOnClickListener(this.cancelListener);
        this.resultMessage = msg;
    }

    /**
     * With base name "song" and the ringtone type, the field reads "song " plus that type's label.
     * Picking another type replaces it only while the field still equals that old automatic name;
     * otherwise the typed text stays.
     */
    public final void refreshFilename(boolean checkCurrent) {
        if (checkCurrent) {
            Editable oldName = this.filenameField.getText();
            String baseType = this.fileTypes.get(this.selectedType);
            String oldFullName = this.baseName + " " + baseType;
            if (!oldFullName.contentEquals(oldName)) {
                return;
            }
        }
        int index = this.typeSpinner.getSelectedItemPosition();
        String type = this.fileTypes.get(index);
        this.filenameField.setText(this.baseName + " " + type);
        // selectedType changes only when the name is rewritten, so after a user edit later checks
        // still compare against the last automatic name.
        this.selectedType = this.typeSpinner.getSelectedItemPosition();
    }
}
