/*
 * Shows a dialog with OK, Cancel and a remember box inflated from its own layout; toggling the box
 * writes the notification preference to SettingsManager at once.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import app.hotspot.SettingsManager;

import lanrino.sharewifi.favoritappindia.R;

/**
 * Warns about mobile data; OK opens the system settings, and both buttons dismiss the dialog first.
 */
public class MobileDataDialog extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.fragment_dialog_check_mobile_data_btCancel).setOnClickListener(this);
        view.findViewById(R.id.fragment_dialog_check_mobile_data_btOk).setOnClickListener(this);

        ((AppCompatCheckBox) view.findViewById(R.id.fragment_dialog_check_mobile_data_cbRememberChoice))
                .setOnCheckedChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only defers to the superclass; this dialog keeps no state of its own.
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container,
                                          Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_check_mobile_data, container, false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Inverted: checking the box turns the notification off and unchecking turns it back on.
        // The value is written on every toggle, not on OK, so it holds even if the user then
        // presses Cancel.
        SettingsManager.getInstance().getUserSettings().setMobileDataNotification(!isChecked);
    }

    @Override
    public void onClick(View v) {
        // dismiss only commits the removal, so requireContext below still returns the host
        // context.
        dismiss();

        switch (v.getId()) {
            case R.id.fragment_dialog_check_mobile_data_btCancel:
                break;
            case R.id.fragment_dialog_check_mobile_data_btOk:
                // ACTION_SETTINGS opens the top-level system settings screen, where the user finds
                // the mobile data switch.
                requireContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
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
