/*
 * Main screen of the app. At creation it builds an anyLiturgic for the selected date (today by
 * default) and stores its week, cycle, year letter, season and weekday in the shared preferences.
 * It then shows the date and a coloured summary. The three office buttons open display activities
 * that read numSetCicle and numDiaSet from those preferences, so crearAnyLit must have run before
 * they start. The static mainClass reference and the TOTAL fields let StartDatePicker change the
 * date and rerun the same three steps. testING walks a fixed date range and builds a text report,
 * optionally calling the database for each day.
 */
package com.cylavik.litcat;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;


public class Main extends ActionBarActivity{

    /**
     * Set in onCreate so StartDatePicker can read and change this activity's date fields and call
     * its update methods.
     */
    static Main mainClass;


    public static final String PREFS_NAME = "myPrefsFile";

    Boolean clickOK = false;

    Button OK;
    TextView DateText;
    Button Vespres;
    Button Laudes;
    anyLiturgic anyLit;
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Taken from the device date when the activity is built. TOTALMonth is 0-based as in Calendar,
     * and StartDatePicker overwrites all three.
     */
    int TOTALYear=myCalendar.get(Calendar.YEAR), TOTALMonth=myCalendar.get(Calendar.MONTH),
            TOTALDay=myCalendar.get(Calendar.DAY_OF_MONTH);

    boolean TEST;

    int diaES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainClass = this;
        setContentView(R.layout.main_l);
        setTitle("Litúrgia en Català");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setActionBarColor();    //Color inicial de l'ActionBar

        // Order matters: crearAnyLit assigns anyLit, which setLitugicDate reads, and it also
        // writes the preferences the display activities use.
        crearAnyLit();
        setData();
        setLitugicDate();

        ButtonListener();

