/*
 * Checks the calendar rules that the screens rest on. An anyLiturgic built for one day reports its
 * season, week number and year letter. Main's office buttons then open Laudes, Vespres and
 * Completes using the rows those rules pick. The office checks reuse ScreensTest's helpers, which
 * launch Main, set the date through its picker and start whatever activity a button click asked
 * for. Within a test, each pickDate replaces the date set before it.
 */
package com.cylavik.litcat;

import static com.cylavik.litcat.ScreensTest.onDate;
import static com.cylavik.litcat.ScreensTest.open;
import static com.cylavik.litcat.ScreensTest.pickDate;
import static com.cylavik.litcat.ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules that the screens rest on: seasons, the rows that the offices take, the date's bounds. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Season, getSetCicle and year letter of a date, months 1 to 12. */
    private static void assertDay(String expected, int year, int month, int day) {
        // The month goes in zero-based, as Calendar counts it, so 14 February 2016 is built as
        // (14, 1, 2016), with the day first and the year last.
        anyLiturgic any = new anyLiturgic(RuntimeEnvironment.getApplication(), day, month - 1, year);
        // Putting the date in the message shows which row failed; the three values are joined by
        // single spaces, so a day reads like "Advent 0 C".
        assertEquals(year + "-" + month + "-" + day, expected,
                any.getTempsLit() + " " + any.getSetCicle() + " " + any.getAnyABC());
    }

    @Test
    public void adventChristmasAndTheBaptism() {
        // 28 November 2015 is the Saturday before Advent, still in ordinary time and year B. The
        // next day, the first Sunday of Advent, starts week 0 and year C.
        assertDay("Ord2 33 B", 2015, 11, 28);
        assertDay("Advent 0 C", 2015, 11, 29);
        assertDay("Advent 3 C", 2015, 12, 24);
        assertDay("Nadal 0 C", 2015, 12, 25);
        assertDay("Nadal 1 C", 2016, 1, 9);
        // 10 January 2016 is the Sunday after 6 January, so ordinary time begins there at week 0,
        // the day after Nadal 1.
        assertDay("Ord1 0 C", 2016, 1, 10);
        // 6 January on a Sunday: Epiphany stays in Christmas, the Baptism is the next Sunday.
        assertDay("Nadal 1 C", 2019, 1, 6);
        assertDay("Ord1 0 C", 2019, 1, 13);
    }

    @Test
    public void ashWednesdayAndLent() {
        assertDay("Ord1 4 C", 2016, 2, 9);
        // 10 February 2016 is Ash Wednesday; from it through Saturday the season is Cendra with
        // the number 3, and Lent counts its weeks from 0 on the Sunday after.
        assertDay("Cendra 3 C", 2016, 2, 10);
        assertDay("Cendra 3 C", 2016, 2, 13);
        assertDay("Quaresma 0 C", 2016, 2, 14);
        // 26 March 2016, the day before Easter, is still Lent, in its week 5.
        assertDay("Quaresma 5 C", 2016, 3, 26);
        // Ash Wednesday in March, its Sunday too.
        assertDay("Ord1 8 A", 2011, 3, 8);
        assertDay("Cendra 3 A", 2011, 3, 9);
        assertDay("Quaresma 0 A", 2011, 3, 13);
        // A second day's anyLiturgic leaves the first one's week alone.
        anyLiturgic first = new anyLiturgic(RuntimeEnvironment.getApplication(), 14, 1, 2016);
        new anyLiturgic(RuntimeEnvironment.getApplication(), 26, 2, 2016);
        // The first object still reads week 0 after the second one has worked out a day in Lent
        // week 5.
        assertEquals(0, first.getSetCicle());
    }

    @Test
    public void easterItsOctaveAndPentecost() {
        // Easter 2016 falls on 27 March; the octave runs through the next Sunday, 3 April, and the
        // Easter weeks start at 1 on the Monday after it.
        assertDay("8Pasqua 0 C", 2016, 3, 27);
        assertDay("8Pasqua 0 C", 2016, 4, 3);
        assertDay("Pasqua 1 C", 2016, 4, 4);
        assertDay("Pasqua 6 C", 2016, 5, 14);
        // Pentecost, 15 May 2016, already counts as ordinary time after Easter (Ord2), week 6,
        // while the ordinary time before Lent is Ord1.
        assertDay("Ord2 6 C", 2016, 5, 15);
        // Easter late in April: the octave ends in May and Pentecost falls in June.
        assertDay("8Pasqua 0 A", 2011, 5, 1);
        assertDay("Pasqua 1 A", 2011, 5, 2);
        assertDay("Pasqua 6 A", 2011, 6, 11);
        assertDay("Ord2 10 A", 2011, 6, 12);
    }

    @Test
    public void laudesTakesTheWeekdayRowAndNoAlleluiaInLent() throws Exception {
        // 8 March 2015 is a Sunday in Lent that takes row III.
        Main main = onDate(2015, Calendar.MARCH, 8);
        Activity sunday = open(main, R.id.but_Laudes);
        assertEquals("Laudes de Dium III", sunday.getTitle().toString());
        String text = text(sunday, R.id.text_display);
        // In Laudes the first psalm ends with "Glòria." and the second with "S'omet el Glòria.",
        // each after a blank line.
        assertTrue(text.contains("Laudes del diumenge de la setmana III, text1\n\nGlòria."));
        assertTrue(text.contains("Laudes del diumenge de la setmana III, text2\n\nS'omet el Glòria."));
        assertTrue(text.contains("Laudes del diumenge de la setmana III, AntZac"));
        assertTrue(text.contains("Laudes del diumenge de la setmana III, oraFi"));
        // Lent leaves out the Al·leluia that ordinary time adds, as the Laudes test in ScreensTest
        // shows.
        assertFalse(text.contains("Al·leluia"));

        // Picking again on the same Main replaces its date, and the next button press reads the
        // new one.
        pickDate(main, 2015, Calendar.MARCH, 11);
        Activity wednesday = open(main, R.id.but_Laudes);
        assertEquals("Laudes de Dimx III", wednesday.getTitle().toString());
        assertTrue(text(wednesday, R.id.text_display).contains("Laudes del dimecres de la setmana III, Himne"));
    }

    @Test
    public void vespresOfSaturdayAndSunday() throws Exception {
        Main main = onDate(2016, Calendar.JULY, 16);
        Activity saturday = open(main, R.id.but_Vespres);
        // On Saturday 16 July 2016 the office is the first Vespres of Sunday from row IV, with the
        // Sunday texts taken from the entries for Sunday 15.
        assertEquals("Vespres 1 de Dium IV", saturday.getTitle().toString());
        String text = text(saturday, R.id.text_display);
        assertTrue(text.contains("Vespres 1 del diumenge de la setmana IV, Ant1"));
        assertTrue(text.contains("Diumenge 15 de durant l'any, M1antC"));
        assertTrue(text.contains("Diumenge 15 de durant l'any, textOraDiu"));

        pickDate(main, 2016, Calendar.JULY, 17);
        Activity sunday = open(main, R.id.but_Vespres);
        // On Sunday it is the second Vespres, and the Sunday texts move on to Sunday 16.
        assertEquals("Vespres 2 de Dium IV", sunday.getTitle().toString());
        text = text(sunday, R.id.text_display);
        assertTrue(text.contains("Vespres 2 del diumenge de la setmana IV, Ant1"));
        assertTrue(text.contains("Diumenge 16 de durant l'any, M2antC"));

        // Saturday of week IV: the next week's first row is row 1 again.
        pickDate(main, 2016, Calendar.JULY, 23);
        Activity wrapped = open(main, R.id.but_Vespres);
        assertEquals("Vespres 1 de Dium I", wrapped.getTitle().toString());
        assertTrue(text(wrapped, R.id.text_display).contains("Vespres 1 del diumenge de la setmana I, Ant1"));
    }

    @Test
    public void completesWithTwoPsalms() throws Exception {
        Activity wednesday = open(onDate(2016, Calendar.JULY, 20), R.id.but_Completes);
        assertEquals("Compl de Dimx IV", wednesday.getTitle().toString());
        String text = text(wednesday, R.id.text_display);
        // With two psalms the antiphons are numbered; Monday's single psalm in ScreensTest has a
        // plain "Ant.".
        assertTrue(text.contains("Ant. 1. Completes del dimecres, ant1"));
        assertTrue(text.contains("Ant. 2. Completes del dimecres, ant2\n\nCompletes del dimecres, titol2"
                + "\n\nCompletes del dimecres, salm2\n\nGlòria."));
    }

    @Test
    public void datePickerTakesYears2001To2036Only() throws Exception {
        Main main = onDate(2000, Calendar.DECEMBER, 31);
        // A date outside 2001 to 2036 brings up this toast, and its OK changes nothing.
        assertEquals("Només pots posar\nuna data compresa entre\n2001 i 2036", ShadowToast.getTextOfLatestToast());
        // These values are captured after the rejected date, so the 2037 pick must leave both the
        // date line and the summary as they were.
        String today = text(main, R.id.dataTOTAL);
        String summary = text(main, R.id.desDiaLit);
        pickDate(main, 2037, Calendar.JANUARY, 1);
        assertEquals(today, text(main, R.id.dataTOTAL));
        assertEquals(summary, text(main, R.id.desDiaLit));

        pickDate(main, 2001, Calendar.JANUARY, 1);
        // The date line is day/month/year, with the month counted from 1 and no zero padding.
        assertEquals("1/1/2001", text(main, R.id.dataTOTAL));
        pickDate(main, 2036, Calendar.DECEMBER, 31);
        assertEquals("31/12/2036", text(main, R.id.dataTOTAL));
        assertTrue(text(main, R.id.desDiaLit).endsWith("Any C"));
    }
}
