/*
 * Copies a prebuilt SQLite file from the app assets into the app's databases folder when no such
 * file exists yet. It then turns rows of that file into formatted texts ready for display. The
 * three text builders read day and cycle values from the "myPrefsFile" shared preferences and turn
 * them into a row id. Each queries one row and appends its columns between fixed texts into a
 * SpannableStringBuilder, colouring headings and V./R. labels red. All queries go through one
 * static SQLiteDatabase handle, so createDataBase must run before the handle is opened by
 * getMyWritableDatabase or openDataBase, and every query method needs that handle open.
 */
package com.cylavik.litcat;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Subclasses SQLiteOpenHelper only to get its database path and version handling. The tables are
 * never created here: onCreate and onUpgrade do nothing, and the content comes from the copied
 * asset file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * The same name serves as the asset file name read by copyDataBase and as the file name under
	 * the databases folder, so both must match for the copy and the later open to refer to one
	 * file.
	 */
	private static final String DB_NAME = "LitDB-3.1.db";
	/**
	 * Passed to the helper and also written into the copied file by copyDataBase. With matching
	 * stored and helper versions, SQLiteOpenHelper neither calls onCreate nor onUpgrade on later
	 * opens.
	 */
	private static final int DATABASE_VERSION = 1;
	private final Context myContext;
	/**
	 * Static, so one handle is shared by every DatabaseHelper instance and every query method
	 * below. It stays null until getMyWritableDatabase or openDataBase assigns it, and close()
	 * resets it to null.
	 */
	private static SQLiteDatabase myWritableDb;
	private static final String TAG = "DatabaseHelper";

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		// Kept for asset access, the files directory used to build paths, and the shared
		// preferences read by the text builders.
		myContext = context;
	}

	/**
	 * Left empty so that the file created by getReadableDatabase in createDataBase stays without
	 * tables until copyDataBase overwrites it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// empty method, the database is copied from the assets
	}

	/**
	 * Left empty: with the copied file's version set to DATABASE_VERSION, no upgrade step runs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// do nothing
	}

	/**
	 * Lazily (re)opens the shared handle. A handle that was closed elsewhere is replaced rather
	 * than returned, so callers get an open database after this call.
	 */
	public SQLiteDatabase getMyWritableDatabase() {
		// A non-null but closed handle also triggers a reopen, for example after close() ran in
		// another instance.
		if ((myWritableDb == null) || (!myWritableDb.isOpen())) {
			myWritableDb = this.getWritableDatabase();
		}

		return myWritableDb;
	}

	@Override
	public void close() {
		// Closes the helper's own database first, then the shared static handle. The field is set
		// to null so the next getMyWritableDatabase call opens a fresh handle instead of reusing a
		// closed one.
		super.close();
		if (myWritableDb != null) {
			myWritableDb.close();
			myWritableDb = null;
		}
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		// Only a missing file triggers the copy, so an existing file (including one the user's
		// data changed) is never overwritten on later starts.
		boolean dbExist = databaseExists();
		if (!dbExist) {
			// By calling this method and empty database will be created into
			// the default system path of your application so we are going be
			// able to overwrite that database with our database.
			this.getReadableDatabase();
			// Closes the empty database just created by getReadableDatabase before copyDataBase
			// writes over the same file. This also clears the static handle through the overridden
			// close().
			this.close();
			// An IOException from the copy is rethrown as an Error, so a failed copy ends the call
			// abnormally instead of returning as if the database were ready.
			try {
				copyDataBase();
			} catch (IOException e) {
				// The original IOException is not attached to the Error; only this message is
				// carried.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean databaseExists() {
		// Stays false unless the file check below finds the file.
		boolean checkdb = false;
		try {
			// Builds the databases path by replacing "files" in the absolute files-directory path
			// with "databases" and appending DB_NAME. getDatabasePath builds the target from the
			// files directory's parent instead.
			String myPath = myContext.getFilesDir().getAbsolutePath().replace("files", "databases")+ File.separator + DB_NAME;
			File dbfile = new File(myPath);
			// Only the file's presence is checked; an empty or partial file still counts as
			// existing and will not be recopied.
			checkdb = dbfile.exists();
		} catch (SQLiteException e) {
			// database doesn't exist yet.
			System.out.println("Database doesn't exist");
		}

		// Returns false when the path could not be checked, which sends createDataBase into the
		// copy branch.
		return checkdb;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring ByteStream.
	 * */
	private void copyDataBase() throws IOException {
		Log.d(TAG, "copyDatabase()");
		// Opens the asset with the same name as the target file; a missing asset makes this throw
		// IOException, which createDataBase turns into an Error.
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName=getDatabasePath();
		OutputStream myOutput = new FileOutputStream(outFileName);
		// Copies in 1024-byte chunks. read returns -1 at end of stream, which ends the loop, and
		// only the bytes actually read in each pass are written.
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Set the version of the copied database
		try {
			SQLiteDatabase checkDB;
			// Reopens the freshly written file read-write only to store the version number in it,
			// so the helper later treats it as already at DATABASE_VERSION.
			checkDB = SQLiteDatabase.openDatabase(getDatabasePath(), null, SQLiteDatabase.OPEN_READWRITE);
			// If opening fails with SQLiteException the catch below ignores it and the file keeps
			// whatever version the asset carried.
			checkDB.setVersion(DATABASE_VERSION);
			checkDB.close();
		} catch (SQLiteException e) {
			/* Its empty because there is nothing to do */
		}

		// Close the streams
		myOutput.flush();
		// Closing the output stream releases the file handle on the copied database; the input
		// stream is closed after it.
		myOutput.close();
		myInput.close();
	}
	
	private String getDatabasePath() {
		// Builds the file path from the parent of the files directory plus "/databases/" and
		// DB_NAME. This path is the copy target and the file opened by openDataBase.
		return myContext.getFilesDir().getParentFile().getAbsolutePath() + "/databases/" + DB_NAME;
	}

	/**
	 * Builds the morning hour text. It reads the week-in-cycle, weekday, cycle number, year letter
	 * and period settings, and turns the week and weekday into a LaudesOrdinari row id. Fixed
	 * texts and that row's columns are then appended in order. On Sundays in the "Ord1"/"Ord2"
	 * periods, the canticle antiphon and closing prayer are replaced from the diumDurantAny row.
	 * The shared handle must already be open, or rawQuery fails on the null field.
	 */
	public SpannableStringBuilder getLaudes() {
		Cursor c;

		SharedPreferences settings = myContext.getSharedPreferences("myPrefsFile", Context.MODE_PRIVATE);
		// Missing preferences default to 0 for the numbers and to "Error ..." strings for the text
		// values. Those strings never equal "Quaresma", "Ord1" or "Ord2", so the default texts are
		// used.
		int NSC = settings.getInt("numSetCicle", 0);
		int NDS = settings.getInt("numDiaSet", 0);
		// The stored cycle number is 0-based; adding 1 gives the diumDurantAny row id used for the
		// Sunday overrides, e.g. stored 4 selects idDiu 5.
		int NC = settings.getInt("numCicle", 0) + 1;
		String anyABC = settings.getString("anyABC", "Error anyABC");
		String tempsLit = settings.getString("tempsLit",
				"Error tempsLit");

		// The stored week is 0-based too; after this increment NSC counts weeks from 1, so each
		// week owns a block of seven row ids starting at (NSC - 1) * 7 + 1.
		NSC = NSC + 1;

		int idDB = 0;
		// Weekday 7 maps to the first row of the week's block, and weekdays 1 to 6 map to the
		// following rows. Example: stored week 1 gives NSC 2. Weekday 7 gives 7 + 1 = 8, and
		// weekday 3 gives 7 + 3 + 1 = 11.
		if (NDS == 7) {
			idDB = (NSC - 1) * 7 + 1;
		} else {
			idDB = (NSC - 1) * 7 + NDS + 1;
		}

		// Fixed canticle text, appended after whichever antiphon is chosen below.
		String zacaries = "Beneït sigui el Senyor, Déu d'Israel, \nha visitat el seu poble i l’ha redimit. \nFa que s’aixequi un salvador poderós \na la casa de David, el seu servent, \ncom ho havia anunciat, de temps antic, \nper boca dels seus sants profetes.\n\nAixí ens salva alliberant-nos dels enemics, \nde les mans dels qui ens volen mal, \nmogut per l’amor que el fa fidel als nostres pares,\npel record de l’aliança santa, \nque jurà al nostre pare Abraham,\n\nprometent de concedir-nos que, \nsense por, lliures dels enemics, \nli donem culte amb santedat i justícia tota la vida.\n\nI a tu, infant, et diran profeta de l’Altíssim,\nperquè aniràs al davant del Senyor \na preparar els seus camins.\n\nFaràs saber al poble que li ve la salvació,\nel perdó dels seus pecats, \nper l’amor entranyable del nostre Déu.\n\nPerquè ens estima ens visitarà un sol, \nque ve del cel, \nper il·luminar els qui viuen a la fosca, \na les ombres de la mort,\ni guiar els nostres passos per camins de pau.";
		String gloria = "Glòria al Pare i al Fill i a l'Esperit Sant. Com era al principi, ara i sempre, i pels segles dels segles. Amén.";

		// The id is an int, so it is concatenated straight into the SQL. If no row has this id,
		// moveToFirst returns false and the first get call below throws.
		c = myWritableDb.rawQuery("SELECT * from LaudesOrdinari WHERE idLaudes = "
				+ idDB, null);
		c.moveToFirst();

		// Column positions are looked up by name. A name absent from the table yields -1, and
		// reading at -1 fails.
		int iHimne = c.getColumnIndex("Himne");
		int iAnt1 = c.getColumnIndex("Ant1");
		int ititol1 = c.getColumnIndex("titol1");
		int itext1 = c.getColumnIndex("text1");
		// The first psalm's glory flag is read from column "calGloria", while the second and third
		// use "calGloria2" and "calGloria3".
		int icalGloria1 = c.getColumnIndex("calGloria");
		int iAnt2 = c.getColumnIndex("Ant2");
		int ititol2 = c.getColumnIndex("titol2");
		int itext2 = c.getColumnIndex("text2");
		int icalGloria2 = c.getColumnIndex("calGloria2");
		int iAnt3 = c.getColumnIndex("Ant3");
		int ititol3 = c.getColumnIndex("titol3");
		int itext3 = c.getColumnIndex("text3");
		int icalGloria3 = c.getColumnIndex("calGloria3");
		int iversetLectBreu = c.getColumnIndex("versetLectBreu");
		int itextLectBreu = c.getColumnIndex("textLectBreu");
		int irespBreu1 = c.getColumnIndex("respBreu1");
		int irespBreu2 = c.getColumnIndex("respBreu2");
		int irespBreu3 = c.getColumnIndex("respBreu3");
		int iAntZac = c.getColumnIndex("AntZac");
		int ipregs = c.getColumnIndex("pregs");
		int ioraFi = c.getColumnIndex("oraFi");
		
		SpannableStringBuilder LaudesAvui = new SpannableStringBuilder();
		
		String aux;
		
		//"V. "
		aux = "V. ";
		// Each label is wrapped in its own SpannableString so the red colour covers only the
		// label. Plain strings appended afterwards carry no span, because appending a spanned
		// string keeps its spans and a plain one adds none.
		SpannableString VSpan = new SpannableString(aux);
		VSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(VSpan);
		LaudesAvui.append("Sigueu amb nosaltres, Déu nostre.\n");
		//"R. "
		String Rinv="R. ";
		SpannableString RSpan = new SpannableString(Rinv);
		RSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, Rinv.length(), 0);
		LaudesAvui.append(RSpan);
		
		LaudesAvui.append("Senyor, veniu a ajudar-nos.\n\n");
		LaudesAvui.append(gloria);

		
		// Every period except "Quaresma" adds the alleluia after the opening doxology.
		if (!tempsLit.equals("Quaresma")) {
			
			LaudesAvui.append(" Al·leluia.");
		}
		
		LaudesAvui.append("\n\n");
		
		//"HIMNE\n\n"
		aux = "HIMNE\n\n";
		SpannableString auxSpan1 = new SpannableString(aux);
		auxSpan1.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan1);
		
		// The hymn column is followed by a fixed " Amén." without its own span.
		LaudesAvui.append(c.getString(iHimne)+" Amén.\n\n");
		
		//"SALMÒDIA\n\n"
		aux = "SALMÒDIA\n\n";
		SpannableString auxSpan2 = new SpannableString(aux);
		auxSpan2.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan2);
		//"Ant. 1. "
		aux = "Ant. 1. ";
		SpannableString auxSpan3 = new SpannableString(aux);
		auxSpan3.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan3);
		
		// Each psalm follows the same pattern: numbered antiphon, red title, psalm text with a
		// glory line, then the same antiphon repeated under an unnumbered "Ant." label.
		LaudesAvui.append(c.getString(iAnt1)+"\n\n");
		//"" + "\n\n"
		aux = c.getString(ititol1)+"\n\n";
		SpannableString auxSpan4 = new SpannableString(aux);
		auxSpan4.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan4);
		
		// A flag of exactly 1 appends "Glòria."; any other value, including 0 or NULL read as 0,
		// appends the line saying it is omitted.
		if (c.getInt(icalGloria1) == 1) // Conté gloria
		{
			
			LaudesAvui.append(c.getString(itext1)+"\n\nGlòria.\n\n");
		} else {
			LaudesAvui.append(c.getString(itext1)+"\n\nS'omet el Glòria.\n\n");
		}
		//"Ant. "
		aux = "Ant. ";
		SpannableString auxSpan5 = new SpannableString(aux);
		auxSpan5.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan5);
		
		LaudesAvui.append(c.getString(iAnt1)+"\n\n");
		//"Ant. 2. "
		aux = "Ant. 2. ";
		SpannableString auxSpan6 = new SpannableString(aux);
		auxSpan6.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan6);
		
		LaudesAvui.append(c.getString(iAnt2)+"\n\n");
		//"" + "\n\n"
		aux = c.getString(ititol2)+"\n\n";
		SpannableString auxSpan7 = new SpannableString(aux);
		auxSpan7.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan7);
		
		if (c.getInt(icalGloria2) == 1) // Conté gloria
		{
			
			LaudesAvui.append(c.getString(itext2)+"\n\nGlòria.\n\n");
		} else {
			
			LaudesAvui.append(c.getString(itext2)+"\n\nS'omet el Glòria.\n\n");
		}
		
		//"Ant. "
		aux = "Ant. ";
		SpannableString auxSpan8 = new SpannableString(aux);
		auxSpan8.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan8);
		
		LaudesAvui.append(c.getString(iAnt2)+"\n\n");
		//"Ant. 3. "
		aux = "Ant. 3. ";
		SpannableString auxSpan9 = new SpannableString(aux);
		auxSpan9.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan9);
		
		LaudesAvui.append(c.getString(iAnt3)+"\n\n");
		//"" + "\n\n"
		aux = c.getString(ititol3)+"\n\n";
		SpannableString auxSpan10 = new SpannableString(aux);
		auxSpan10.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan10);
		
		if (c.getInt(icalGloria3) == 1) // Conté gloria
		{
			
			LaudesAvui.append(c.getString(itext3)+"\n\nGlòria.\n\n");
		} else {
			
			LaudesAvui.append(c.getString(itext3)+"\n\nS'omet el Glòria.\n\n");
		}
		//"Ant. "
		aux = "Ant. ";
		SpannableString auxSpan11 = new SpannableString(aux);
		auxSpan11.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan11);
		
		LaudesAvui.append(c.getString(iAnt3)+"\n\n");
		// "LECTURA BREU   "
		aux = "LECTURA BREU   " + c.getString(iversetLectBreu)+"\n\n";
		SpannableString auxSpan12 = new SpannableString(aux);
		auxSpan12.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan12);
		
		LaudesAvui.append(c.getString(itextLectBreu)+"\n\n");
		// "RESPONSORI BREU\n\nV. "
		aux = "RESPONSORI BREU\n\nV. ";
		SpannableString auxSpan13 = new SpannableString(aux);
		auxSpan13.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan13);
		
		// The short responsory is assembled from three columns: respBreu1 and respBreu2 make the
		// full response said twice, respBreu3 is the verse, and respBreu2 alone is the shortened
		// reply.
		LaudesAvui.append(c.getString(irespBreu1)+" "+ c.getString(irespBreu2)+"\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan14 = new SpannableString(aux);
		auxSpan14.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan14);
		
		LaudesAvui.append(c.getString(irespBreu1)+" "+c.getString(irespBreu2)+"\n\n");
		// "V. "
		aux = "V. ";
		SpannableString auxSpan15 = new SpannableString(aux);
		auxSpan15.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan15);
		
		LaudesAvui.append(c.getString(irespBreu3)+"\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan16 = new SpannableString(aux);
		auxSpan16.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan16);
		
		// Only the second half of the response is repeated here, unlike the full response before
		// and after.
		LaudesAvui.append(c.getString(irespBreu2)+"\n\n");
		// "V. "
		aux = "V. ";
		SpannableString auxSpan17 = new SpannableString(aux);
		auxSpan17.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan17);
		LaudesAvui.append("Glòria al Pare i al Fill i a l'Esperit Sant.\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan18 = new SpannableString(aux);
		auxSpan18.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan18);
		
		// After the doxology verse the full two-part response closes the responsory.
		LaudesAvui.append(c.getString(irespBreu1)+" "+c.getString(irespBreu2)+"\n\n");
		// "CÀNTIC DE ZACARIES\n\nAnt. "

		aux = "CÀNTIC DE ZACARIES\n\nAnt. ";
		SpannableString auxSpan19 = new SpannableString(aux);
		auxSpan19.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan19);
		// Starts from the weekday row's antiphon; the Sunday branch below may replace it before
		// anything is appended.
		String antZacaries = c.getString(iAntZac);
		
		
		// The override applies only when the period is "Ord1" or "Ord2" and the weekday is 7;
		// every other case keeps the LaudesOrdinari value.
		if (tempsLit.equals("Ord1") || tempsLit.equals("Ord2")) {
			if (NDS == 7) {
				Cursor cDiu = myWritableDb
						.rawQuery("SELECT * from diumDurantAny WHERE idDiu = "
								+ NC, null);
				cDiu.moveToFirst();
				int iAntZacDiu = cDiu.getColumnIndex("Zant"
						+ anyABC);
				// The column name is "Zant" followed by the stored year value, so a year value
				// with no matching column gives index -1 and this read fails.
				antZacaries = cDiu.getString(iAntZacDiu);
				cDiu.close();
			}
		}
		
		// The chosen antiphon is printed before and after the fixed canticle, so both places
		// always show the same text.
		LaudesAvui.append(antZacaries+"\n"+"\n"+zacaries+"\n"+"\n"+ "Glòria."+"\n"+"\n");
		// "Ant. "

		aux = "Ant. ";
		SpannableString auxSpan199 = new SpannableString(aux);
		auxSpan199.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan199);
		
		LaudesAvui.append(antZacaries+"\n"+"\n");

		// "PREGÀRIES\n\n"
		aux = "PREGÀRIES\n\n";
		SpannableString auxSpan20 = new SpannableString(aux);
		auxSpan20.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan20);
		
		LaudesAvui.append(c.getString(ipregs)+" Pare nostre.\n\n");
		// "ORACIÓ\n\n"
		aux = "ORACIÓ\n\n";
		SpannableString auxSpan21 = new SpannableString(aux);
		auxSpan21.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan21);
		
		// Same pattern as the antiphon: the row's prayer is the default, replaced on Sundays of
		// "Ord1"/"Ord2" by textOraDiu from the same diumDurantAny row.
		String oraFi = c.getString(ioraFi);
		if (tempsLit.equals("Ord1") || tempsLit.equals("Ord2")) {

			// A second query on the same diumDurantAny row is made here rather than reusing the
			// earlier cursor, which was already closed.
			if (NDS == 7) {
				Cursor cOra = myWritableDb
						.rawQuery("SELECT * from diumDurantAny WHERE idDiu = "
								+ NC, null);
				cOra.moveToFirst();
				int iOraDiu = cOra.getColumnIndex("textOraDiu");
				oraFi = cOra.getString(iOraDiu);
				cOra.close();
			}
			
		}
		
		// Because the left operand is a String, the two '\n' chars are concatenated as text rather
		// than added as numbers.
		LaudesAvui.append(oraFi+'\n'+'\n');
		
		// "CONCLUSIÓ\n\n"
		aux = "CONCLUSIÓ\n\n";
		SpannableString auxSpan22 = new SpannableString(aux);
		auxSpan22.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan22);
		
		LaudesAvui.append("Que el Senyor ens beneeixi, ens guardi de tot mal i ens dugui a la vida eterna.\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan23 = new SpannableString(aux);
		auxSpan23.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		LaudesAvui.append(auxSpan23);
		
		LaudesAvui.append("Amén.\n");

		// The main cursor stays open until every column has been read and is closed just before
		// returning.
		c.close();
		return LaudesAvui;
	}

	/**
	 * Builds the evening hour text with the same layout as getLaudes but from VespresOrdinari and
	 * the Magnificat. Weekday 6 reads the next week's first row and the diumDurantAny column
	 * prefixed "M1ant"; weekday 7 uses "M2ant". Both weekdays take the Sunday prayer in the
	 * "Ord1"/"Ord2" periods. The shared handle must already be open.
	 */
	public SpannableStringBuilder getVespres() {

		Cursor c;

		SharedPreferences settings = myContext.getSharedPreferences("myPrefsFile", Context.MODE_PRIVATE);
		int NSC = settings.getInt("numSetCicle", 0);
		int NDS = settings.getInt("numDiaSet", 0);
		// Same 1-based conversion as in getLaudes: the cycle number selects the diumDurantAny row.
		int NC = settings.getInt("numCicle", 0) + 1;
		String anyABC = settings.getString("anyABC", "Error anyABC");
		String tempsLit = settings.getString("tempsLit",
				"Error tempsLit");

		NSC = NSC + 1;
		int idDB = 0;
		// Weekday 6 points at the first row of the following week's block. Example: stored week 1
		// gives NSC 2 and 2 * 7 + 1 = 15.
		if (NDS == 6) {
			idDB = (NSC * 7) + 1;
			// After the fourth week (4 * 7 + 1 = 29) the id goes back to 1, the first week's first
			// row.
			if (idDB == 29) {
				idDB = 1;
			}
		} else if (NDS == 7) {
			// Weekday 7 uses the second row of its own week's block, e.g. NSC 2 gives 7 + 2 = 9.
			idDB = (NSC - 1) * 7 + 2;
		} else {
			// Other weekdays sit one row further than in getLaudes. Example: NSC 1 and weekday 5
			// give 0 + 5 + 2 = 7.
			idDB = (NSC - 1) * 7 + NDS + 2;
		}

		String magnificat = "La meva ànima magnifica el Senyor,\nel meu esperit celebra el Déu que em salva,\nperquè ha mirat la petitesa de la seva serventa.\n\nDes d’ara totes les generacions\nem diran benaurada,\nperquè el Totpoderós obra en mi meravelles.\n\nEl seu nom és sant,\ni l’amor que té als qui creuen en ell\ns’estén de generació en generació.\n\nLes obres del seu braç són potents:\ndispersa els homes de cor altiu,\nderroca els poderosos del soli\ni exalça els humils.\nOmple de béns els pobres,\ni els rics se’n tornen sense res.\n\nHa protegit Israel, el seu servent,\ncom ho havia promès als nostres pares;\ns’ha recordat del seu amor a Abraham\ni a la seva descendència per sempre.";
		String gloria = "Glòria al Pare i al Fill i a l'Esperit Sant. Com era al principi, ara i sempre, i pels segles dels segles. Amén.";

		// If no row has this id, moveToFirst returns false and the reads below throw.
		c = myWritableDb.rawQuery(
				"SELECT * from VespresOrdinari WHERE idVespres = "
						+ idDB, null);
		c.moveToFirst();

		int iHimne = c.getColumnIndex("Himne");
		int iAnt1 = c.getColumnIndex("Ant1");
		int ititol1 = c.getColumnIndex("titol1");
		int itext1 = c.getColumnIndex("text1");
		// Unlike the morning table, all three glory flags here carry a digit suffix.
		int icalGloria1 = c.getColumnIndex("calGloria1");
		int iAnt2 = c.getColumnIndex("Ant2");
		int ititol2 = c.getColumnIndex("titol2");
		int itext2 = c.getColumnIndex("text2");
		int icalGloria2 = c.getColumnIndex("calGloria2");
		int iAnt3 = c.getColumnIndex("Ant3");
		int ititol3 = c.getColumnIndex("titol3");
		int itext3 = c.getColumnIndex("text3");
		int icalGloria3 = c.getColumnIndex("calGloria3");
		int iversetLectBreu = c.getColumnIndex("versetLectBreu");
		int itextLectBreu = c.getColumnIndex("textLectBreu");
		int irespBreu1 = c.getColumnIndex("respBreu1");
		int irespBreu2 = c.getColumnIndex("respBreu2");
		int irespBreu3 = c.getColumnIndex("respBreu3");
		int iAntMagnificat = c.getColumnIndex("AntMagnificat");
		int ipregs = c.getColumnIndex("pregs");
		int ioraFi = c.getColumnIndex("oraFi");
		
		SpannableStringBuilder VespresAvui = new SpannableStringBuilder();
		
		String aux;
		//"V. "
		aux = "V. ";
		SpannableString VSpan = new SpannableString(aux);
		VSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(VSpan);
		
		VespresAvui.append("Sigueu amb nosaltres, Déu nostre.\n");
		//"R. "
		String Rinv="R. ";
		SpannableString RSpan = new SpannableString(Rinv);
		RSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, Rinv.length(), 0);
		VespresAvui.append(RSpan);
		
		VespresAvui.append("Senyor, veniu a ajudar-nos.\n\n");
		VespresAvui.append(gloria);

		
		// The alleluia is left out only when the period is exactly "Quaresma".
		if (!tempsLit.equals("Quaresma")) {
			
			VespresAvui.append(" Al·leluia.");
		}
		
		VespresAvui.append("\n\n");
		
		//"HIMNE\n\n"
		aux = "HIMNE\n\n";
		SpannableString auxSpan1 = new SpannableString(aux);
		auxSpan1.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan1);
		
		VespresAvui.append(c.getString(iHimne)+" Amén.\n\n");
		
		//"SALMÒDIA\n\n"
		aux = "SALMÒDIA\n\n";
		SpannableString auxSpan2 = new SpannableString(aux);
		auxSpan2.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan2);
		//"Ant. 1. "
		aux = "Ant. 1. ";
		SpannableString auxSpan3 = new SpannableString(aux);
		auxSpan3.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan3);
		
		VespresAvui.append(c.getString(iAnt1)+"\n\n");
		//"" + "\n\n"
		aux = c.getString(ititol1)+"\n\n";
		SpannableString auxSpan4 = new SpannableString(aux);
		auxSpan4.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan4);
		
		if (c.getInt(icalGloria1) == 1) // Conté gloria
		{
			
			VespresAvui.append(c.getString(itext1)+"\n\nGlòria.\n\n");
		} else {
			VespresAvui.append(c.getString(itext1)+"\n\nS'omet el Glòria.\n\n");
		}
		//"Ant. "
		aux = "Ant. ";
		SpannableString auxSpan5 = new SpannableString(aux);
		auxSpan5.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan5);
		
		VespresAvui.append(c.getString(iAnt1)+"\n\n");
		//"Ant. 2. "
		aux = "Ant. 2. ";
		SpannableString auxSpan6 = new SpannableString(aux);
		auxSpan6.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan6);
		
		VespresAvui.append(c.getString(iAnt2)+"\n\n");
		//"" + "\n\n"
		aux = c.getString(ititol2)+"\n\n";
		SpannableString auxSpan7 = new SpannableString(aux);
		auxSpan7.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan7);
		
		if (c.getInt(icalGloria2) == 1) // Conté gloria
		{
			
			VespresAvui.append(c.getString(itext2)+"\n\nGlòria.\n\n");
		} else {
			
			VespresAvui.append(c.getString(itext2)+"\n\nS'omet el Glòria.\n\n");
		}
		
		//"Ant. "
		aux = "Ant. ";
		SpannableString auxSpan8 = new SpannableString(aux);
		auxSpan8.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan8);
		
		VespresAvui.append(c.getString(iAnt2)+"\n\n");
		//"Ant. 3. "
		aux = "Ant. 3. ";
		SpannableString auxSpan9 = new SpannableString(aux);
		auxSpan9.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan9);
		
		VespresAvui.append(c.getString(iAnt3)+"\n\n");
		//"" + "\n\n"
		aux = c.getString(ititol3)+"\n\n";
		SpannableString auxSpan10 = new SpannableString(aux);
		auxSpan10.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan10);
		
		if (c.getInt(icalGloria3) == 1) // Conté gloria
		{
			
			VespresAvui.append(c.getString(itext3)+"\n\nGlòria.\n\n");
		} else {
			
			VespresAvui.append(c.getString(itext3)+"\n\nS'omet el Glòria.\n\n");
		}
		//"Ant. "
		aux = "Ant. ";
		SpannableString auxSpan11 = new SpannableString(aux);
		auxSpan11.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan11);
		
		VespresAvui.append(c.getString(iAnt3)+"\n\n");
		// "LECTURA BREU   "
		aux = "LECTURA BREU   " + c.getString(iversetLectBreu)+"\n\n";
		SpannableString auxSpan12 = new SpannableString(aux);
		auxSpan12.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan12);
		
		VespresAvui.append(c.getString(itextLectBreu)+"\n\n");
		// "RESPONSORI BREU\n\nV. "
		aux = "RESPONSORI BREU\n\nV. ";
		SpannableString auxSpan13 = new SpannableString(aux);
		auxSpan13.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan13);
		
		// The short responsory follows the same three-column layout as in getLaudes.
		VespresAvui.append(c.getString(irespBreu1)+" "+ c.getString(irespBreu2)+"\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan14 = new SpannableString(aux);
		auxSpan14.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan14);
		
		VespresAvui.append(c.getString(irespBreu1)+" "+c.getString(irespBreu2)+"\n\n");
		// "V. "
		aux = "V. ";
		SpannableString auxSpan15 = new SpannableString(aux);
		auxSpan15.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan15);
		
		VespresAvui.append(c.getString(irespBreu3)+"\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan16 = new SpannableString(aux);
		auxSpan16.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan16);
		
		VespresAvui.append(c.getString(irespBreu2)+"\n\n");
		// "V. "
		aux = "V. ";
		SpannableString auxSpan17 = new SpannableString(aux);
		auxSpan17.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan17);
		VespresAvui.append("Glòria al Pare i al Fill i a l'Esperit Sant.\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan18 = new SpannableString(aux);
		auxSpan18.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan18);
		
		VespresAvui.append(c.getString(irespBreu1)+" "+c.getString(irespBreu2)+"\n\n");
		// "CÀNTIC DE MARIA\n\n"

		aux = "CÀNTIC DE MARIA\n\nAnt. ";
		SpannableString auxSpan19 = new SpannableString(aux);
		auxSpan19.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan19);
		// Default antiphon from the weekday row, possibly replaced below before it is appended
		// twice.
		String antMagnificat = c.getString(iAntMagnificat);
		
		
		if (tempsLit.equals("Ord1") || tempsLit.equals("Ord2")) {
			// Within "Ord1"/"Ord2", weekday 6 reads column "M1ant" plus the year value and weekday
			// 7 reads "M2ant" plus the year value. Both come from diumDurantAny row NC; other
			// weekdays keep the default.
			if (NDS == 6) {
				Cursor cDiu = myWritableDb
						.rawQuery("SELECT * from diumDurantAny WHERE idDiu = "
								+ NC, null);
				cDiu.moveToFirst();
				int iAntMagnificatDiu = cDiu.getColumnIndex("M1ant"
						+ anyABC);
				antMagnificat = cDiu.getString(iAntMagnificatDiu);
				cDiu.close();
			}else if (NDS == 7) {
				Cursor cDiu = myWritableDb
						.rawQuery("SELECT * from diumDurantAny WHERE idDiu = "
								+ NC, null);
				cDiu.moveToFirst();
				int iAntMagnificatDiu = cDiu.getColumnIndex("M2ant"
						+ anyABC);
				antMagnificat = cDiu.getString(iAntMagnificatDiu);
				cDiu.close();
			}
		}
		
		VespresAvui.append(antMagnificat+"\n"+"\n"+magnificat+"\n"+"\n"+ "Glòria."+"\n"+"\n");
		// "Ant. "

		aux = "Ant. ";
		SpannableString auxSpan199 = new SpannableString(aux);
		auxSpan199.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan199);
		
		VespresAvui.append(antMagnificat+"\n"+"\n");

		// "PREGÀRIES\n\n"
		aux = "PREGÀRIES\n\n";
		SpannableString auxSpan20 = new SpannableString(aux);
		auxSpan20.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan20);
		
		VespresAvui.append(c.getString(ipregs)+" Pare nostre.\n\n");
		// "ORACIÓ\n\n"
		aux = "ORACIÓ\n\n";
		SpannableString auxSpan21 = new SpannableString(aux);
		auxSpan21.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan21);
		
		String oraFi = c.getString(ioraFi);
		// Unlike the morning hour, the Sunday prayer also replaces the default on weekday 6. Both
		// weekdays read textOraDiu from the same cycle row.
		if ((tempsLit.equals("Ord1") || tempsLit.equals("Ord2")) && (NDS == 6 || NDS==7)) {

		
				Cursor cOra = myWritableDb
						.rawQuery("SELECT * from diumDurantAny WHERE idDiu = "
								+ NC, null);
				cOra.moveToFirst();
				int iOraDiu = cOra.getColumnIndex("textOraDiu");
				oraFi = cOra.getString(iOraDiu);
				cOra.close();
			
		}
		
		// String concatenation turns the two chars into two newlines after the prayer.
		VespresAvui.append(oraFi+'\n'+'\n');
		
		// "CONCLUSIÓ\n\n"
		aux = "CONCLUSIÓ\n\n";
		SpannableString auxSpan22 = new SpannableString(aux);
		auxSpan22.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan22);
		
		VespresAvui.append("Que el Senyor ens beneeixi, ens guardi de tot mal i ens dugui a la vida eterna.\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan23 = new SpannableString(aux);
		auxSpan23.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		VespresAvui.append(auxSpan23);
		
		VespresAvui.append("Amén.\n");

		c.close();
		return VespresAvui;
	}

	/**
	 * Builds the night prayer text. Only the weekday and period settings are read, the weekday is
	 * used directly as the CompletesOrdinari row id, and most of the text is fixed. The row
	 * supplies the psalms, the reading and the prayer, and a flag decides whether a second psalm
	 * appears. The shared handle must already be open.
	 */
	public SpannableStringBuilder getCompletes() {

		Cursor c;

		SharedPreferences settings = myContext.getSharedPreferences("myPrefsFile", Context.MODE_PRIVATE);
		// With no stored weekday the default 0 is used as the row id; if no row has id 0 the first
		// read after moveToFirst throws.
		int NDS = settings.getInt("numDiaSet", 0);
		String tempsLit = settings.getString("tempsLit",
				"Error tempsLit");

		// The hymn and the canticle texts are fixed, so they do not vary with the row.
		String himne = "Oh Crist, llum en la fosca,\n" +
				"reflex etern del Pare,\n" +
				"imatge del seu rostre,\n" +
				"claror que no s'apaga.\n" +
				"\n" +
				"De vós rebem l'ajuda \n" +
				"per vèncer el mal tothora.\n" +
				"Doneu-nos ara i sempre\n" +
				"repòs en la pau vostra.\n" +
				"\n" +
				"Tots junts donem lloança\n" +
				"al Pare que ens estima,\n" +
				"amb Crist, Salvador nostre,\n" +
				"i l'Esperit de vida. Amén.";
		String antCanticEvan = "Salveu-nos, Senyor, durant el dia, guardeu-nos durant la nit, perquè sigui amb Crist la nostra vetlla i en Crist el nostre descans.";
		String canticEvan = "Ara, Senyor, deixeu que el vostre servent \n" +
				"se'n vagi en pau com li havíeu promès.\n" +
				"\n" +
				"Els meus ulls han vist el Salvador\n" +
				"que preparàveu per presentar-lo a tots els pobles;\n" +
				"llum que es reveli a les nacions,\n" +
				"glòria d'Israel, el vostre poble.";
		String gloria = "Glòria al Pare i al Fill i a l'Esperit Sant. Com era al principi, ara i sempre, i pels segles dels segles. Amén.";
		String antMD1 = "Mare santa del Redemptor,\n" +
				"porta del cel sempre oberta,\n" +
				"estrella del mar,\n" +
				"socorreu el caigut,\n" +
				"que vol aixecar-se de les seves culpes.\n" +
				"Vós, que rebéreu la salutació de Gabriel,\n" +
				"i, Verge sempre, infantàreu\n" +
				"el vostre Creador,\n" +
				"per un miracle que tota la naturalesa admira,\n" +
				"tingueu pietat de nosaltres.";
		String antMD2 = "Salve, Reina del cel, salve, Senyora dels àngels,\n" +
				"salve, arrel sagrada, salve, porta santa,\n" +
				"d'on va sortir la llum del món.\n" +
				"Gaudiu, Verge Maria, la més bella de totes,\n" +
				"i pregueu el Crist per nosaltres.";
		String antMD3 = "Déu vós salve, reina i mare de misericòrdia;\n" +
				"vida, dolcesa i esperança nostra Déu vos salve.\n" +
				"A vós cridem els desterrats fills d'Eva;\n" +
				"a vós sospirem,\n" +
				"gemint i plorant en aquesta vall de llàgrimes.\n" +
				"Ara, doncs, advocada nostra,\n" +
				"gireu en vers nosaltres\n" +
				"aquests ulls vostres tan misericordiosos.\n" +
				"I, després d'aquest exili,\n" +
				"mostreu-nos Jesús, fruit beneït del vostre ventre.\n" +
				"Oh clementíssima, oh piadosa,\n" +
				"oh dolça Verge Maria.";
		String antMD4 = "Sota el vostre mantell ens emparem,\n" +
				"santa Mare de Déu;\n" +
				"escolteu nostres pregàries en tota necessitat\n" +
				"i aparteu-nos sempre dels perills,\n" +
				"Verge, gloriosa i beneïda.";
		String revisioJornada = "És lloable que aquí es faci examen de consciència, que, en la celebració comunitària, pot integrar-se en un acte penitencial com els que figuren en l'Ordre de la missa.";

		// The weekday value is concatenated directly as the id, so weekday 1 reads row 1 and
		// weekday 7 reads row 7.
		c = myWritableDb
				.rawQuery(
						"SELECT * from CompletesOrdinari WHERE idCompOrd = "
								+ NDS, null);
		c.moveToFirst();

		int iAnt1 = c.getColumnIndex("ant1");
		int ititol1 = c.getColumnIndex("titol1");
		int itext1 = c.getColumnIndex("salm1");
		int ihiha2Salms = c.getColumnIndex("hiha2Salms");
		int iAnt2 = c.getColumnIndex("ant2");
		int ititol2 = c.getColumnIndex("titol2");
		int itext2 = c.getColumnIndex("salm2");
		int iverset = c.getColumnIndex("verset");
		int ilectBreu = c.getColumnIndex("lectBreu");
		int ioraFi = c.getColumnIndex("oraFi");
		
		// Read once and used twice: for the first antiphon's label and for whether the second
		// psalm block is appended.
		int teDosSalms = c.getInt(ihiha2Salms);
		
		SpannableStringBuilder CompletesAvui = new SpannableStringBuilder();
		
		String aux;
		//"V. "
		aux = "V. ";
		SpannableString VSpan = new SpannableString(aux);
		VSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(VSpan);
		
		CompletesAvui.append("Sigueu amb nosaltres, Déu nostre.\n");
		//"R. "
		String Rinv="R. ";
		SpannableString RSpan = new SpannableString(Rinv);
		RSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, Rinv.length(), 0);
		CompletesAvui.append(RSpan);
		
		CompletesAvui.append("Senyor, veniu a ajudar-nos.\n\n");
		CompletesAvui.append(gloria);

		
		if (!tempsLit.equals("Quaresma")) {
			
			CompletesAvui.append(" Al·leluia.");
		}
		
		CompletesAvui.append("\n\n");
		
		//Relflexió + "\n" + "\n"
		
		
		aux = revisioJornada + "\n" + "\n";
		SpannableString auxSpan999 = new SpannableString(aux);
		// The reflection text is shown in italics rather than red, through a StyleSpan covering
		// the whole string including its two newlines.
		auxSpan999.setSpan(new StyleSpan(Typeface.ITALIC), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan999);
		
		
		//"HIMNE\n\n"
		aux = "HIMNE\n\n";
		SpannableString auxSpan1 = new SpannableString(aux);
		auxSpan1.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan1);
		
		CompletesAvui.append(himne + "\n" + "\n");
		
		//"SALMÒDIA\n\n"
		aux = "SALMÒDIA\n\n";
		SpannableString auxSpan2 = new SpannableString(aux);
		auxSpan2.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan2);
		//"Ant. "
		aux = "Ant. ";
		// A value of 1 turns the label into "Ant. 1. "; any other value leaves "Ant. " because
		// only one psalm follows.
		if (teDosSalms == 1) {
			aux = aux + "1" + ". ";
		}
		SpannableString auxSpan3 = new SpannableString(aux);
		auxSpan3.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan3);
		
		CompletesAvui.append(c.getString(iAnt1)+"\n\n");
		//"" + "\n\n"
		aux = c.getString(ititol1)+"\n\n";
		SpannableString auxSpan4 = new SpannableString(aux);
		auxSpan4.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan4);
		
	
		// The glory line is always appended here; this table has no per-psalm flag.
		CompletesAvui.append(c.getString(itext1)+"\n\nGlòria.\n\n");
		
		//"Ant. "
		aux = "Ant. ";
		SpannableString auxSpan5 = new SpannableString(aux);
		auxSpan5.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan5);
		
		CompletesAvui.append(c.getString(iAnt1)+"\n\n");
	
		// The second antiphon, title and psalm are read only when the flag is 1, so their columns
		// may be empty in rows without a second psalm.
		if (teDosSalms == 1) {
			
			//"Ant. 2. "
			aux = "Ant. 2. ";
			SpannableString auxSpan6 = new SpannableString(aux);
			auxSpan6.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
			CompletesAvui.append(auxSpan6);
			
			CompletesAvui.append(c.getString(iAnt2)+"\n\n");
			//"" + "\n\n"
			aux = c.getString(ititol2)+"\n\n";
			SpannableString auxSpan7 = new SpannableString(aux);
			auxSpan7.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
			CompletesAvui.append(auxSpan7);
			
			
			CompletesAvui.append(c.getString(itext2)+"\n\nGlòria.\n\n");
				
			
		
			//"Ant. "
			aux = "Ant. ";
			SpannableString auxSpan8 = new SpannableString(aux);
			auxSpan8.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
			CompletesAvui.append(auxSpan8);
			
			CompletesAvui.append(c.getString(iAnt2)+"\n\n");
			
			
		}
		// "LECTURA BREU   "
		aux = "LECTURA BREU   " + c.getString(iverset)+"\n\n";
		SpannableString auxSpan12 = new SpannableString(aux);
		auxSpan12.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan12);
		
		CompletesAvui.append(c.getString(ilectBreu)+"\n\n");
		// "RESPONSORI BREU\n\nV. "
		aux = "RESPONSORI BREU\n\nV. ";
		SpannableString auxSpan13 = new SpannableString(aux);
		auxSpan13.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan13);
		
		// The whole responsory is fixed text, independent of the row.
		CompletesAvui.append("A les vostres mans, Senyor. Encomano el meu esperit." +"\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan14 = new SpannableString(aux);
		auxSpan14.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan14);
		
		CompletesAvui.append("A les vostres mans, Senyor. Encomano el meu esperit."+"\n\n");
		// "V. "
		aux = "V. ";
		SpannableString auxSpan15 = new SpannableString(aux);
		auxSpan15.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan15);
		
		CompletesAvui.append("Vós, Déu fidel, ens heu redimit." +"\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan16 = new SpannableString(aux);
		auxSpan16.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan16);
		
		CompletesAvui.append("Encomano el meu esperit."+"\n\n");
		// "V. "
		aux = "V. ";
		SpannableString auxSpan17 = new SpannableString(aux);
		auxSpan17.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan17);
		CompletesAvui.append("Glòria al Pare i al Fill i a l'Esperit Sant.\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan18 = new SpannableString(aux);
		auxSpan18.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan18);
		
		CompletesAvui.append("A les vostres mans, Senyor. Encomano el meu esperit."+"\n\n");
		// "CÀNTIC EVANGÈLIC\n\nAnt. "

		aux = "CÀNTIC EVANGÈLIC\n\nAnt. ";
		SpannableString auxSpan19 = new SpannableString(aux);
		auxSpan19.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan19);
		CompletesAvui.append(antCanticEvan+"\n"+"\n"+canticEvan+"\n"+"\n"+ "Glòria."+"\n"+"\n");
		// "Ant. "

		aux = "Ant. ";
		SpannableString auxSpan199 = new SpannableString(aux);
		auxSpan199.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan199);
		
		CompletesAvui.append(antCanticEvan+"\n"+"\n");
		// "ORACIÓ CONCLUSIVA\n\n"
		
		aux = "ORACIÓ CONCLUSIVA\n\n";
		SpannableString auxSpan21 = new SpannableString(aux);
		auxSpan21.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan21);
		aux = "Preguem.\n";
		SpannableString auxSpan211 = new SpannableString(aux);
		// The "Preguem." line is bold while the prayer text after it has no span.
		auxSpan211.setSpan(new StyleSpan(Typeface.BOLD), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan211);
		
		
		CompletesAvui.append(c.getString(ioraFi)+"\n\n");
		
		// "V. "
		aux = "V. ";
		SpannableString auxSpan177 = new SpannableString(aux);
		auxSpan177.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan177);
		
		
		CompletesAvui.append("Que el Senyor totpoderós ens concedeixi una nit tranquil·la i una fi benaurada."+"\n");
		// "R. "
		aux = "R. ";
		SpannableString auxSpan23 = new SpannableString(aux);
		auxSpan23.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan23);
		
		CompletesAvui.append("Amén.\n\n");
		
		// "" + "Per acabar es diu una d'aquestes antífones."
		aux = "ANTÍFONES FINALS A LA MARE DE DÉU\n\n";
		SpannableString auxSpan24 = new SpannableString(aux);
		auxSpan24.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan24);
		aux = "Per acabar es diu una d'aquestes antífones.\n\n";
		SpannableString auxSpan25 = new SpannableString(aux);
		auxSpan25.setSpan(new StyleSpan(Typeface.ITALIC), 0, aux.length(), 0);
		// Two spans over the same range make this instruction both italic and red.
		auxSpan25.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan25);

		// The cursor is closed here because nothing after this point reads it.
		c.close();
		
		
		// The four antiphons are fixed texts separated by red dashed lines and need no cursor,
		// which is why the cursor could be closed above.
		CompletesAvui.append(antMD1+'\n'+'\n');
		
		aux = "--------------------\n\n";
		SpannableString auxSpan26 = new SpannableString(aux);
		auxSpan26.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan26);
		
		CompletesAvui.append(antMD2+'\n'+'\n');
		
		aux = "--------------------\n\n";
		SpannableString auxSpan27 = new SpannableString(aux);
		auxSpan27.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan27);
	
		CompletesAvui.append(antMD3+'\n'+'\n');
		
		aux = "--------------------\n\n";
		SpannableString auxSpan28 = new SpannableString(aux);
		auxSpan28.setSpan(new ForegroundColorSpan(Color.RED), 0, aux.length(), 0);
		CompletesAvui.append(auxSpan28);
	
		// The last antiphon ends with a single newline, so the text has no trailing blank line.
		CompletesAvui.append(antMD4+'\n');
		
		return CompletesAvui;
	}
	

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public int getDiaCendraDB(int any) {

		// Reads one column from the diesImportants row whose "any" value equals the given year;
		// all six getters run this same query and differ only in the column read. A year with no
		// row makes moveToFirst return false and getInt throw. The shared handle must already be
		// open.
		Cursor c = myWritableDb.rawQuery(
				"SELECT * from diesImportants WHERE any = " + any, null);
		c.moveToFirst();
		int iDiaCendra = c.getColumnIndex("diaCendra");
		// The value is returned as stored; no range check is done on it.
		int diaCendra = c.getInt(iDiaCendra);
		c.close();

		return diaCendra;
	}

	/**
	 * Same query as getDiaCendraDB, returning the "mesCendra" column of the year's row.
	 */
	public int getMesCendraDB(int any) {

		Cursor c = myWritableDb.rawQuery(
				"SELECT * from diesImportants WHERE any = " + any, null);
		c.moveToFirst();
		int iMesCendra = c.getColumnIndex("mesCendra");
		int mesCendra = c.getInt(iMesCendra);
		c.close();

		return mesCendra;
	}

	/**
	 * Returns the "diaPasqua" column of the given year's row, with the same missing-row behaviour
	 * as the other getters.
	 */
	public int getDiaPasquaDB(int any) {

		Cursor c = myWritableDb.rawQuery(
				"SELECT * from diesImportants WHERE any = " + any, null);
		c.moveToFirst();
		int iDiaPasqua = c.getColumnIndex("diaPasqua");
		int diaPasqua = c.getInt(iDiaPasqua);
		c.close();

		return diaPasqua;
	}

	/**
	 * Returns the "mesPasqua" column for the given year.
	 */
	public int getMesPasquaDB(int any) {

		Cursor c = myWritableDb.rawQuery(
				"SELECT * from diesImportants WHERE any = " + any, null);
		c.moveToFirst();
		int iMesPasqua = c.getColumnIndex("mesPasqua");
		int mesPasqua = c.getInt(iMesPasqua);
		c.close();

		return mesPasqua;
	}

	/**
	 * Returns the "diaPenta" column for the given year.
	 */
	public int getDiaPentaDB(int any) {

		Cursor c = myWritableDb.rawQuery(
				"SELECT * from diesImportants WHERE any = " + any, null);
		c.moveToFirst();
		int iDiaPenta = c.getColumnIndex("diaPenta");
		int diaPenta = c.getInt(iDiaPenta);
		c.close();

		return diaPenta;
	}

	/**
	 * Returns the "mesPenta" column for the given year; the row lookup and cursor handling match
	 * the other five getters.
	 */
	public int getMesPentaDB(int any) {

		Cursor c = myWritableDb.rawQuery(
				"SELECT * from diesImportants WHERE any = " + any, null);
		c.moveToFirst();
		int iMesPenta = c.getColumnIndex("mesPenta");
		int mesPenta = c.getInt(iMesPenta);
		c.close();

		return mesPenta;
	}

	/**
	 * Open the database
	 * */
	public void openDataBase() throws SQLException {
		// Open the database
		myWritableDb =  SQLiteDatabase.openDatabase(getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY);
	}
}
