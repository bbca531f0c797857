package app.picker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Settings shared by the picker dialogs. Subclasses read the fields when their view is set up;
 * null colours mean the layout's own colours are kept.
 */
public class BasePickerDialog {

    protected Integer mainColor = null;
    protected Integer backgroundColor = null;
    protected Integer titleTextColor = null;
    // Kept for subclasses; DatePickerHelper colours the selection with mainColor and takes the
    // row count from curved.
    protected Integer selectedColor = null;
    protected Integer visibleItemCount = null;

    /** Set by the OK button, so closing tells a choice from a cancel. */
    protected boolean okClicked;

    protected boolean curved;
    protected boolean mustBeOnFuture;
    protected int stepSizeMinutes;
    protected SimpleDateFormat dayFormatter;
    protected Date minDate;
    protected Date maxDate;
    protected Date defaultDate;
    protected boolean displayDays;
    protected boolean displayHours;
    protected boolean displayMinutes;

    /** Each showing starts without a choice. */
    public void display() {
        okClicked = false;
    }

    public void dismiss() {
    }

    public void onClose() {
    }

    public void setColor(int mainColor) {
        this.mainColor = mainColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }
}