        TEST = false;
    }

    /**
     * Steps one day at a time from the start date up to, but not including, the end date. Months
     * are 0-based here, so the range runs from 1 January 2014 until 1 January 2017. Each day adds
     * one report line built from a fresh anyLiturgic; the line prints the 0-based month as it is.
     * The whole report is stored under "infoYeah" and returned.
     */
    private String testING(boolean hiperTEST){

        int testDayIni = 1;
        int testMonthIni = Calendar.JANUARY;
        int testYearIni = 2014;
        int testDayEnd = 1;
        int testMonthEnd = Calendar.JANUARY;
        int testYearEnd = 2017;

        int numCicle;

        String resultTest = "";

        int cont = 0;

        String cicle[] = {"I", "II", "III", "IV"};
        // meanwhile data ini != data end
        while ((testDayIni != testDayEnd)||(testMonthIni != testMonthEnd)||(testYearIni != testYearEnd)) {
            if (cont == 20) cont = 0;
            cont++;
            // anyLiturgic
            anyLiturgic testAnyLit = new anyLiturgic(this, testDayIni, testMonthIni, testYearIni);

            numCicle = testAnyLit.getSetCicle();
            // guardem informació
            resultTest += "TEST: " + Integer.toString(testDayIni) + "/" + Integer.toString(testMonthIni)+ "/" + Integer.toString(testYearIni);
            // getSetCicle is shown plus one as the week number and modulo 4 as the cycle numeral;
            // for example 5 gives "setmana 6" and "II".
            resultTest += " - " + testAnyLit.getTempsLit() + " - setmana " + Integer.toString(numCicle + 1) + " cicle: " + cicle[numCicle % 4] + '\n';

            // preferencies
            Calendar c = new GregorianCalendar(testYearIni, testMonthIni, testDayIni);

            // When hiperTEST is set, each day overwrites the same preferences as crearAnyLit,
            // except tempsLit. It then calls the three DatabaseHelper getters so they run against
            // that day's values.
            if (hiperTEST) {

                DatabaseHelper myDb;
                myDb = new DatabaseHelper(this);

                try {
                    myDb.createDataBase();
                    myDb.openDataBase();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);    //Guardem SET del cicle, cicle i any ABC a les preferencies
                SharedPreferences.Editor editor;
                editor = settings.edit();
                editor.putInt("numSetCicle", (numCicle % 4));
                editor.putInt("numCicle", numCicle);
                editor.putString("anyABC", testAnyLit.getAnyABC());

                // Maps DAY_OF_WEEK (Sunday 1 to Saturday 7) onto Monday 1 to Sunday 7; for example
                // Sunday becomes 7 and Monday becomes 1.
                int day = c.get(Calendar.DAY_OF_WEEK);
                if (day == Calendar.SUNDAY) day = 7;
                else if (day == Calendar.MONDAY) day = 1;
                else if (day == Calendar.TUESDAY) day = 2;
                else if (day == Calendar.WEDNESDAY) day = 3;
                else if (day == Calendar.THURSDAY) day = 4;
                else if (day == Calendar.FRIDAY) day = 5;
                else if (day == Calendar.SATURDAY) day = 6;
                editor.putInt("numDiaSet", day); //Nombre de dia de la setmana (= [1:7])
                editor.commit();

                System.out.println("HIPER TEST Laudes: " + testDayIni + "/" + testMonthIni + "/" + testYearIni);
                myDb.getLaudes();

                System.out.println("HIPER TEST Vespres: " + testDayIni + "/" + testMonthIni + "/" + testYearIni);
                myDb.getVespres();

                System.out.println("HIPER TEST Completes: " + testDayIni + "/" + testMonthIni + "/" + testYearIni);
                myDb.getCompletes();
            }

            // seguent day
            if (c.getActualMaximum(Calendar.DAY_OF_MONTH) >= ++testDayIni) {    // siguiente día

            } else {
                testDayIni = 1;
                if (++testMonthIni == 12) {
                    testMonthIni = Calendar.JANUARY;
                    testYearIni++;
                }
            }
        }

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);    //Guardem el resultat del test a les preferencies
        SharedPreferences.Editor editor;
        editor = settings.edit();
        editor.putString("infoYeah", resultTest);
        editor.commit();


        return resultTest;
    }

    /**
     * Keeps numSetCicle (0 to 3) and the full numCicle separately, because the display titles
     * index the cycle array with the reduced value. Each call overwrites the previous values and
     * commits them at once.
     */
    public void crearAnyLit(){    //Es crea el any liturgic i es guarden les dades a les preferencies
        anyLit = new anyLiturgic(this, TOTALDay, TOTALMonth, TOTALYear);
        int numCicle = anyLit.getSetCicle();
        Calendar c = new GregorianCalendar(TOTALYear, TOTALMonth, TOTALDay);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);    //Guardem SET del cicle, cicle i any ABC a les preferencies
        SharedPreferences.Editor editor;
        editor = settings.edit();
        editor.putInt("numSetCicle", (numCicle % 4));
        editor.putInt("numCicle", numCicle);
        editor.putString("anyABC", anyLit.getAnyABC());
        editor.putString("tempsLit", anyLit.getTempsLit());


        // Converts Calendar's Sunday-first numbering to Monday-first, so Sunday (1) becomes 7 and
        // Saturday (7) becomes 6.
        int day = c.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SUNDAY) day = 7;
        else if (day == Calendar.MONDAY) day = 1;
        else if (day == Calendar.TUESDAY) day = 2;
        else if (day == Calendar.WEDNESDAY) day = 3;
        else if (day == Calendar.THURSDAY) day = 4;
        else if (day == Calendar.FRIDAY) day = 5;
        else if (day == Calendar.SATURDAY) day = 6;
        editor.putInt("numDiaSet", day); //Nombre de dia de la setmana (= [1:7])
        editor.commit();
    }


    /**
     * Builds a four-line summary in which the week number, season, cycle numeral and year letter
     * are coloured red. It reads anyLit, so it must follow crearAnyLit.
     */
    public void setLitugicDate(){
        TextView litDateText = (TextView) findViewById(R.id.desDiaLit);

        Calendar c = new GregorianCalendar(TOTALYear, TOTALMonth, TOTALDay);
        int diaSet = c.get(Calendar.DAY_OF_WEEK);
        // This list starts at Sunday, so it is indexed with raw DAY_OF_WEEK minus one rather than
        // with the stored numDiaSet.
        String setmana[] = {"Diumenge",  "Dilluns", "Dimarts", "Dimecres", "Dijous", "Divendres", "Dissabte"};
        String cicle[] = {"I", "II", "III", "IV"};
        String tempsLit = anyLit.getTempsLit();

        // Both ordinary-time season codes are shown under one name.
        if (tempsLit.equals("Ord1") || tempsLit.equals("Ord2")) tempsLit = "Ordinari";

        SpannableStringBuilder dataSpan = new SpannableStringBuilder( );

        dataSpan.append(setmana[diaSet-1] + " de la setmana ");

        // Week number is getSetCicle plus one, and the cycle numeral below is getSetCicle modulo
        // 4; a value of 5 shows week 6 and "II".
        String aux = Integer.toString(anyLit.getSetCicle() + 1) + "\n";
        SpannableString auxSpan1 = new SpannableString(aux);
        auxSpan1.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
        dataSpan.append(auxSpan1);

        dataSpan.append("Temps ");
        aux = tempsLit + "\n";
        SpannableString auxSpan2 = new SpannableString(aux);
        auxSpan2.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
        dataSpan.append(auxSpan2);

        dataSpan.append("Setmana ");
        aux = cicle [anyLit.getSetCicle() % 4];
        SpannableString auxSpan3 = new SpannableString(aux);
        auxSpan3.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
        dataSpan.append(auxSpan3);

        dataSpan.append(" del cicle litúrgic\nAny ");

        aux = anyLit.getAnyABC();
        SpannableString auxSpan4 = new SpannableString(aux);
        auxSpan4.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
        dataSpan.append(auxSpan4);

        litDateText.setText(dataSpan);

    }


    public void setData(){
        TextView dateText = (TextView) findViewById(R.id.dataTOTAL);
        // TOTALMonth is 0-based, so one is added for display; for example 0 shows as month 1.
        String data = TOTALDay + "/" + (TOTALMonth + 1) + "/" + TOTALYear;
        dateText.setText(data);

    }

    private void setActionBarColor(){
        ActionBar bar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#2196F3"));
        bar.setBackgroundDrawable(colorDrawable);
    }


        /**
         * Colours the four buttons and wires them. Each office button starts its display activity
         * with FLAG_ACTIVITY_CLEAR_TOP, and the date button opens StartDatePicker.
         */
        public void ButtonListener(){

        Button ModDataBut;
        Laudes = (Button) findViewById(R.id.but_Laudes);
        Laudes.setBackgroundColor(Color.parseColor("#2196F3"));

        Vespres = (Button) findViewById(R.id.but_Vespres);
        Vespres.setBackgroundColor(Color.parseColor("#2196F3"));

        Button Completes = (Button) findViewById(R.id.but_Completes);
        Completes.setBackgroundColor(Color.parseColor("#2196F3"));

        ModDataBut = (Button) findViewById(R.id.modDataButton);
        ModDataBut.setBackgroundColor(Color.parseColor("#1565C0"));

        Laudes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Main.this, DisplayLaudes.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        Vespres.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Main.this, DisplayVespres.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        Completes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Main.this, DisplayCompletes.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        ModDataBut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) { // Click da un DatePicker
                DialogFragment dialogFragment = new StartDatePicker();
                dialogFragment.show(getFragmentManager(), "start_date_picker");
            }
        });
    }

        @Override
        public boolean onCreateOptionsMenu(Menu menu){    //Initialization of overflow menu
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_main, menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){    //Actions when click to any option in menu
            int itemId = item.getItemId();

            if (itemId == R.id.comenta) {
                String to = "feedback@mail.example";
                String subject = "Comentari sobre LitCat";
                Intent mail = new Intent(Intent.ACTION_SEND);

                // When TEST is set, the mail body carries the report from testING(false), which
                // walks the whole range without database calls; onCreate sets TEST to false.
                if (TEST) {
                    mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"tester@mail.example"});
                    mail.putExtra(Intent.EXTRA_TEXT, testING(false));

                } else mail.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

                mail.putExtra(Intent.EXTRA_SUBJECT, subject);
                // The message/rfc822 type limits the chooser to apps that handle mail.
                mail.setType("message/rfc822");
                startActivity(Intent.createChooser(mail, "Tria Gmail:"));
            }

            // The superclass still gets every item after the feedback case is handled.
            return super.onOptionsItemSelected(item);
        }
    }
