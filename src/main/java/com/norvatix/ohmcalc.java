/*
 * Computes the combined resistance of several identical subwoofers wired in parallel and in
 * series, recomputing on each edit of either input field. initcontrols attaches one TextWatcher to
 * both EditTexts. Once both fields hold usable text, solve parses them into the shared double
 * fields, rounds the results through BTCHelper and writes the two result labels.
 */
package com.norvatix;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;
import java.util.Map;

public class ohmcalc extends Activity{

	EditText subqty,ohms;
	TextView paralleltotal,seriestotal;
	double ohmtotal = 0;
	double subtotal = 0;
	double parallel = 0;
	double series = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ohmcalc);
		
		// Select the New Tracker 
        Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
 
        // Record an Appview
        Map <String,String> appView = new HashMap <String,String>();
 
        appView.put("&t", "appview");
        appView.put("&cd", "Advanced Ohm Calculator");
        t.send(appView);
		initcontrols();
	}
	private void initcontrols() {
		subqty = (EditText) findViewById(R.id.et_subqty);
		
		ohms = (EditText) findViewById(R.id.et_ohms);
		

		paralleltotal = (TextView) findViewById(R.id.ptotal);
		seriestotal = (TextView) findViewById(R.id.stotal);
		// A single watcher instance serves both fields, so a change to either one runs the same
		// check on both values.
		TextWatcher ohmscalc = new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				// Solves only when both fields have text and neither is a bare ".". This keeps
				// parseDouble from getting "" or ".".
				if (!subqty.getText().toString().equals("") && !subqty.getText().toString().equals(".") && !ohms.getText().toString().equals(".") && !ohms.getText().toString().equals("")) {

					// This runs from onTextChanged, so results update with each keystroke. When
					// the check fails, the labels keep their previous results.
					solve();

				}

			}
		};
		subqty.addTextChangedListener(ohmscalc);
		ohms.addTextChangedListener(ohmscalc);

	}

	private void solve() {

		ohmtotal = Double.parseDouble(ohms.getText().toString());
		subtotal = Double.parseDouble(subqty.getText().toString());
		
		// (subtotal * 1/ohmtotal)^-1 equals ohmtotal / subtotal. For example, 2 subs of 4 ohms
		// give 2.0 in parallel, and the series line gives 2 * 4 = 8.0.
		parallel = roundTwoDecimals((Math.pow((subtotal*(1/ohmtotal)),-1)));
        series = roundTwoDecimals((subtotal*ohmtotal));
		// Double.toString always shows at least one decimal, so a result of 8 is displayed as "8.0
		// Ohms".
		paralleltotal.setText(Double.toString(parallel)+" Ohms");
		seriestotal.setText(Double.toString(series)+" Ohms");

	}
	
	/**
	 * Rounds to at most two decimals. Example: 0.6666 becomes 0.67
	 * and 2.50 becomes 2.5. The box calculators' rounding is used, which reads back in any device
	 * locale and gives Infinity for zero subs.
	 */
	double roundTwoDecimals(double d) {
 		return new BTCHelper().roundTwoDecimals(d);
		}
	
	@Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }
 
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
