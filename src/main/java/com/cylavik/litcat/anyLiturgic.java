/*
 * Works out, for one calendar date, the liturgical season name, the A/B/C year letter and a week
 * number within the season. Construction stores the date and reads Ash Wednesday, Easter and
 * Pentecost for that year from DatabaseHelper. It then derives the weekday of Christmas, the first
 * Sunday of Advent and the season, in that order, because each step reads fields the previous one
 * set. Months are zero-based throughout to match Calendar constants. getDiumengeCendre and
 * getSegDiuPas return a day but also set a month field, so they must run before mesDiuCendra or
 * mesDiuSegPas is read.
 */
package com.cylavik.litcat;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Extends Activity but is built directly with a Context and a date; the Context is used only to
 * open the year's database.
 */
public class anyLiturgic extends Activity {

	String anyLit;
	/**
	 * Weekday names indexed by Calendar.DAY_OF_WEEK minus one, since Calendar.SUNDAY is 1;
	 * setAdvent and getSetCicle match these exact strings.
	 */
	String[] setmana = new String [] { 
			"Diumenge", "Dilluns", "Dimarts", "Dimecres", 
			"Dijous", "Divendres", "Dissabte"
			};
	/**
	 * Easter day and zero-based month for numAny, loaded in crearAny.
	 */
	int diaPasquaAct,mesPasquaAct;
	/**
	 * Month of the Sunday a week after Easter; written only by getSegDiuPas.
	 */
	int mesDiuSegPas;
	int diaPentaAct,mesPentaAct;
	int diaCendraAct,mesCendraAct;
	/**
	 * Month of the first Sunday of Lent; written only by getDiumengeCendre.
	 */
	int mesDiuCendra;
	private final Context myContext;
	/**
	 * Each instance keeps its own date, so a second instance leaves the first one's date alone.
	 */
	public int numMes,numDia,numAny;
	/**
	 * Weekday name of the Christmas that governs the stored date, set by setDetDiaSetNadal.
	 */
	String diaSetNadal;
	/**
	 * Day and zero-based month of the first Sunday of Advent in numAny, set by setAdvent.
	 */
	int diaAdvent,mesAdvent;
	/**
	 * Stays "indefinit" until detTempLit assigns a season name.
	 */
	String temps="indefinit";
	/**
	 * Result of the last getSetCicle call, reset to 0 at its start.
	 */
	int cicle;
	private String anyABC;
	public static int numDiaSet;
	String tempsLit;
	
	 
	 
	 
	/**
	 * nM is a zero-based month, because it is compared with Calendar constants such as
	 * Calendar.DECEMBER.
	 */
	public anyLiturgic (Context context,int nD,int nM,int nA){
		this.myContext=context;
		crearAny (nD,nM,nA);
	}
	
	/**
	 * Can be called again on the same instance to recompute every derived field for another date.
	 */
	public void crearAny(int nD,int nM,int nA) {
		
		numDia=nD;
		numMes=nM;
		numAny=nA;
		
		DatabaseHelper myDb = new DatabaseHelper(myContext); //iniciem la base de dades del any.
    	// Errors opening the database are only printed, and the reads below still run on the
    	// helper.
    	try {myDb.createDataBase(); myDb.openDataBase();} 
    	catch (IOException e) {e.printStackTrace();} 
    	catch (SQLException e) {e.printStackTrace();}
    
    	diaCendraAct = myDb.getDiaCendraDB(numAny); //recollim els valors del any actual de la BD.
		mesCendraAct = myDb.getMesCendraDB(numAny)-1; //el mes el restem 1 perque sempre ses buscara de 0-11 i no de 1-12
		diaPasquaAct = myDb.getDiaPasquaDB(numAny);
		mesPasquaAct = myDb.getMesPasquaDB(numAny)-1;
		diaPentaAct = myDb.getDiaPentaDB(numAny);
		mesPentaAct = myDb.getMesPentaDB(numAny)-1;
		myDb.close();
    	
		// setAdvent reads diaSetNadal and detTempLit reads diaAdvent and mesAdvent, so these three
		// calls must keep this order.
		setDetDiaSetNadal();
		setAdvent();
		tempsLit=detTempLit();
		String[] ABC = { "B","C","A" }; 
		int anyAux=numAny;
		// Advent and the December days of Christmas belong to the next year's cycle, so they use
		// numAny plus one.
		if (tempsLit=="Advent") {anyAux=anyAux+1;}
			else {if ((tempsLit=="Nadal")&&(numMes==Calendar.DECEMBER)) {anyAux=anyAux+1;} }
		// E.g. 2023 gives 23 % 3 = 2, letter A; an Advent date in 2023 uses 2024, giving 0, letter
		// B. Years below 2000 give a negative index and throw.
		anyABC=ABC[(anyAux-2000)%3];
	}

