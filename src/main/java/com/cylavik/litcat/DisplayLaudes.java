/*
 * Shows one text block from DatabaseHelper in a selectable TextView, titled from the weekday and
 * cycle numbers that Main saves in the shared preferences file. onCreate opens the database,
 * builds the title, copies the text in and closes the database. Later only the overflow menu
 * changes the view, through the tSize field.
 */
package com.cylavik.litcat;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Displays the Laudes of a liturgical day
 */
public class DisplayLaudes extends ActionBarActivity {

    DatabaseHelper myDb;
    public static final String PREFS_NAME = "myPrefsFile";
    TextView tv;
    int idDB;
    /**
     * Text size in sp, reset to 15 on every onCreate and changed by the menu in steps of 4.
     */
    int tSize;

    public DisplayLaudes(){
        myDb = new DatabaseHelper(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_l);
        ActionBar bar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#2196F3"));
        bar.setBackgroundDrawable(colorDrawable);
        tv = (TextView)findViewById(R.id.text_display);
        tv.setTextIsSelectable(true); //per seleccionar text

        // createDataBase comes before openDataBase. Exceptions are printed and onCreate continues
        // to the getLaudes call regardless.
        try {
            myDb.createDataBase();
            myDb.openDataBase();
        }catch(IOException e){
            e.printStackTrace();
        }catch(SQLException e){
            e.printStackTrace();
        }

        tSize = 15;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tSize);

        //Obrir preferencies i emmagatematges "numDiaSet" i "numSetCicle" i fer consultes a la base de dades
        SharedPreferences settings = getApplicationContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // Main.crearAnyLit writes both keys: numSetCicle holds a value from 0 to 3, and numDiaSet
        // holds a value from 1 to 7.
        int NSC = settings.getInt("numSetCicle", 0);
        int NDS = settings.getInt("numDiaSet", 0);

        NSC = NSC + 1;
        if(NDS==7) {
            idDB = (NSC - 1) * 7 + 1;
        }
        else {
            idDB = (NSC - 1) * 7 + NDS + 1;
        }

        String setmana[] = {"Dill", "Dim", "Dimx", "Dij", "Div", "Diss", "Dium"};
        String cicle[] = {"I", "II", "III", "IV"};
        // NSC was raised by one above, so NSC - 1 is the stored value again. With numSetCicle 2
        // and numDiaSet 4 the title reads "Laudes de Dij III".
        String titol = setmana[NDS-1] + " " + cicle[NSC - 1];
        setTitle("Laudes de " + titol);

        // getLaudes takes no argument, so the values read above reach the screen only through the
        // title.
        SpannableStringBuilder textLaudes = myDb.getLaudes();
        tv.setText(textLaudes);

        // The text already sits in the TextView, so resizing from the menu needs no open database.
        myDb.close();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {    //Initialization of overflow menu
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_display, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)    //Actions when click to any option in menu
    {
        int itemId = item.getItemId();
        // zmes adds 4 only while tSize is under 30, so it tops out at 31. zmenys subtracts 4 only
        // while tSize is over 5, so it bottoms out at 3.
        if(itemId == R.id.zmes)
        {
            if (tSize <30)
                tSize += 4;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tSize);
        }
        else if(itemId == R.id.zmenys){
            if (tSize > 5)
                tSize -= 4;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tSize);
        }
        else if(itemId == R.id.restart) {
            tSize =15;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tSize);
        }

        // The superclass sees every item, handled or not, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
