/*
 * Uses each screen the way a user would, through Robolectric. A test launches Main from the
 * launcher intent, sets a date through its picker, presses an office or menu item, then starts and
 * inspects the activity that the press asked for. The static helpers are shared with RulesTest.
 * open relies on the click leaving a started intent on Main's shadow, and pickDate idles the main
 * looper twice: once so the dialog exists before it is read, and once so the OK's effects have run
 * before it returns. The day's computed values are also read back from the myPrefsFile preferences
 * to cross-check what the screen shows.
 */
package com.cylavik.litcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.ActionBarContainer;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** What each screen does, used as a user would, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static Main launch() throws Exception {
        // The cast holds because the manifest's launcher activity is Main.
        return (Main) AppLauncher.launch();
    }

    /** Launches Main and sets the date through its date button and StartDatePicker's OK. */
    static Main onDate(int year, int month, int day) throws Exception {
        Main main = launch();
        pickDate(main, year, month, day);
        return main;
    }

    static void pickDate(Main main, int year, int month, int day) {
        // The click shows a DatePickerDialog, and the looper must be idled before getLatestDialog
        // can return it.
        main.findViewById(R.id.modDataButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in Calendar; updateDate only moves the dialog, and nothing
        // is applied until the positive button is clicked.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the OK's handler update the screen and the preferences before callers
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks one of Main's office buttons and starts the activity that it asks for. */
    static Activity open(Main main, int button) throws Exception {
        main.findViewById(button).performClick();
        // Robolectric records the started intent without running it, so AppLauncher.start builds
        // that activity here; getNextStartedActivity also consumes the intent, so each open needs
        // its own click.
        return AppLauncher.start(shadowOf(main).getNextStartedActivity());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static SharedPreferences prefs() {
        // Main's computed day is found here after a launch or a date pick, under keys such as
        // numCicle, numSetCicle, anyABC, tempsLit and numDiaSet.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefsFile", Context.MODE_PRIVATE);
    }

    /** Inflates an activity's overflow menu and selects one of its items. */
    static void select(Activity activity, int item) {
        // RoboMenu replaces the real action bar menu; a new one is filled on every call, so
        // anything that lasts between calls lives in the activity.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(item));
    }

    static int redSpans(CharSequence text) {
        int red = 0;
        for (ForegroundColorSpan span : ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // Only spans set to exactly Color.RED are counted, across the whole text.
            if (span.getForegroundColor() == Color.RED) red++;
        }
        return red;
    }

    @Test
    public void launchShowsTodayAndSavesIt() throws Exception {
        Main main = launch();
        Calendar today = Calendar.getInstance();

        assertEquals("Litúrgia en Català", main.getTitle().toString());
        // The action bar's colour sits in ActionBarContainer's private mBackground field, so
        // reflection reads it from the bar's container view.
        Field background = ActionBarContainer.class.getDeclaredField("mBackground");
        background.setAccessible(true);
        ColorDrawable bar = (ColorDrawable) background.get(main.findViewById(android.support.v7.appcompat.R.id.action_bar_container));
        assertEquals(Color.parseColor("#2196F3"), bar.getColor());
        // Today's date in the same day/month/year form, with the month moved from Calendar's zero
        // base.
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/"
                + today.get(Calendar.YEAR), text(main, R.id.dataTOTAL));

        CharSequence summary = ((TextView) main.findViewById(R.id.desDiaLit)).getText();
        String[] lines = summary.toString().split("\n");
        assertEquals(4, lines.length);
        String[] weekdays = {"Diumenge", "Dilluns", "Dimarts", "Dimecres", "Dijous", "Divendres", "Dissabte"};
        assertTrue(lines[0].startsWith(weekdays[today.get(Calendar.DAY_OF_WEEK) - 1] + " de la setmana "));
        // The summary has four lines and four red spans.
        assertEquals(4, redSpans(summary));

        SharedPreferences prefs = prefs();
        // numSetCicle is numCicle taken mod 4; for example, 15 gives 3, which the summary shows as
        // "Setmana IV" in datePickerSetsAnotherDate.
        assertEquals(prefs.getInt("numCicle", -1) % 4, prefs.getInt("numSetCicle", -1));
        assertEquals("Any " + prefs.getString("anyABC", null), lines[3]);
        // The first line shows numCicle plus one, so numCicle 15 reads "setmana 16".
        assertTrue(lines[0].endsWith(" " + (prefs.getInt("numCicle", -1) + 1)));
        // numDiaSet runs from Monday 1 to Sunday 7: Calendar's Sunday is 1, and (1 + 5) % 7 + 1
        // gives 7, while Monday, 2, gives 1.
        assertEquals((today.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1, prefs.getInt("numDiaSet", -1));
        assertNotNull(prefs.getString("tempsLit", null));
    }

    @Test
    public void datePickerSetsAnotherDate() throws Exception {
        Main main = onDate(2016, Calendar.JULY, 17);

        assertEquals("17/7/2016", text(main, R.id.dataTOTAL));
        assertEquals("Diumenge de la setmana 16\nTemps Ordinari\nSetmana IV del cicle litúrgic\nAny C",
                text(main, R.id.desDiaLit));
        SharedPreferences prefs = prefs();
        assertEquals(15, prefs.getInt("numCicle", -1));
        assertEquals(3, prefs.getInt("numSetCicle", -1));
        assertEquals("C", prefs.getString("anyABC", null));
        assertEquals("Ord2", prefs.getString("tempsLit", null));
        assertEquals(7, prefs.getInt("numDiaSet", -1));
    }

    @Test
    public void laudesButtonShowsTheDaysLaudes() throws Exception {
        Activity laudes = open(onDate(2016, Calendar.JULY, 17), R.id.but_Laudes);

        assertEquals("Laudes de Dium IV", laudes.getTitle().toString());
        CharSequence office = ((TextView) laudes.findViewById(R.id.text_display)).getText();
        String text = office.toString();
        assertTrue(text.contains("Laudes del diumenge de la setmana IV, Himne Amén."));
        assertTrue(text.contains("Diumenge 16 de durant l'any, ZantC"));
        assertTrue(text.contains("Diumenge 16 de durant l'any, textOraDiu"));
        // On a Sunday in ordinary time the Zachary antiphon comes from the Sunday's own ZantC, and
        // the row's AntZac is left out.
        assertFalse(text.contains("setmana IV, AntZac"));
        // Outside Lent, Al·leluia is added after a space.
        assertTrue(text.contains(" Al·leluia."));
        // The office carries many red spans, but the hymn text itself, checked at its first
        // character, has none.
        assertTrue(redSpans(office) > 20);
        int hymn = text.indexOf("Laudes del diumenge");
        assertEquals(0, ((Spanned) office).getSpans(hymn, hymn + 1, ForegroundColorSpan.class).length);
    }

    @Test
    public void vespresButtonShowsTheDaysVespres() throws Exception {
        Activity vespres = open(onDate(2016, Calendar.JULY, 19), R.id.but_Vespres);

        // 19 July 2016 is a Tuesday in row IV, shortened to "Dim" in the title.
        assertEquals("Vespres de Dim IV", vespres.getTitle().toString());
        String text = text(vespres, R.id.text_display);
        assertTrue(text.contains("Vespres del dimarts de la setmana IV, Ant1"));
        assertTrue(text.contains("Vespres del dimarts de la setmana IV, AntMagnificat"));
        assertTrue(text.contains("Vespres del dimarts de la setmana IV, oraFi"));
    }

    @Test
    public void completesButtonShowsTheDaysCompletes() throws Exception {
        Activity completes = open(onDate(2016, Calendar.JULY, 18), R.id.but_Completes);

        assertEquals("Compl de Dill IV", completes.getTitle().toString());
        String text = text(completes, R.id.text_display);
        // Monday has one psalm, so its antiphon is a plain "Ant." and no second psalm appears.
        assertTrue(text.contains("Ant. Completes del dilluns, ant1"));
        assertFalse(text.contains("Completes del dilluns, salm2"));
        // The final antiphons to the Virgin follow the closing prayer, and the text ends with
        // their last line and a newline.
        assertTrue(text.indexOf("Completes del dilluns, oraFi") < text.indexOf("ANTÍFONES FINALS A LA MARE DE DÉU"));
        assertTrue(text.endsWith("Verge, gloriosa i beneïda.\n"));
    }

    @Test
    public void menuResizesTheOfficeTextBetween3And31() throws Exception {
        Main main = launch();
        // Every office opens from the same Main at today's date, starting at size 15.
        for (int button : new int[] {R.id.but_Laudes, R.id.but_Vespres, R.id.but_Completes}) {
            Activity office = open(main, button);
            TextView tv = office.findViewById(R.id.text_display);
            assertEquals(15f, tv.getTextSize(), 0);
            // Five presses up reach 31, eight presses down reach 3, and restart brings the size
            // back to 15.
            for (int i = 0; i < 5; i++) select(office, R.id.zmes);
            assertEquals(31f, tv.getTextSize(), 0);
            for (int i = 0; i < 8; i++) select(office, R.id.zmenys);
            assertEquals(3f, tv.getTextSize(), 0);
            select(office, R.id.restart);
            assertEquals(15f, tv.getTextSize(), 0);
        }
    }

    @Test
    public void comentaOpensTheMailChooser() throws Exception {
        Main main = launch();
        select(main, R.id.comenta);

        // The menu item starts a chooser wrapping an ACTION_SEND intent of type message/rfc822.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Tria Gmail:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Comentari sobre LitCat", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // With TEST left false, the mail carries no body text.
        assertFalse(mail.hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void comentaInTestModeMailsTheReport() throws Exception {
        Main main = launch();
        // Setting TEST makes comenta build a report and send it as the mail body.
        main.TEST = true;
        select(main, R.id.comenta);

        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        String[] lines = report.split("\n");
        // The report has one line per day from 2014 through 2016: 365 + 365 + 366 gives 1096
        // lines.
        assertEquals(1096, lines.length);
        // The report writes months zero-based, so 1/0/2014 is the first of January and 31/11/2016
        // is the last of December.
        assertTrue(lines[0].startsWith("TEST: 1/0/2014 - "));
        assertEquals("TEST: 31/11/2016 - Nadal - setmana 1 cicle: I", lines[1095]);
        // The same report is also saved under infoYeah, which the info screen reads.
        assertEquals(report, prefs().getString("infoYeah", null));
    }

    @Test
    public void infoShowsTheStoredReport() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.cylavik.litcat.info");
        // The info activity has to be declared in the manifest for this intent to resolve.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // With no stored report, the screen shows errorYeah.
        assertEquals("errorYeah", text(AppLauncher.start(intent), R.id.infoTV));

        // commit writes synchronously, so the next start sees the stored report.
        prefs().edit().putString("infoYeah", "TEST: 1/0/2014 - Nadal - setmana 1 cicle: I\n").commit();
        TextView report = AppLauncher.start(intent).findViewById(R.id.infoTV);
        assertEquals("TEST: 1/0/2014 - Nadal - setmana 1 cicle: I\n", report.getText().toString());
        // The report can be selected, so its text can be copied.
        assertTrue(report.isTextSelectable());
    }
}
