/*
 * Offers preset hotspot stop times as a radio group, closes as soon as one is checked and reports
 * the duration in minutes to TimePickerListener, with -1 for the other option. selectionMade, set
 * before the dismissal, lets onDismiss tell a pick from any other close, so only the latter calls
 * onDismissedWithoutSelection.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import lanrino.sharewifi.favoritappindia.R;

public class TimePickerDialog extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

    private View inflatedView;
    private TimePickerListener listener;
    /**
     * Reset in onCreate, so each new instance starts as not yet chosen.
     */
    private boolean selectionMade;

    public void setListener(TimePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RadioGroup group = view.findViewById(R.id.fragment_dialog_time_stop_hotspot_rgTime);
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectionMade = false;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container,
                                          Bundle savedInstanceState) {
        return inflatedView = inflater.inflate(R.layout.fragment_dialog_time_stop_hotspot, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Set before dismiss so that onDismiss, whenever it runs, already sees that a pick was
        // made.
        selectionMade = true;
        dismiss();

        if (listener != null) {
            int minutes;

            switch (checkedId) {
                case R.id.fragment_dialog_time_stop_hotspot_rb30:
                    minutes = 30;
                    break;
                case R.id.fragment_dialog_time_stop_hotspot_rb60:
                    minutes = 60;
                    break;
                case R.id.fragment_dialog_time_stop_hotspot_rb90:
                    minutes = 90;
                    break;
                case R.id.fragment_dialog_time_stop_hotspot_rb120:
                    minutes = 120;
                    break;
                case R.id.fragment_dialog_time_stop_hotspot_rbOther:
                    // -1 marks the other option rather than a duration.
                    minutes = -1;
                    break;
                default:
                    // An unknown id returns without calling the listener, and because
                    // selectionMade is already true, onDismissedWithoutSelection is not called
                    // either.
                    return;
            }

            listener.onTimeSelected(minutes);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Closing by any route other than a radio pick lands here with selectionMade still false.
        if (!selectionMade && listener != null) {
            listener.onDismissedWithoutSelection();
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

    public interface TimePickerListener {
        void onTimeSelected(int minutes);

        void onDismissedWithoutSelection();
    }
}
