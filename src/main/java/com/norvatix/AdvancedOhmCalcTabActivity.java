package com.norvatix;

import android.app.Activity;
import android.os.Bundle;

public class AdvancedOhmCalcTabActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen only shows the ohmcalc layout; no view is wired here.
		setContentView(R.layout.ohmcalc);

	}
	
	
}
