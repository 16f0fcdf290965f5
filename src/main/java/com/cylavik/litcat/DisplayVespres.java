/*
 * Shows one text block from DatabaseHelper in a selectable TextView, titled from the weekday and
 * cycle values Main leaves in the shared preferences file. onCreate prepares the database, sets
 * the title, fills the view once and closes the database. The overflow menu then only rescales the
 * text via tSize.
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

public class DisplayVespres extends ActionBarActivity {
    DatabaseHelper myDb;
    public static final String PREFS_NAME = "myPrefsFile";
    TextView tv;
    int idDB;

    /**
     * Size in sp used by the menu handlers; onCreate resets it to 15.
     */
    int tSize;

    public DisplayVespres(){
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

        // openDataBase relies on createDataBase having run first. Exceptions are printed, and the
        // later getVespres call still runs.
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

        // Main.crearAnyLit stores these: numSetCicle already reduced modulo 4 (0 to 3), and
        // numDiaSet from 1 to 7.
        int NSC = settings.getInt("numSetCicle", 0);
        int NDS = settings.getInt("numDiaSet", 0);

        String setmana[] = {"Dill", "Dim", "Dimx", "Dij", "Div", "Diss", "Dium"};
        String cicle[] = {"I", "II", "III", "IV"};
        // For day 6 the label comes from the following cycle, wrapping through %4 (NSC 3 gives
        // "I"). Day 7 uses cicle[NSC] unchanged, and days 1 to 5 use setmana[NDS-1].
        if (NDS == 6) setTitle("Vespres 1 de Dium " + cicle[(NSC+1)%4]);
        else if (NDS == 7) setTitle("Vespres 2 de Dium " + cicle[NSC]);
        else {
            String titol = setmana[NDS-1] + " " + cicle[NSC];
            setTitle("Vespres de " + titol);
        }
        // No argument is passed, so the preference values above only affect the title.
        SpannableStringBuilder textVespres = myDb.getVespres();
        tv.setText(textVespres);

        // The view already holds the text, and the menu handlers never touch the database again.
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
        // Increases stop once tSize passes 30 (15, 19, 23, 27, 31), and decreases stop once it
        // drops to 5 or below (15, 11, 7, 3).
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
