/*
 * Shows one text block from DatabaseHelper in a selectable TextView, titled from the weekday and
 * cycle numbers that Main stores in the shared preferences file. onCreate prepares the database,
 * sets the title, loads the text once and closes the database. After that only the overflow menu
 * acts, resizing the text through tSize.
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

public class DisplayCompletes extends ActionBarActivity {

    DatabaseHelper myDb;
    TextView tv;
    public static final String PREFS_NAME = "myPrefsFile";
    public DisplayCompletes(){
        myDb = new DatabaseHelper(this);
    }
    int idDB;
    /**
     * Current text size in sp; onCreate resets it to 15 and the menu moves it in steps of 4.
     */
    int tSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_l);

        ActionBar bar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#2196F3"));
        bar.setBackgroundDrawable(colorDrawable);

        tv = (TextView)findViewById(R.id.text_display);
        tv.setTextIsSelectable(true); //per seleccionar text

        // createDataBase has to run before openDataBase. Either failure is only printed, and
        // onCreate still goes on to query the helper.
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

        // Main.crearAnyLit writes both values. numSetCicle is already reduced modulo 4, so it
        // indexes cicle directly, and numDiaSet runs from 1 to 7.
        int NSC = settings.getInt("numSetCicle", 0);
        int NDS = settings.getInt("numDiaSet", 0);

        String setmana[] = {"Dill", "Dim", "Dimx", "Dij", "Div", "Diss", "Dium"};
        String cicle[] = {"I", "II", "III", "IV"};
        // Day 6 takes the next cycle label, wrapping with %4, so NSC 3 gives cicle[0] "I". Day 7
        // keeps cicle[NSC], and other days index setmana with NDS-1.
        if (NDS == 6) setTitle("Compl 1 de Dium " + cicle[(NSC+1)%4]);
        else if (NDS == 7) setTitle("Compl 2 de Dium " + cicle[NSC]);
        else {
            String titol = setmana[NDS-1] + " " + cicle[NSC];
            setTitle("Compl de " + titol);
        }

        // getCompletes is called with no argument, so the preference values above only shape the
        // title.
        SpannableStringBuilder textCompletes = myDb.getCompletes();
        tv.setText(textCompletes);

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
        // zmes grows only while below 30 (15, 19, 23, 27, 31), and zmenys shrinks only while above
        // 5 (15, 11, 7, 3).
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
        return super.onOptionsItemSelected(item);
    }
}
