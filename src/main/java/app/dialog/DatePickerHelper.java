/*
 * Wraps a SingleDateAndTimePicker in a PickerSheet and reports either the chosen date or a cancel
 * through DatePickerListener. Builder gathers options, and build copies them into this object's
 * fields, many of them inherited from BasePickerDialog. When the sheet reports its view as loaded,
 * setupSheet binds the picker and pushes those fields into it, so options only reach the picker if
 * they are set before that moment. The OK button sets okClicked and calls dismiss, which hides the
 * sheet and delivers picker.getDate(); closing the sheet any other way reaches onClose, which
 * reports onCancelled because okClicked is still false.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import app.picker.BasePickerDialog;
import app.picker.PickerSheet;

import lanrino.sharewifi.favoritappindia.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper
        extends BasePickerDialog {

    private String title;
    private SingleDateAndTimePicker picker;
    private DatePickerListener selectionListener;
    private PickerListener pickListener;
    private PickerSheet sheet;

    /**
     * Private, so instances come only from Builder; the flag picks between the bottom-sheet layout
     * and the plain one.
     */
    private DatePickerHelper(Context context, boolean bottomSheet) {
        this.sheet = new PickerSheet(context, bottomSheet ?
                R.layout.bottom_sheet_picker_bottom_sheet : R.layout.bottom_sheet_picker);

        this.sheet.setListener(new PickerSheet.Listener() {
            @Override
            public void onClosed() {
                // Routes the sheet's close event into onClose, where okClicked decides between a
                // cancel and nothing.
                DatePickerHelper.this.onClose();
            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onLoaded(View view) {
                DatePickerHelper.this.setupSheet(view);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sheet.hide();
        // The date is delivered only after an OK press; a dismiss without OK delivers nothing
        // here.
        if (selectionListener != null && okClicked) {
            selectionListener.onDateSelected(picker.getDate());
        }
    }

    @Override
    public void display() {
        super.display();
        sheet.show();
        if (pickListener != null) {
            // The picker is assigned only in setupSheet, so it is null here until the sheet has
            // loaded its view.
            pickListener.onPicked(picker);
        }
    }

    @Override
    public void onClose() {
        super.onClose();
        if (selectionListener != null && !okClicked) {
            selectionListener.onCancelled();
        }
    }

    /**
     * The title, colours and picker options are all read from fields at this moment, so later
     * setter calls do not change an already loaded sheet.
     */
    public void setupSheet(View sheetView) {
        picker = sheetView.findViewById(R.id.picker);
        TextView okButton = sheetView.findViewById(R.id.buttonOk);

        // The OK button is optional in the layout; without it, the only way out is closing the
        // sheet, which is reported as a cancel.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss so that onClose, if it fires as the sheet hides, does not
                    // also report a cancel.
                    okClicked = true;
                    dismiss();
                }
            });

            if (mainColor != null) {
                okButton.setTextColor(mainColor);
            }


        }

        View sheetContent = sheetView.findViewById(R.id.sheetContentLayout);
        if (sheetContent != null) {
            sheetContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consumes the click on the sheet content.
                }
            });
            if (backgroundColor != null) {
                sheetContent.setBackgroundColor(backgroundColor);
            }
        }

        TextView sheetTitle = sheetView.findViewById(R.id.sheetTitle);
        if (sheetTitle != null) {
            // The title may be null, since the Builder has no default for it.
            sheetTitle.setText(title);
            if (titleTextColor != null) {
                sheetTitle.setTextColor(titleTextColor);
            }
        }

        View sheetHead = sheetView.findViewById(R.id.pickerTitleHeader);
        if (mainColor != null && sheetHead != null) {
            sheetHead.setBackgroundColor(mainColor);
        }

        // The visible row count follows curved alone: 7 rows when curved, 5 when flat.
        if (this.curved) {
            this.picker.setCurved(true);
            this.picker.setVisibleItemCount(7);
        } else {
            this.picker.setCurved(false);
            this.picker.setVisibleItemCount(5);
        }
        this.picker.setMustBeOnFuture(this.mustBeOnFuture);
        // The Builder's default step is 5 minutes.
        this.picker.setStepSizeMinutes(this.stepSizeMinutes);
        if (dayFormatter != null) {
            this.picker.setDayFormatter(dayFormatter);
        }
        if (mainColor != null) {
            this.picker.setSelectedTextColor(mainColor);
        }
        // Null bounds leave the picker's own limits in place.
        if (this.minDate != null) {
            this.picker.setMinDate(this.minDate);
        }

        if (this.maxDate != null) {
            this.picker.setMaxDate(this.maxDate);
        }
        // The default date is applied twice: once as a Date and once as a Calendar through selectDate.
        if (this.defaultDate != null) {
            this.picker.setDefaultDate(this.defaultDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(this.defaultDate);
            this.picker.selectDate(calendar);
        }
        this.picker.setDisplayDays(this.displayDays);
        this.picker.setDisplayMinutes(this.displayMinutes);
        this.picker.setDisplayHours(this.displayHours);
    }

    /**
     * Each fluent setter only stores into a field; nothing reaches the picker until setupSheet
     * reads it.
     */
    public DatePickerHelper setCurved(boolean curved) {
        this.curved = curved;
        return this;
    }

    public DatePickerHelper setDayFormatter(SimpleDateFormat dayFormatter) {
        this.dayFormatter = dayFormatter;
        return this;
    }

    public DatePickerHelper setDefaultDate(Date defaultDate) {
        this.defaultDate = defaultDate;
        return this;
    }

    public DatePickerHelper setDisplayDays(boolean displayDays) {
        this.displayDays = displayDays;
        return this;
    }

    public DatePickerHelper setDisplayHours(boolean displayHours) {
        this.displayHours = displayHours;
        return this;
    }

    /**
     * Unlike the other setters, this one returns nothing and cannot be chained.
     */
    public void setPickListener(PickerListener pickListener) {
        this.pickListener = pickListener;
    }

    public DatePickerHelper setDisplayMinutes(boolean displayMinutes) {
        this.displayMinutes = displayMinutes;
        return this;
    }

    public DatePickerHelper setSelectionListener(DatePickerListener selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }

    public DatePickerHelper setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    public DatePickerHelper setMinDate(Date minDate) {
        this.minDate = minDate;
        return this;
    }

    public DatePickerHelper setStepSizeMinutes(int stepSizeMinutes) {
        this.stepSizeMinutes = stepSizeMinutes;
        return this;
    }

    public DatePickerHelper setMustBeOnFuture(boolean mustBeOnFuture) {
        this.mustBeOnFuture = mustBeOnFuture;
        return this;
    }

    public DatePickerHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface DatePickerListener {
        void onDateSelected(Date date);

        void onCancelled();
    }

    public interface PickerListener {
        void onPicked(SingleDateAndTimePicker picker);
    }

    /**
     * Holds the defaults for a new picker: 5-minute steps, days, hours and minutes shown, flat
     * wheels and the plain layout. Fields with no Builder setter, such as maxDate, dayFormatter
     * and pickListener, keep these defaults through build. Integer fields use null to mean unset.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private Integer color = null;
        private boolean curved;
        private Date maxDate;
        private Date minDate;
        private boolean mustBeOnFuture;
        private int stepSizeMinutes = 5;
        private boolean displayHours = true;
        private boolean displayMinutes = true;
        private boolean displayDays = true;
        private Date defaultDate;
        private Integer visibleItemCount = null;
        private boolean bottomSheet;
        private DatePickerListener selectionListener;
        private PickerListener pickListener;
        private SimpleDateFormat dayFormatter;
        private Integer selectedColor = null;
        private Integer titleTextColor = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder enableBottomSheet() {
            this.bottomSheet = true;
            return this;
        }

        /**
         * Options held as nullable Integers and the pick listener are copied only when set, so the
         * helper's own defaults survive; titleTextColor is copied even when null.
         */
        public DatePickerHelper build() {
            DatePickerHelper helper = new DatePickerHelper(this.context, this.bottomSheet);
            helper.setTitle(this.title);
            helper.setSelectionListener(this.selectionListener);
            helper.setCurved(this.curved);
            helper.setStepSizeMinutes(this.stepSizeMinutes);
            helper.setMaxDate(this.maxDate);
            helper.setMinDate(this.minDate);
            helper.setDefaultDate(this.defaultDate);
            helper.setDisplayHours(this.displayHours);
            helper.setDisplayMinutes(this.displayMinutes);
            helper.setDisplayDays(this.displayDays);
            helper.setDayFormatter(this.dayFormatter);
            helper.setMustBeOnFuture(this.mustBeOnFuture);
            if (this.visibleItemCount != null) {
                helper.setVisibleItemCount(this.visibleItemCount);
            }
            if (this.color != null) {
                helper.setColor(this.color);
            }
            if (this.selectedColor != null) {
                helper.setSelectedColor(this.selectedColor);
            }
            if (this.pickListener != null) {
                helper.setPickListener(this.pickListener);
            }
            helper.titleTextColor = this.titleTextColor;
            return helper;
        }

        public Builder enableCurved() {
            this.curved = true;
            return this;
        }

        /**
         * Builds a new helper on every call and displays it, and returns nothing, so the caller
         * keeps no handle to close it.
         */
        public void show() {
            this.build().display();
        }

        public DatePickerHelper.Builder setSelectionListener(DatePickerListener selectionListener) {
            this.selectionListener = selectionListener;
            return this;
        }

        public DatePickerHelper.Builder setVisibleItemCount(int visibleItemCount) {
            this.visibleItemCount = visibleItemCount;
            return this;
        }

        public DatePickerHelper.Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public DatePickerHelper.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DatePickerHelper.Builder setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public DatePickerHelper.Builder mustBeOnFuture() {
            this.mustBeOnFuture = true;
            return this;
        }

        public DatePickerHelper.Builder setDefaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public DatePickerHelper.Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }
    }
}
