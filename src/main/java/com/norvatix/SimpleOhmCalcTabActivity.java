/*
 * Works out the total load an amplifier sees from several subwoofers wired all in parallel or all
 * in series. Three radio groups pick the voice coil type, the impedance per coil and the number of
 * subs. Each group's listener stores its choice in a field and calls checkcalcsubmission, which
 * recomputes both loads from the three fields and shows them only once all three are set. The
 * screen also reports an app view when created, and its start and stop, to Google Analytics.
 */
package com.norvatix;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;

public class SimpleOhmCalcTabActivity extends Activity {
	
	RadioGroup rgVoiceCoil, rgImpedance, rgSubs;
	TextView amploadparallel, amploadseries;
	/**
	 * Empty, zero and zero mean not chosen yet; checkcalcsubmission tests for exactly these values
	 * before it shows a result.
	 */
	String voicecoil = "";
	double impedance = 0;
	double subs = 0;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simpleohmcalctab);
        Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");

        HashMap<String, String> hitParameters = new HashMap<String, String>();
        // Hand-built hit parameters: hit type appview plus the screen name.
        hitParameters.put("&t", "appview");
        hitParameters.put("&cd", "Simple Ohm Calculator");
        tracker.send(hitParameters);
        
        rgVoiceCoil = (RadioGroup)findViewById(R.id.rgVoiceCoil);
        rgImpedance = (RadioGroup)findViewById(R.id.rgImpedance);
        rgSubs = (RadioGroup)findViewById(R.id.rgSubs);
        amploadparallel = (TextView)findViewById(R.id.amploadparallel);
        amploadseries = (TextView)findViewById(R.id.amploadseries);
        // Labels carry no value until all three choices exist.
        amploadparallel.setText("Parallel - ");
        amploadseries.setText("Series - ");
        
        rgVoiceCoil.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int vc = rgVoiceCoil.getCheckedRadioButtonId();
				RadioButton rbvc = (RadioButton) findViewById(vc);
				voicecoil = rbvc.getText().toString();
				checkcalcsubmission();
			}
		});
        
        rgImpedance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int imp = rgImpedance.getCheckedRadioButtonId();
				RadioButton rbimp = (RadioButton) findViewById(imp);
				// Button labels in this group and in the subs group must be plain numbers, since
				// their text is parsed directly.
				impedance = Double.parseDouble(rbimp.getText().toString());
				checkcalcsubmission();
			}
		});
        
        rgSubs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int sub = rgSubs.getCheckedRadioButtonId();
				RadioButton rbsub = (RadioButton) findViewById(sub);
				subs = Double.parseDouble(rbsub.getText().toString());
				checkcalcsubmission();
			}
		});
    }
    protected void checkcalcsubmission(){
    	double subparallel =  0;
    	double subseries = 0;
    	double parallel = 0;
    	double series = 0;
    	// Single coil: n equal loads of Z give Z/n in parallel and Z*n in series, so 4 ohms and 2
    	// subs give 2 and 8.
    	if (voicecoil.equalsIgnoreCase("single")){
    		    	
    	 parallel = 1/impedance;
    	 parallel = parallel * subs;
    	 parallel = 1/ parallel;
    	
    	
    	
    	 series = impedance * subs;  	
    	}
    	// Dual coil: each sub first counts as Z/2 with its coils in parallel and 2Z with them in
    	// series, then n subs combine as for single coils, so 4 ohms and 2 subs give 1 and 16.
    	if (voicecoil.equalsIgnoreCase("dual")){
    		 subparallel = 1/(2* (1/impedance));
    		
    		 subseries = 2*impedance;  
    		 
    		 parallel = 1/subparallel;
    		 parallel = parallel * subs;
    		 parallel = 1/parallel;
    		 
    		 series = subseries * subs;
    	}
    	// Before an impedance is picked, 1/impedance is Infinity rather than an exception, so this
    	// guard keeps such values off screen.
    	if (!voicecoil.equals("") && impedance != 0 && subs!=0){
    	parallel = roundTwoDecimals(parallel);
    	series = roundTwoDecimals(series);
    	amploadparallel.setText("Parallel - " + Double.toString(parallel) + " ohms");
        amploadseries.setText("Series - " + Double.toString(series) + " ohms");
    	}
    }
    public double roundTwoDecimals(double d) {
    	// The box calculators' rounding, as on the Advanced tab: 2.666 becomes 2.67 in any device
    	// locale.
    	return new BTCHelper().roundTwoDecimals(d);
	}
    @Override
	public void onStart() {
	  super.onStart();
	  // Start and stop are paired so the analytics library sees when this screen is visible.
	  EasyTracker.getInstance(this).activityStart(this);
	}
	  @Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
	}
