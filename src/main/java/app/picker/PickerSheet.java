package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows a layout as a sheet along the bottom of the screen. The layout is inflated on the first
 * show; the listener hears onLoaded once, onOpened on each show and onClosed on each close, by
 * hide() or by the user (back, or a touch outside).
 */
public class PickerSheet {

    private final Context context;
    private final int layoutRes;
    private Listener listener;
    private Dialog dialog;

    public PickerSheet(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (listener != null) {
                        listener.onClosed();
                    }
                }
            });
            if (listener != null) {
                listener.onLoaded(view);
            }
        }
        dialog.show();
        if (listener != null) {
            listener.onOpened();
        }
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface Listener {
        void onOpened();

        void onLoaded(View view);

        void onClosed();
    }
}
