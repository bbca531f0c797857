/*
 * Asks for an amount in megabytes or gigabytes and reports it to a listener as a byte count, or -1
 * when cancelled. onCreate builds the unit adapter, onViewCreated binds the input and spinner to
 * it and wires both buttons to onClick, which sends OK to submit. submit parses before it
 * dismisses, so empty or non-numeric text shows a toast and leaves the dialog open for correction.
 * The listener must be set before the user answers, and onDestroyView drops it together with the
 * views.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import lanrino.sharewifi.favoritappindia.R;

public class ByteDataDialog extends DialogFragment implements View.OnClickListener {

    private EditText amountInput;
    private Spinner unitSpinner;
    private ArrayAdapter<String> unitAdapter;
    /**
     * Receives the byte count or -1; while null, results are silently dropped.
     */
    private ByteDataListener listener;

    public void setListener(ByteDataListener listener) {
        this.listener = listener;
    }

    /**
     * Single exit point for results, so OK and Cancel both tolerate a missing listener.
     */
    private void dispatchBytes(long bytes) {
        if (listener != null) {
            listener.onBytesChosen(bytes);
        }
    }

    private void submit() {
        String value = amountInput.getText().toString();

        if (value.isEmpty()) {
            Toast.makeText(requireContext(), R.string.text_msg_no_byte_data_input, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Throws NumberFormatException for non-numeric or out-of-range text; because this runs
            // before dismiss, the catch below can toast while the dialog stays on screen.
            long size = Long.parseLong(value);
            dismiss();

            // Positions follow the adapter order built in onCreate: 0 is MB, 1 is GB. For 2 GB, 2 * 1024
            // = 2048 MB, then 2048 * 1024 * 1024 = 2147483648 bytes.
            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
                    dispatchBytes(size * 1024L * 1024L);
                    break;
                case 1:
                    // Gigabytes: scale to megabytes, then fall through.
                    size *= 1024L;
                // Reached by fall-through from the GB case; any position other than 0 or 1 also
                // lands here and is treated as megabytes.
                default:
                    dispatchBytes(size * 1024L * 1024L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(requireContext(), R.string.text_msg_invalid_input_data, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unitSpinner = view.findViewById(R.id.fragment_dialog_byte_data_select_spType);
        amountInput = view.findViewById(R.id.fragment_dialog_byte_data_select_edtByte);
        // onCreate runs before onViewCreated, so the adapter already exists when it is attached
        // here.
        unitSpinner.setAdapter(unitAdapter);

        view.findViewById(R.id.fragment_dialog_byte_data_select_btOk).setOnClickListener(this);
        view.findViewById(R.id.fragment_dialog_byte_data_select_btCancel).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The array order fixes the spinner positions that submit switches on, so reordering it
        // changes which unit each position means.
        unitAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item,
                new String[]{"MB", "GB"});
        unitAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container,
                                          Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_byte_data_select, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        amountInput = null;
        unitSpinner = null;
        unitAdapter = null;
        listener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_dialog_byte_data_select_btOk:
                submit();
                break;
            case R.id.fragment_dialog_byte_data_select_btCancel:
                // Dismisses before reporting, then sends -1 so the caller can tell a cancel from a
                // real size.
                dismiss();
                dispatchBytes(-1L);
                break;
        }
    }

    public interface ByteDataListener {
        void onBytesChosen(long bytes);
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
