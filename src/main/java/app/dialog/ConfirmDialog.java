/*
 * Lets the user pick a data limit from preset sizes spread over two radio groups, or a custom size
 * entered through ByteDataDialog, and returns it in bytes through ConfirmListener. The current
 * size is carried as the Long tag of the OK button: each radio change rewrites it, and a custom
 * pick opens ByteDataDialog, whose answer arrives in onBytesChosen. The two groups behave as one
 * choice, because checking a button in one clears the other with its listener detached. On resume
 * the stored choice is read back from SettingsManager as JSON, and on OK it is saved again or
 * cleared according to the remember box. onClick always dismisses first and reports -1 for Cancel
 * or when no size is set.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import app.hotspot.SettingsManager;

import lanrino.sharewifi.favoritappindia.R;

public class ConfirmDialog extends DialogFragment implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, ByteDataDialog.ByteDataListener {

    private RadioGroup capacityGroup1;
    private RadioGroup capacityGroup2;
    private RadioButton otherRadio;
    private AppCompatCheckBox rememberCheckBox;
    private View confirmButton;
    private ConfirmListener listener;
    private SettingsManager settings;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is detached around clearCheck so the clear does not re-enter onCheckedChanged;
     * the null check covers calls after onDestroyView has dropped the groups.
     */
    private void clearGroupSelection(RadioGroup group) {
        if (group != null) {
            group.setOnCheckedChangeListener(null);
            group.clearCheck();
            group.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Stores the preset size in bytes as the OK button's tag, for example 50 * 1024 * 1024 =
     * 52428800 for 50 MB. The custom button leaves the tag unchanged until ByteDataDialog answers,
     * and -1 or an unknown id changes nothing.
     */
    private void applyRadioSelection(int id) {
        switch (id) {
            case R.id.fragment_dialog_limit_data_rb50MB:
                confirmButton.setTag(50L * 1024L * 1024L);
                break;
            case R.id.fragment_dialog_limit_data_rb100MB:
                confirmButton.setTag(100L * 1024L * 1024L);
                break;
            case R.id.fragment_dialog_limit_data_rb300MB:
                confirmButton.setTag(300L * 1024L * 1024L);
                break;
            case R.id.fragment_dialog_limit_data_rb500MB:
                confirmButton.setTag(500L * 1024L * 1024L);
                break;
            case R.id.fragment_dialog_limit_data_rb1GB:
                confirmButton.setTag(1024L * 1024L * 1024L);
                break;
            case R.id.fragment_dialog_limit_data_rb2GB:
                confirmButton.setTag(2048L * 1024L * 1024L);
                break;
            case R.id.fragment_dialog_limit_data_rbOther:
                ByteDataDialog dataDialog = new ByteDataDialog();
                dataDialog.setListener(this);
                // Shown through the parent manager, so the entry dialog opens alongside this one
                // rather than inside it.
                dataDialog.show(getParentFragmentManager(),
                        ByteDataDialog.class.getSimpleName());
                break;
        }
    }

    private void showCustomSize(long bytes) {
        otherRadio.setText("Custom: " + Formatter.formatShortFileSize(requireContext(), bytes));
    }

    /**
     * Reads JSON holding typeCapacity (1 or 2 for the group), indexByte (child position in that
     * group) and byte. optInt yields 0 for a missing key, which reaches the default case and
     * restores nothing.
     */
    private void restoreSelection() {
        String json = settings.getUserSettings().getChoiceDataLimit();
        // The box mirrors whether a choice is stored, so a null value leaves it unchecked.
        rememberCheckBox.setChecked(json != null);

        if (json == null) {
            return;
        }

        try {
            JSONObject obj = new JSONObject(json);
            int type = obj.optInt("typeCapacity");
            int index = obj.optInt("indexByte");
            RadioButton btn = null;

            switch (type) {
                case 1:
                    // Checking a preset fires onCheckedChanged, which clears the other group and
                    // sets the tag just as a tap would.
                    btn = (RadioButton) capacityGroup1.getChildAt(index);
                    break;
                case 2:
                    btn = (RadioButton) capacityGroup2.getChildAt(index);
                    // The custom button is checked with the listener detached so ByteDataDialog
                    // does not open again; the stored byte count is used as the size instead.
                    if (btn.getId() == R.id.fragment_dialog_limit_data_rbOther) {
                        long bytes = obj.getLong("byte");
                        confirmButton.setTag(bytes);
                        showCustomSize(bytes);
                        capacityGroup2.setOnCheckedChangeListener(null);
                        btn.setChecked(true);
                        capacityGroup2.setOnCheckedChangeListener(this);
                        return;
                    }
                    break;
                default:
                    return;
            }
            // An index outside the group gives null from getChildAt, and the resulting exception
            // is printed by the catch below.
            btn.setChecked(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records which group holds the checked button and its child index; if none is checked, type
     * stays 0 and index -1. An unchecked remember box erases any stored choice.
     */
    private void saveSelection(long bytes) {
        SettingsManager.UserSettings userSettings = settings.getUserSettings();

        if (rememberCheckBox.isChecked()) {
            try {
                int type = 0;
                int idx = -1;
                int checked = capacityGroup1.getCheckedRadioButtonId();

                if (checked != -1) {
                    type = 1;
                    idx = capacityGroup1.indexOfChild(capacityGroup1.findViewById(checked));
                }

                checked = capacityGroup2.getCheckedRadioButtonId();
                // Checked second, so group 2 wins if both groups report a selection.
                if (checked != -1) {
                    type = 2;
                    idx = capacityGroup2.indexOfChild(capacityGroup2.findViewById(checked));
                }

                JSONObject obj = new JSONObject();
                obj.put("byte", bytes);
                obj.put("typeCapacity", type);
                obj.put("indexByte", idx);
                userSettings.setChoiceDataLimit(obj.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            userSettings.clearChoiceDataLimit();
        }
    }

    @Override
    public void onBytesChosen(long bytes) {
        // -1 means the custom entry was cancelled; clearing the size and group 2 keeps the custom
        // button from staying checked without a size, so OK then reports -1.
        if (bytes != -1L) {
            confirmButton.setTag(bytes);
            showCustomSize(bytes);
        } else {
            confirmButton.setTag(null);
            clearGroupSelection(capacityGroup2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the views are bound, and reapplies the stored choice over
        // whatever is currently checked.
        restoreSelection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        capacityGroup1 = view.findViewById(
                R.id.fragment_dialog_limit_data_rgCapacity1);
        capacityGroup2 = view.findViewById(
                R.id.fragment_dialog_limit_data_rgCapacity2);

        confirmButton = view.findViewById(R.id.fragment_dialog_limit_data_btOk);
        confirmButton.setOnClickListener(this);

        view.findViewById(R.id.fragment_dialog_limit_data_btCancel).setOnClickListener(this);
        capacityGroup1.setOnCheckedChangeListener(this);
        capacityGroup2.setOnCheckedChangeListener(this);

        otherRadio = view.findViewById(R.id.fragment_dialog_limit_data_rbOther);
        rememberCheckBox = view.
                findViewById(R.id.fragment_dialog_limit_data_cbRememberChoice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched here, before the views exist, because both restore and save go through it.
        settings = SettingsManager.getInstance();
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container,
                                          Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_limit_data, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        capacityGroup1 = capacityGroup2 = null;
        otherRadio = null;
        confirmButton = null;
        listener = null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignores check events that arrive once the fragment is no longer attached.
        if (!isAdded()) {
            return;
        }

        switch (group.getId()) {
            case R.id.fragment_dialog_limit_data_rgCapacity1:
                // Only a real check (id other than -1) clears the other group, so the clearing
                // events themselves do not cascade.
                if (checkedId != -1) {
                    clearGroupSelection(capacityGroup2);
                }
                break;
            case R.id.fragment_dialog_limit_data_rgCapacity2:
                if (checkedId != -1) {
                    clearGroupSelection(capacityGroup1);
                }
                break;
        }

        applyRadioSelection(checkedId);
    }

    @Override
    public void onClick(View v) {
        // The tag is null until a size is chosen, so OK without a choice also reports -1. Every
        // tag set here is a long boxed as Long, which the cast below unboxes.
        dismiss();
        long result = -1;

        if (v.getId() == R.id.fragment_dialog_limit_data_btOk &&
                confirmButton.getTag() != null) {
            result = (long) confirmButton.getTag();
            // Only a confirmed size is saved; Cancel leaves the stored choice untouched.
            saveSelection(result);
        }

        if (listener != null) {
            listener.onLimitSelected(result);
        }
    }

    public interface ConfirmListener {
        void onLimitSelected(long bytes);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A transparent window background and no title bar leave only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
