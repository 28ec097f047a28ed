/*
 * Builds an iCalendar event string for a QR code from a form with an event name, location,
 * description and a start and end date and time. The date and time pickers, the checkbox and the
 * loader for a stored code all write through setDate and setTime. Those two methods keep the two
 * six-slot arrays and the on-screen labels in step. generateBarcodeValue reads only those arrays
 * and the three text fields, so what is shown is what gets encoded. onCreateView must run first,
 * because every method reaches the views through the binding it creates.
 */
package com.qr.barcode.scanner.ui.create_code.fragments.qr_codes;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;

import com.qr.barcode.scanner.R;
import com.qr.barcode.scanner.databinding.FragmentCreateCalendarBinding;
import com.qr.barcode.scanner.models.Data;
import com.qr.barcode.scanner.models.code.CodeModel;
import com.qr.barcode.scanner.ui.create_code.fragments.QrCodeCreateFragment;
import com.qr.barcode.scanner.utils.TimeUtils;

import java.util.Calendar;

public class FragmentCreateCalendar extends QrCodeCreateFragment {


    /**
     * Set in onCreateView; every other method reads the views through it, so none of them can run
     * before the view exists.
     */
    private FragmentCreateCalendarBinding layout;
    // year, month (1-based), day, hour, minute, second
    private int[] startDate = new int[6];
    /**
     * Same slot layout as startDate. Both arrays hold zeros until initDateText fills them, and
     * setTime writes 0 to slot 5 on every call.
     */
    private int[] endDate = new int[6];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = DataBindingUtil.inflate(inflater, R.layout.fragment_create_calendar, container, false);
        // Runs after inflation because the listeners and the first labels need the bound views.
        initInterface();
        return layout.getRoot();
    }

    private void initInterface() {
        layout.layoutStartDate.setOnClickListener(view -> showDatePicker(true));
        layout.layoutStartTime.setOnClickListener(view -> showTimePicker(true));
        layout.layoutEndDate.setOnClickListener(view -> showDatePicker(false));
        layout.layoutEndTime.setOnClickListener(view -> showTimePicker(false));
        initDateText();
        // While the box is checked, the end section is dimmed and made unclickable, and the end is
        // forced to 00:00 on tomorrow's date. Unchecking restores only the look and the clicks, so
        // the end keeps that forced value until the user picks a new one.
        layout.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                layout.layoutEnd.setAlpha(0.5f);
                layout.layoutEndDate.setClickable(false);
                layout.layoutEndTime.setClickable(false);
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DATE, 1);
                int year = tomorrow.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so January reads as 0 and is stored as 1.
                int month = tomorrow.get(Calendar.MONTH) + 1;
                int day = tomorrow.get(Calendar.DAY_OF_MONTH);
                setDate(year, month, day, false);
                setTime(0, 0, false);
            } else {
                layout.layoutEnd.setAlpha(1f);
                layout.layoutEndDate.setClickable(true);
                layout.layoutEndTime.setClickable(true);
            }
        });
    }

    /**
     * Sets both start and end to the current date and minute, so the event has zero length until
     * the user changes one of them.
     */
    private void initDateText() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        setDate(year, month, day, true);
        setTime(hour, minute, true);
        setDate(year, month, day, false);
        setTime(hour, minute, false);
    }

    /**
     * The dialog opens on today's date, not on the value already chosen; isStart decides which
     * array and label receive the result.
     */
    private void showDatePicker(boolean isStart) {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker returns a 0-based month, so picking March gives 2 and stores 3.
                setDate(year, monthOfYear + 1, dayOfMonth, isStart);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Opens at the current time in 12-hour mode, because the last argument turns off the 24-hour
     * view.
     */
    private void showTimePicker(boolean isStart) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(),
                (view, hourOfDay, minute) -> setTime(hourOfDay, minute, isStart),
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        timePickerDialog.show();
    }


    /**
     * Writes slots 0 to 2 and the matching label. The label has no zero padding, so month 3 and
     * day 7 show as year-3-7.
     */
    private void setDate(int year, int monthOfYear, int dayOfMonth, boolean isStart) {
        if (isStart) {
            startDate[0] = year;
            startDate[1] = monthOfYear;
            startDate[2] = dayOfMonth;
            layout.layoutStartDate.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
        } else {
            endDate[0] = year;
            endDate[1] = monthOfYear;
            endDate[2] = dayOfMonth;
            layout.layoutEndDate.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
        }
    }

    /**
     * Writes the hour and minute, resets the seconds to 0, and formats the label through
     * TimeUtils.getFormatHourAndMinutes.
     */
    private void setTime(int hourOfDay, int minute, boolean isStart) {
        if (isStart) {
            startDate[3] = hourOfDay;
            startDate[4] = minute;
            startDate[5] = 0;
            layout.layoutStartTime.setText(TimeUtils.getFormatHourAndMinutes(hourOfDay, minute));
        } else {
            endDate[3] = hourOfDay;
            endDate[4] = minute;
            endDate[5] = 0;
            layout.layoutEndTime.setText(TimeUtils.getFormatHourAndMinutes(hourOfDay, minute));
        }
    }


    @Override
    public boolean isInputValid() {
        // Accepts any input, including empty text fields.
        return true;
    }

    @Override
    public String generateBarcodeValue() {
        String eventName = layout.eventName.getText().toString();
        String location = layout.location.getText().toString();
        String description = layout.description.getText().toString();
        // The current time in milliseconds gives each call a new UID, even when the form is
        // unchanged.
        String uid = System.currentTimeMillis() + "@android";


        // getInstance starts at the present moment, so any field not set below, such as
        // milliseconds, keeps its current value.
        final Calendar startCalendar = Calendar.getInstance();

        startCalendar.set(Calendar.YEAR, startDate[0]);
        // Stored months are 1-based and Calendar months are 0-based, so a stored 3 is set as 2.
        startCalendar.set(Calendar.MONTH, startDate[1] - 1);
        startCalendar.set(Calendar.DATE, startDate[2]);
        startCalendar.set(Calendar.HOUR_OF_DAY, startDate[3]);
        startCalendar.set(Calendar.MINUTE, startDate[4]);
        startCalendar.set(Calendar.SECOND, startDate[5]);


        final Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, endDate[0]);
        endCalendar.set(Calendar.MONTH, endDate[1] - 1);
        endCalendar.set(Calendar.DATE, endDate[2]);
        endCalendar.set(Calendar.HOUR_OF_DAY, endDate[3]);
        endCalendar.set(Calendar.MINUTE, endDate[4]);
        endCalendar.set(Calendar.SECOND, endDate[5]);


        // Lines are joined with '\n', and the text fields go in as typed, one property per line
        // inside a single VEVENT.
        final StringBuilder event = new StringBuilder("BEGIN:VCALENDAR\n");
        event.append("VERSION:2.0\n");
        event.append("PRODID:");
        // PRODID takes the app_name string resource.
        event.append(getString(R.string.app_name)).append("\n");
        event.append("BEGIN:VEVENT\n");
        event.append("SUMMARY:");
        event.append(eventName).append("\n");
        event.append("DTSTART:");
        // Both times are written with the same format that fillCodeModelInfo later parses back
        // with TimeUtils.convertToLong.
        event.append(TimeUtils.convertToString(startCalendar.getTimeInMillis(), TimeUtils.FORMAT_yyyyMMddTHHmmss)).append("\n");
        event.append("DTEND:");
        event.append(TimeUtils.convertToString(endCalendar.getTimeInMillis(), TimeUtils.FORMAT_yyyyMMddTHHmmss)).append("\n");
        event.append("LOCATION:");
        event.append(location).append("\n");
        event.append("UID:");
        event.append(uid).append("\n");
        event.append("DESCRIPTION:");
        event.append(description).append("\n");
        event.append("END:VEVENT\n");
        event.append("END:VCALENDAR");
        return event.toString();
    }

    @Override
    public void fillCodeModelInfo(CodeModel codeModel) {
        // The model's data must be a Data.Calendar; any other type makes this cast throw.
        Data.Calendar data = (Data.Calendar) codeModel.getData();
        layout.eventName.setText(data.name);
        layout.location.setText(data.location);
        layout.description.setText(data.description);



        Calendar tempCal = Calendar.getInstance();
        // Parses the stored start into milliseconds and splits it into fields. It then sends them
        // through setDate and setTime so that the array and the labels change together. Seconds
        // are not read, so they become 0.
        tempCal.setTimeInMillis(TimeUtils.convertToLong(data.dateStart, TimeUtils.FORMAT_yyyyMMddTHHmmss));
        int startYear = tempCal.get(Calendar.YEAR);
        int startMonth = tempCal.get(Calendar.MONTH) + 1;
        int startDay = tempCal.get(Calendar.DAY_OF_MONTH);
        int startHours = tempCal.get(Calendar.HOUR_OF_DAY);
        int startMinutes = tempCal.get(Calendar.MINUTE);

        setDate(startYear, startMonth, startDay, true);
        setTime(startHours, startMinutes, true);

        tempCal = Calendar.getInstance();
        // The end is handled the same way, starting from a fresh Calendar.
        tempCal.setTimeInMillis(TimeUtils.convertToLong(data.dateEnd, TimeUtils.FORMAT_yyyyMMddTHHmmss));
        int endYear = tempCal.get(Calendar.YEAR);
        int endMonth = tempCal.get(Calendar.MONTH) + 1;
        int endDay = tempCal.get(Calendar.DAY_OF_MONTH);
        int endHours = tempCal.get(Calendar.HOUR_OF_DAY);
        int endMinutes = tempCal.get(Calendar.MINUTE);

        setDate(endYear, endMonth, endDay, false);
        setTime(endHours, endMinutes, false);
    }
}