	/**
	 * Returns the day of the first Sunday strictly after 6 January, so the search starts on the
	 * 7th and a Sunday on the 6th gives the 13th.
	 */
	private int getDiaBaptisme() { 
		Calendar c = new GregorianCalendar(numAny,Calendar.JANUARY,7 );
		int i=1;
		while (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
			c.set(numAny, Calendar.JANUARY, 7+i);
			i++;
		}
		return c.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * In January before the Baptism Sunday the date still falls under the previous December's
	 * Christmas, so that year's Christmas weekday is used.
	 */
	private void setDetDiaSetNadal() {
		int anyAux=numAny;
		if ((numMes==0)&&(numDia<getDiaBaptisme())) {anyAux=anyAux-1;}
			Calendar c = new GregorianCalendar(anyAux,Calendar.DECEMBER,25 );
			int numDiaSetNadal = c.get(Calendar.DAY_OF_WEEK);
			diaSetNadal=setmana[numDiaSetNadal-1];
			}
	
	/**
	 * Picks the fourth Sunday before Christmas. A Monday Christmas gives 3 December, 22 days
	 * earlier, and a Sunday Christmas gives 27 November, 28 days earlier.
	 */
	private void setAdvent() {
		if (diaSetNadal=="Dilluns") {diaAdvent=3; mesAdvent=Calendar.DECEMBER;}
		else if (diaSetNadal=="Dimarts") {diaAdvent=2; mesAdvent=Calendar.DECEMBER;}
		else if (diaSetNadal=="Dimecres") {diaAdvent=1; mesAdvent=Calendar.DECEMBER;}
		else if (diaSetNadal=="Dijous") {diaAdvent=30; mesAdvent=Calendar.NOVEMBER;}
		else if (diaSetNadal=="Divendres") {diaAdvent=29; mesAdvent=Calendar.NOVEMBER;}
		else if (diaSetNadal=="Dissabte") {diaAdvent=28; mesAdvent=Calendar.NOVEMBER;}
		else if (diaSetNadal=="Diumenge") {diaAdvent=27; mesAdvent=Calendar.NOVEMBER;}
	}
	
	/**
	 * Tests every season and keeps the last match, so the order of these checks decides any
	 * overlap. test only records whether some check matched; with no match the date is in the
	 * second stretch of ordinary time.
	 */
	private String detTempLit() {
		int test = 0;
		
		if (esAdvent()) {temps="Advent";test++;}
		if (esNadal()) {temps="Nadal";test++;}
		if (esOrd1()) {temps="Ord1";test++;}
		if (esCendra()) {temps="Cendra";test++;}
		if (esQuaresma()) {temps="Quaresma";test++;}
		if (es8Pasqua()) {temps="8Pasqua";test++;}
		if (esPasqua()) {temps="Pasqua";test++;}
		// si no es cap altre temps, es el segon tros del temps ordinari
		if (test==0) {temps="Ord2";test++;}
		return temps;
	}
	
	private boolean esOrd2() { return false; } 
	
	/**
	 * True for days strictly after the Sunday a week after Easter and strictly before Pentecost;
	 * only Pentecost months May and June are handled. E.g. Easter 9 April, that Sunday 16 April,
	 * Pentecost 28 May: 20 April is true, 28 May false.
	 */
	private boolean esPasqua() {
		// Retorna TRUE si es DIA de PASQUA
		boolean esDia = false;
		int diuSegDiuPas=getSegDiuPas(); //Retorna el dia del mes de segon diumenge de Pasqua i el mes en la variable mesDiuSegPas
		
		
		
		if (mesPentaAct==Calendar.MAY) {
			
			if (numMes==Calendar.MARCH) {
				if ((mesDiuSegPas==Calendar.MARCH)&&(numDia>diuSegDiuPas)) {
					esDia = true;
				}
			}
			else if (numMes==Calendar.APRIL) {
				if (mesDiuSegPas==Calendar.MARCH){
					esDia = true;
				}
				else if (mesDiuSegPas==Calendar.APRIL) {
					if (numDia>diuSegDiuPas) {
						esDia = true;
					}
				}
			}
			else if (numMes==Calendar.MAY) {
				if (mesDiuSegPas==Calendar.MARCH){
					if (numDia<diaPentaAct) {
						esDia=true;
					}
				}
				else if (mesDiuSegPas==Calendar.APRIL) {
					if (numDia<diaPentaAct) {
						esDia = true;
					}
				}
				else if (mesDiuSegPas==Calendar.MAY) {
					if (numDia>diuSegDiuPas&&(numDia<diaPentaAct)) {
						esDia = true;
					}
				}
			}
			
		}
		else if (mesPentaAct==Calendar.JUNE) {
			
			if (numMes==Calendar.MARCH) {
				if ((mesDiuSegPas==Calendar.MARCH)&&(numDia>diuSegDiuPas)) {
					esDia=true;
				}
			}
			else if (numMes==Calendar.APRIL){
				if (mesDiuSegPas==Calendar.MARCH) {
					esDia=true;
				}
				else if (mesDiuSegPas==Calendar.APRIL&&(numDia>diuSegDiuPas)) {
					esDia=true;
				}
			}
			else if (numMes==Calendar.MAY){
				if (mesDiuSegPas==Calendar.MARCH) {
					esDia=true;
				}
				else if (mesDiuSegPas==Calendar.APRIL) {
					esDia=true;
				}
				else if (mesDiuSegPas==Calendar.MAY&&(numDia>diuSegDiuPas)) {
					esDia=true;
				}
				}
			else if (numMes==Calendar.JUNE) {
				if (mesDiuSegPas==Calendar.MARCH) {
					if (numDia<diaPentaAct) {
						esDia=true;
					}
				}
				else if (mesDiuSegPas==Calendar.APRIL) {
					if (numDia<diaPentaAct) {
						esDia=true;
					}
				}
				else if (mesDiuSegPas==Calendar.MAY) {
					if (numDia<diaPentaAct) {
						esDia=true;
					}
				}
				else if (mesDiuSegPas==Calendar.JUNE){
					if (numDia>diuSegDiuPas) {
						if (numDia<diaPentaAct) {
							esDia=true;
						}
					}
				}
				
			}
		}
		return esDia;
	}
	
	/**
	 * True from Easter Sunday through the following Sunday inclusive. E.g. Easter 31 March gives
	 * that Sunday as 7 April, so dates from 31 March to 7 April match.
	 */
	private boolean es8Pasqua() {
		boolean es8pasqua = false;
		//return SEGONDUMENGE,MESSEGONDUMENGE
		int segonDiumengePasqua=getSegDiuPas(); //just torna el primer diumenge despres de pasqua i el mesDiuSegPas de aquest.
		
		if (mesPasquaAct==Calendar.MARCH) {
			//Si pasqua es en marc, el segon diumenge de pasqua pot estar en:
			if (numMes==Calendar.MARCH) {
				// MES:MARC (mismo mes)
				if (mesDiuSegPas==Calendar.MARCH) {
					if (numDia>=diaPasquaAct&&numDia<=segonDiumengePasqua) {
						es8pasqua=true;
					}
				}
				else if (mesDiuSegPas==Calendar.APRIL) {
					if (numDia>=diaPasquaAct) {
						es8pasqua=true;
					}
				}
			}
			else if (numMes==Calendar.APRIL) {
				if (mesDiuSegPas==Calendar.APRIL) {
					if (numDia<=segonDiumengePasqua) {
						es8pasqua=true;
					}
				}
				else {es8pasqua = false;}
			
			}
		}
		else if (mesPasquaAct==Calendar.APRIL){
			if (numMes==Calendar.APRIL) {
				if (mesDiuSegPas==Calendar.APRIL) {
					if (numDia>=diaPasquaAct&&numDia<=segonDiumengePasqua) {
						es8pasqua=true;
					}
				}
				else if (mesDiuSegPas==Calendar.MAY) {
					if (numDia>=diaPasquaAct) {
						es8pasqua=true;
					}
					else {es8pasqua = false;}
				}
			}
			else if (numMes==Calendar.MAY) {
				if (mesDiuSegPas==Calendar.MAY) {
					if (numDia<=segonDiumengePasqua) {
						es8pasqua=true;
					}
				}
				else {es8pasqua = false;}
			}
		}
		return es8pasqua;
	}

	/**
	 * True from the first Sunday of Lent through the day before Easter; getDiumengeCendre runs
	 * first so that mesDiuCendra matches the returned day.
	 */
	private boolean esQuaresma() {
		boolean esQuaresma = false;
		int diaAuxCendra = getDiumengeCendre();
		if( mesPasquaAct==Calendar.MARCH){
			if (numMes == Calendar.FEBRUARY){
				// Diumenge cendra cau en febrer
				if ((mesDiuCendra==Calendar.FEBRUARY)&&(numDia>=diaAuxCendra)) {esQuaresma=true;}
			}
			else if (numMes == Calendar.MARCH ){
				//Diumenge dia de cendra cau en febrer
				if ((mesDiuCendra==Calendar.FEBRUARY)&&(numDia<diaPasquaAct)) {esQuaresma=true;}
				//Diumenge de cendra cau en marc
				else if ((mesDiuCendra==Calendar.MARCH)&&(numDia<diaPasquaAct)){
					if (numDia>=diaAuxCendra){esQuaresma=true;}
				}
			}
		}
		else if( mesPasquaAct==Calendar.APRIL){
			if (numMes == Calendar.FEBRUARY) {
				if ((mesDiuCendra==Calendar.FEBRUARY)&&(numDia>=diaAuxCendra)) { esQuaresma=true;}
			}
			else if (numMes == Calendar.MARCH) {
				if (mesDiuCendra==Calendar.FEBRUARY) { esQuaresma=true;}
				else if ((mesDiuCendra==Calendar.MARCH)&&(numDia>=diaAuxCendra)) { esQuaresma=true;}
			}
			else if (numMes == Calendar.APRIL) {
				if ((mesDiuCendra==Calendar.FEBRUARY)||(mesDiuCendra==Calendar.MARCH)) {
					if (numDia<diaPasquaAct) { esQuaresma=true;}
				}
				else if (mesDiuCendra==Calendar.APRIL) {
					if ((numDia>=diaAuxCendra)&&(numDia<diaPasquaAct)) { esQuaresma=true;}
				}
			}
		}
		return esQuaresma;
	}
	
	/**
	 * True from Ash Wednesday up to the Saturday before the first Sunday of Lent.
	 */
	private boolean esCendra() {
		boolean esCendra = false;
		int diaAuxCendra = getDiumengeCendre();
		if (mesCendraAct==Calendar.FEBRUARY) {
			// A Sunday that overflowed into March is at most 4 (last February day plus four, minus
			// the month length), while one still in February is at least 5, so this splits the two
			// cases.
			if (diaAuxCendra>4) {
				// diumenge cendra en febrer
				if (numMes==Calendar.FEBRUARY){
					if (numDia>=diaCendraAct&&numDia<diaAuxCendra){
						esCendra = true;}
					}
			}
			else {
				//diumenge cendra Marc
					if (numMes==Calendar.FEBRUARY) {
					if (numDia>=diaCendraAct) {
						esCendra = true;}
					}
					else if (numMes==Calendar.MARCH) {
					if (numDia<diaAuxCendra) {
						esCendra = true;}
					}
			}
		}
		else if (mesCendraAct==Calendar.MARCH) {
			if (numMes==Calendar.MARCH) {
				if (numDia>=diaCendraAct&&numDia<diaAuxCendra) {
					esCendra = true;}
			}
			
		}
		return esCendra;
	}
	
	/**
	 * True from the Baptism Sunday up to the day before Ash Wednesday.
	 */
	private boolean esOrd1() {
		boolean esOrd1 = false;
		if (numMes == Calendar.JANUARY) {
			if (numDia >= getDiaBaptisme()) {
				esOrd1 = true; }
		}
		else if (numMes == Calendar.FEBRUARY) {
			if (mesCendraAct == Calendar.FEBRUARY) {
				if (numDia < diaCendraAct) {
				esOrd1 = true;}
			}
			else if (mesCendraAct == Calendar.MARCH) {
				esOrd1 = true;}
		}
		else if (numMes == Calendar.MARCH) {
			if (mesCendraAct == Calendar.MARCH) {
			if (numDia < diaCendraAct) {
				esOrd1 = true;}
			}
		}
		return esOrd1;
	}
	
	/**
	 * True from 25 December through the day before the Baptism Sunday.
	 */
	private boolean esNadal() {
		boolean esNadal = false;
		if (numMes == Calendar.JANUARY) {
			if (numDia < getDiaBaptisme()) {
				esNadal = true; }
		}
		else if (numMes == Calendar.DECEMBER) {
			if (numDia >= 25) {
				esNadal = true; }
		}
		return esNadal;
	}
	
	/**
	 * True from the first Sunday of Advent through 24 December.
	 */
	private boolean esAdvent() {
		boolean esAdvent = false;
		if (numMes == Calendar.NOVEMBER && mesAdvent == Calendar.NOVEMBER) {
			if (diaAdvent <= numDia) {
				esAdvent = true;}
		}
		else if (numMes == Calendar.DECEMBER ) {
			if ( numDia < 25){
				// Comprova si el dia d'Advent es en aquell mes
				if (mesAdvent == Calendar.DECEMBER) {
					if (numDia >= diaAdvent) {
						esAdvent = true;}
				}
				else if (mesAdvent == Calendar.NOVEMBER) {
					esAdvent = true;}
			}
		}
		return esAdvent;
	}
	/**
	 * Counts Sundays while stepping one day at a time from the season's start to the stored date,
	 * counting the date but not the start. Each loop stops only on reaching that date, so the date
	 * must not precede the start.
	 */
	public int getSetCicle() {
		// retorna el numero de setmana del cicle.
		int numDiaAux;
		int numMesAux;
		int numAnyAux;
		cicle=0;
		if (temps=="indefinit") {detTempLit();}
		if (temps == "Advent"||temps == "Nadal"){
			numDiaAux=diaAdvent;
			numMesAux=mesAdvent;
			numAnyAux=numAny;
			// In January the Advent start lies in the previous year; the month rollover below then
			// moves to numAny.
			if (numMes == Calendar.JANUARY) {numAnyAux=numAny-1;}
			Calendar c = new GregorianCalendar(numAnyAux,numMesAux,numDiaAux); 
			while ((numDiaAux!=numDia)||(numMesAux!=numMes) ||(numAnyAux!=numAny)) {
			// c is set to the current day at each step, so getActualMaximum gives that month's
			// length.
			if ((numDiaAux+1)>c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				numDiaAux=1;
				if ((numMesAux+1)==12) {
					numMesAux=Calendar.JANUARY;
					numAnyAux=numAny;
				}
				else {
					numMesAux=numMesAux+1;
				}
			}
			else {numDiaAux=numDiaAux+1;}
			c.set(numAnyAux, numMesAux, numDiaAux);
			if((numDiaAux==numDia)&&(numMesAux==numMes)&&(numAnyAux==numAny)) {System.out.print("hola");}
			if (setmana[c.get(Calendar.DAY_OF_WEEK)-1]=="Diumenge"){cicle=cicle+1;}
			}
			// E.g. with Advent starting on 3 December, 31 December counts the Sundays 10, 17, 24
			// and 31, so the count of 4 becomes 0.
			if (temps=="Nadal"){
				if (cicle==4||cicle==3) {cicle=0;}
				else if (cicle==5) { cicle = 1;}
			}
		}
		else if (temps == "Ord1") {
			
			// The Baptism Sunday itself gives 0, and each later Sunday adds one.
			numDiaAux=(getDiaBaptisme());
			numMesAux=Calendar.JANUARY;
			numAnyAux=numAny;
			Calendar c = new GregorianCalendar(numAnyAux,numMesAux,numDiaAux); 
			while ((numDiaAux!=numDia)||(numMesAux!=numMes) ||(numAnyAux!=numAny)) {
			if ((numDiaAux+1)>c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				numDiaAux=1;
				numMesAux=numMesAux+1;
			}
			else {numDiaAux=numDiaAux+1;}
			c.set(numAnyAux, numMesAux, numDiaAux);
			if (setmana[c.get(Calendar.DAY_OF_WEEK)-1]=="Diumenge"){cicle=cicle+1;}
			}
			
			
		}
		else if (temps == "Cendra") {
			// Every date from Ash Wednesday to the Saturday before the first Sunday of Lent
			// reports 3.
			cicle=3;
		}
		else if (temps == "Quaresma") {
			// Counted from the first Sunday of Lent, which itself gives 0.
			numDiaAux = getDiumengeCendre();
			numMesAux = mesDiuCendra;
			numAnyAux=numAny;
				
			Calendar c = new GregorianCalendar(numAnyAux,numMesAux,numDiaAux); 
			while ((numDiaAux!=numDia)||(numMesAux!=numMes) ||(numAnyAux!=numAny)) {
			if ((numDiaAux+1)>c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				numDiaAux=1;
				numMesAux=numMesAux+1;
			}
			else {numDiaAux=numDiaAux+1;}
			c.set(numAnyAux, numMesAux, numDiaAux);
			if (setmana[c.get(Calendar.DAY_OF_WEEK)-1]=="Diumenge"){cicle=cicle+1;}
			}
		}
		else if (temps == "8Pasqua") { }
		else if (temps == "Pasqua") {
			// Starts at 1, so the days after the Sunday a week after Easter give 1 and the next
			// Sunday gives 2.
			cicle++;
			numDiaAux = getSegDiuPas();
			numMesAux = mesDiuSegPas;
			numAnyAux=numAny;
			Calendar c = new GregorianCalendar(numAnyAux,numMesAux,numDiaAux); 
			while ((numDiaAux!=numDia)||(numMesAux!=numMes) ||(numAnyAux!=numAny)) {
				if ((numDiaAux+1)>c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
					numDiaAux=1;
					numMesAux=numMesAux+1;
				}
				else {numDiaAux=numDiaAux+1;}
				c.set(numAnyAux, numMesAux, numDiaAux);
				//comprovem si es diumenge, si tal.. doncs s'afegeix un al cicle.
				if (setmana[c.get(Calendar.DAY_OF_WEEK)-1]=="Diumenge"){cicle=cicle+1;}
			}
			
		}
		else if (temps=="Ord2") {
			//anar del diaAdvent enrere fins dia de Pentecosta l'any actual restant cicles,
			// de dia de pentecosta fins diaactual (definit x l'usuari) i aturarse
			// i retornar el cicle actual.
			numDiaAux=diaAdvent;
			// Walks back from the first Sunday of Advent to Pentecost, taking one off 34 for each
			// Sunday passed, Pentecost included. It then walks forward to the date, adding one per
			// Sunday. E.g. Advent on 3 December and Pentecost on 28 May: the 27 Sundays from 28
			// May to 26 November leave 7, and 4 June then gives 8.
			numMesAux=mesAdvent;
			numAnyAux=numAny;
			int cont=34; // nombre de setmanes del temps ordinari fins advent.
			Calendar c = new GregorianCalendar(numAnyAux,numMesAux,numDiaAux); 
			while ((numDiaAux!=diaPentaAct)||(numMesAux!=mesPentaAct) ||(numAnyAux!=numAny)) {
			// Steps back into the previous month, reading its length from a fresh calendar for
			// that month.
			if ((numDiaAux-1)==0) {
				numMesAux=numMesAux-1;
				Calendar cMes = new GregorianCalendar(numAny,numMesAux,1);
				numDiaAux = cMes.getActualMaximum(Calendar.DAY_OF_MONTH);
			}
			else {numDiaAux=numDiaAux-1;}
			c.set(numAnyAux, numMesAux, numDiaAux);
			if (setmana[c.get(Calendar.DAY_OF_WEEK)-1]=="Diumenge"){cont=cont-1;}
			}
			cicle=cont;
			numDiaAux=diaPentaAct;
			numMesAux=mesPentaAct;
			numAnyAux=numAny;
			Calendar c1 = new GregorianCalendar(numAnyAux,numMesAux,numDiaAux); 
			while ((numDiaAux!=numDia)||(numMesAux!=numMes) ||(numAnyAux!=numAny)) {
			if ((numDiaAux+1)>c1.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				numDiaAux=1;
				numMesAux++;
			}
			else {numDiaAux=numDiaAux+1;}
			c1.set(numAnyAux, numMesAux, numDiaAux);
			if (setmana[c1.get(Calendar.DAY_OF_WEEK)-1]=="Diumenge"){cicle=cicle+1;}
			}	
		}
		return cicle;
	}
	
			
	/**
	 * Sunday four days after Ash Wednesday; overflow is measured against February of numAny, so
	 * leap years count. E.g. Ash Wednesday on 26 February in a 28-day February gives 30 - 28 = 2,
	 * with mesDiuCendra set to March.
	 */
	public int getDiumengeCendre() {
		Calendar c = new GregorianCalendar(numAny,Calendar.FEBRUARY,1);
		int diumengeCendra; 
		mesDiuCendra=mesCendraAct;
		if ((diaCendraAct+4)>c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			//Si es desborda... el diumenge cau en l'altre mes
			mesDiuCendra=Calendar.MARCH;
			diumengeCendra = (diaCendraAct+4-c.getActualMaximum(Calendar.DAY_OF_MONTH));
		}
		else {
			// El diumenge cendra seria 4 dies despres del dimecres de cendra
			diumengeCendra = diaCendraAct+4;
		}
		return diumengeCendra;
	}
	
	/**
	 * Sunday seven days after Easter, rolling into the next month when needed; e.g. Easter 31
	 * March gives 38 - 31 = 7 April. Returns 0 and leaves mesDiuSegPas unchanged if Easter is in
	 * neither March nor April.
	 */
	public int getSegDiuPas () {
		int diuSegPas=0;
		if (mesPasquaAct==Calendar.MARCH) {
				Calendar c = new GregorianCalendar(numAny,Calendar.MARCH,1); 
				mesDiuSegPas=Calendar.MARCH;
				if ((diaPasquaAct+7)>c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
					//Si es desborda... el segon cau en l'altre mes
					mesDiuSegPas=Calendar.APRIL;
					diuSegPas = (diaPasquaAct+7-c.getActualMaximum(Calendar.DAY_OF_MONTH));
				}
				else {
					// El segon seria dia 7 despres...
					diuSegPas = (diaPasquaAct+7);
				}
		}
		else if (mesPasquaAct==Calendar.APRIL){
				Calendar c = new GregorianCalendar(numAny,Calendar.APRIL,1); 
				mesDiuSegPas=Calendar.APRIL;
				if ((diaPasquaAct+7)>c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
					//Si es desborda... el segon cau en l'altre mes
					mesDiuSegPas=Calendar.MAY;
					diuSegPas = (diaPasquaAct+7-c.getActualMaximum(Calendar.DAY_OF_MONTH));
				}
				else {
					// El segon seria dia 7 despres...
					diuSegPas = (diaPasquaAct+7);
				}
			}
		
		return diuSegPas;
	}
	
	/**
	 * The value is fixed in crearAny and is not recomputed here.
	 */
	public String getTempsLit() {
		// Retorna el temps liturgic (Advent, Nadal...) segons la data actual.
		return tempsLit;
	}
	public String getAnyABC() {
		// Retorna la lletra de la posicio del any en el cicle A,B o C.
		return anyABC;
	}
	
	
}
