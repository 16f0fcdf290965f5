/*
 * Shows the text saved under "infoYeah" in the private "myPrefsFile" preferences, or "errorYeah"
 * when nothing is saved.
 */
package com.cylavik.litcat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

public class info extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_l);
		SharedPreferences prefs = 
		        getApplicationContext().getSharedPreferences("myPrefsFile", MODE_PRIVATE);
		String infoYeah = prefs.getString("infoYeah", "errorYeah");
		
		TextView infoTV = 
		  (TextView) findViewById(R.id.infoTV);
		// Lets the user select and copy the shown text.
		infoTV.setTextIsSelectable(true);
		infoTV.setText(infoYeah);
	}
	

}
