/*
 * Date picker dialog that writes a chosen date into a TextView only when the date falls after a
 * starting date. The picker opens on today's date. onDateSet turns the pick into a month/day/year
 * string, and setDate compares it with initialDate. A later date is written to the TextView, while
 * the same date or an earlier one only shows a toast. The three-argument constructor supplies the
 * context, target view and initial date that setDate needs.
 */
package app.application.corebuildandroid.dialogs;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The fragment also has a constructor that takes arguments. This suppression silences the lint
 * check about that.
 */
@SuppressLint("ValidFragment")
public class SelectDateFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {


    public TextView dateView;
    public String selectedDate;


    public String initialDate = "";

    /**
     * Leaves context and dateView null and initialDate empty. With an empty initialDate, parsing
     * fails in setDate and nothing is shown.
     */
    public SelectDateFragment() {
    }

    public SelectDateFragment(Context context, TextView view, String date) {
        this.context = context;
        this.dateView = view;
        initialDate = date;
        Log.e("Constrator class", "SelectDateFragment");
    }

    public Context context;

    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private void setDate(String selectedDate) throws ParseException {

        Date d1 = null;
        Date d2 = null;

        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

        // Both strings are parsed with the same pattern. A value that does not parse throws
        // ParseException, which populateSetDate catches and prints, so neither text nor a toast
        // appears.
        d1 = format.parse(initialDate);
        d2 = format.parse(selectedDate);

        if (d1.equals(d2)) {
            Toast.makeText(context, getResources().getString(R.string.date_validation_current), Toast.LENGTH_SHORT).show();
        } else if (d1.before(d2)) {
            dateView.setText(selectedDate);

        } else {
            Toast.makeText(context, getResources().getString(R.string.date_validation_past), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it

        DatePickerDialog datePickerDialog = new DatePickerDialog(getLifecycleActivity(), this, year, month, day);
        return datePickerDialog;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {

        // DatePicker months start at 0, so January arrives as 0 and becomes 1 before formatting.
        month += 1;
        populateSetDate(year, month, day);

    }

    public void populateSetDate(int year, int month, int day) {
        // Built in month/day/year order to match the pattern setDate parses. The string stays in
        // the public selectedDate field even when setDate rejects the date.
        selectedDate = common.appendZero(month) + "/" + common.appendZero(day) + "/" + year;
        try {
            setDate(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


}
