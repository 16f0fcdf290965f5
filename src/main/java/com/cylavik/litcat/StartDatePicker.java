/*
 * Date dialog for Main, opened from its date button. It is pre-filled with Main's current date. On
 * confirmation it writes the chosen date into Main through the static mainClass reference and
 * rebuilds the liturgical data and the on-screen text.
 */
package com.cylavik.litcat;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.Toast;

public class StartDatePicker extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(Main.mainClass,this,Main.mainClass.TOTALYear,
                Main.mainClass.TOTALMonth,Main.mainClass.TOTALDay);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {    //When you click on "OK" button
        // Only years 2001 to 2036 are taken, because both bounds are strict. Fields are set first
        // and crearAnyLit runs before setLitugicDate, because the latter reads the rebuilt anyLit.
        // Any other year only shows a toast and leaves the date unchanged.
        if ((year>2000)&&(year<2037)){
            Main.mainClass.TOTALYear = year;
            Main.mainClass.TOTALMonth = monthOfYear;
            Main.mainClass.TOTALDay = dayOfMonth;
            Main.mainClass.crearAnyLit();
            Main.mainClass.setData();
            Main.mainClass.setLitugicDate();
        }else Toast.makeText(Main.mainClass,"Només pots posar\nuna data compresa entre\n2001 i 2036",Toast.LENGTH_LONG).show();
    }
}
