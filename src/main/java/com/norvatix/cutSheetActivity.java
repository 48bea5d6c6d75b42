/*
 * Shows a cut sheet for a vented box from values carried in the launching Intent's extras, and
 * lets the user store it. onCreate opens the database handler and sends an analytics screen view
 * before initControls reads the extras. Precomputed volumes, areas and frequency are displayed as
 * received, box dimensions are parsed into panel sizes, and the port rows are filled according to
 * the squareport and circleport flags. The Save button asks for a name and calls createFileSave,
 * which reads the text back out of the same TextViews for DatabaseHandler.addBox, so the stored
 * record matches what is shown. onStart and onStop bracket the screen for EasyTracker.
 */
package com.norvatix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import database.DatabaseHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class cutSheetActivity extends Activity {

	// Initialize the TextView
	TextView 	dimtop, dimbottom, dimsides, dimfrontback, dimphysicalportlength,
				dimportsides, dimporttopbottom,
				netvol, grossvol, 
				portVolumecs, portVolumeLitrescs,
				portarea, portAreaMetric, 
				frequency,
				grossVolumeLitres, netVolumeLitres,portAreaPerLitre,papf;
	/**
	 * The thickness is kept in a view because createFileSave takes every stored value from view
	 * text.
	 */
	TextView wdthickness;
	TextView tvportsides, tvporttopbottom;
	TextView measurementdisplay;
	// Temp variables 
	double 	hsides, portlside, portdia, portsides, porttopbotlength, porttopbotwidth; 
	// These get passed in to set the port type
	boolean circleport, squareport;
	String activity = "";
	String uom = "";
	DatabaseHandler db;
	
	//Constants used to identify stored unit of measurements
	public static final String METRIC = "cm";
	public static final String IMPERIAL = "inches";
	
	double frontback, dsides;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutsheet);
		
		//get tracker
		GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
		Tracker tracker = ga.getTracker("UA-XXXXXXXX-X");
		
		//start the database
		db = new DatabaseHandler(this);

		//Send hit to show the screen was viewed
		HashMap<String, String> hitParameters = new HashMap<String,String>();
		// "&t" is the hit type and "&cd" the screen description, so each creation of the activity
		// records one screen view named Vented Cut Sheet.
		hitParameters.put("&t", "appview");
		hitParameters.put("&cd", "Vented Cut Sheet");
		
		tracker.send(hitParameters);
		
		
		Bundle extras = getIntent().getExtras();

		initControls(extras);


	}// End onCreate
	
	private void initControls(final Bundle extras) {
		
		//set value of measurement display = uom
		uom = extras.getString("UOM");
		measurementdisplay = (TextView) findViewById(R.id.measurementDisplay);
		measurementdisplay.setText(uom);
		
		//check the selected porttype (if it is a slot or circle port)
		squareport = extras.getBoolean("squareport");
		circleport = extras.getBoolean("circleport");
		
		Button btn_save = (Button) findViewById(R.id.btn_save);
		activity = extras.getString("Activity");
		
		
		dimtop = (TextView) findViewById(R.id.tv_dimtop);
		dimbottom= (TextView) findViewById(R.id.tv_dimbottom);
		dimsides= (TextView) findViewById(R.id.tv_dimsides);
		dimfrontback= (TextView) findViewById(R.id.tv_dimfrontback);
		dimportsides= (TextView) findViewById(R.id.tv_csportsides);
		dimporttopbottom= (TextView) findViewById(R.id.tv_cstopbottom);
		dimphysicalportlength= (TextView) findViewById(R.id.tv_cscircleportlength);
		frequency= (TextView) findViewById(R.id.tv_frequency);
		//Net Volume
		netvol= (TextView) findViewById(R.id.tv_netVolcs);
		//Gross Volume
		grossvol= (TextView) findViewById(R.id.tv_grossVolume);
		
		//LITRES
		netVolumeLitres= (TextView) findViewById(R.id.tv_netVolumeLiterscs);
		grossVolumeLitres= (TextView) findViewById(R.id.tv_grossVolumeLiterscs);
		
		//Port Volume
		portVolumecs= (TextView) findViewById(R.id.tv_portVolumecs);
		portVolumeLitrescs= (TextView) findViewById(R.id.tv_portVolumeLitrescs);
		portarea= (TextView) findViewById(R.id.tv_portarea);
		portAreaMetric= (TextView) findViewById(R.id.tv_portareaMetric);
		papf= (TextView) findViewById(R.id.tv_papf);
		portAreaPerLitre= (TextView) findViewById(R.id.tv_papl);
		
		tvportsides=  (TextView) findViewById(R.id.tv_portsides);
		tvporttopbottom=  (TextView) findViewById(R.id.tvporttopbottom);
		wdthickness = (TextView) findViewById(R.id.tv_wdthickness);
		//
		// Assign data from extras
		portVolumecs.setText(extras.getString("portVolume"));
		portVolumeLitrescs.setText(extras.getString("portVolumeLitres"));
		
		// Box dimensions
		double length = Double.parseDouble(extras.getString("boxlength"));
		double width = Double.parseDouble(extras.getString("boxwidth"));
		double height = Double.parseDouble(extras.getString("boxheight"));
		double bwoodthickness = Double.parseDouble(extras.getString("woodthickness") );

		wdthickness.setText(Double.toString(bwoodthickness));
		// Display the port areas and inside volumes on this view 
		portarea.setText(extras.getString("portarea"));
		papf.setText(extras.getString("portareaperfoot"));
		portAreaMetric.setText(extras.getString("portareaMetric"));
		portAreaPerLitre.setText(extras.getString("portareaperLitre"));
		frequency.setText(extras.getString("frequency"));//frequency
		netvol.setText(extras.getString("netvolume"));
		grossvol.setText(extras.getString("grossvolume"));
		netVolumeLitres.setText(extras.getString("netvolumeLitres"));
		grossVolumeLitres.setText(extras.getString("grossvolumeLitres"));
		
		// Sides are height by length, each less two thicknesses; front and back are the full width
		// by height less two thicknesses; top and bottom keep the full width and length. With
		// length 30, width 20, height 15 and thickness 0.75, this shows "20.0 x 30.0", "13.5 x
		// 28.5" and "20.0 x 13.5".
		hsides = height - (2 * bwoodthickness);
		
		dsides = length - (2 * bwoodthickness);
		
		frontback = height - (2 * bwoodthickness);

		// Set the values for the dimensions
		// Top and bottom
		dimtop.setText(Double.toString(width) + " x " + Double.toString(length));
		dimbottom.setText(Double.toString(width) + " x " + Double.toString(length));
		// sides
		dimsides.setText(Double.toString(hsides) + " x " + Double.toString(dsides));
		// Front back
		dimfrontback.setText(Double.toString(width) + " x " + Double.toString(frontback));
		
		if (squareport){
			// Get the port details
			double plength = Double.parseDouble(extras.getString("portlength") );
			double pwidth = Double.parseDouble(extras.getString("portwidth") );
			double pheight = Double.parseDouble(extras.getString("portheight") );
			
			//square port top bottom - tb
			porttopbotlength = plength - bwoodthickness;
			porttopbotwidth = (2 * bwoodthickness) + pwidth;
			
			// minus the thickness from the top and bottom to account for box
			portsides = pheight - bwoodthickness;
			portlside = plength - bwoodthickness;
			
			dimportsides.setText(Double.toString(pheight) + " x " + Double.toString(portlside));
			dimporttopbottom.setText(Double.toString(porttopbotwidth) + " x " + Double.toString(porttopbotlength));
			dimphysicalportlength.setText(Double.toString(portlside));
	
		}
		
		// This is not an else: if both flags are set, both blocks run and the circle values
		// overwrite the port rows.
		if (circleport){
			// Get the port details
			double portDiameter = Double.parseDouble(extras.getString("portDiameter") );
			double portQty = Double.parseDouble(extras.getString("portQty") );
			
			// The two row captions are relabelled because the same rows now hold the port count
			// and diameter instead of piece sizes.
			tvportsides.setText("# of port");
			tvporttopbottom.setText("Port Diameter");
			// set the values here as per square port
			dimportsides.setText(Double.toString(portQty));
			dimporttopbottom.setText(Double.toString(portDiameter));
			// The physical port length arrives as text and is shown without parsing.
			String physicalportlength = extras.getString("physicalportlength");
			dimphysicalportlength.setText(physicalportlength);
			
		}

		// Handle button save details
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// create a new alertdialog prompt the user for a filename
				final EditText inputName = new EditText(cutSheetActivity.this);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						cutSheetActivity.this);
				builder.setMessage("Please enter file name...");
				builder.setView(inputName);
				// The dialog is not cancelable, so back or an outside touch cannot dismiss it;
				// only Save or Cancel closes it.
				builder.setCancelable(false);
				builder.setPositiveButton("Save",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// save the cut sheet to the database
								Calendar c = Calendar.getInstance();
								SimpleDateFormat df = new SimpleDateFormat(
										"yyMMddHHmmss");
								String newname = df.format(c.getTime());

								String name = inputName.getText().toString();
								// Only an exactly empty string counts as no name; a name of spaces
								// is kept as entered.
								if (name.equals("")) {
									// no name entered, generate one
									try {
										Random generator = new Random();
										// nextInt(100000) yields 0 to 99999, so generated names
										// run from "BTC-0" to "BTC-99999" and can repeat. On this
										// path a toast appears only when saving throws
										// IOException.
										int n = 100000;
										n = generator.nextInt(n);
										name = "BTC-" + n;
										createFileSave(name);
									} catch (IOException e) {
										e.printStackTrace();
										Toast.makeText(getBaseContext(), "File Not Saved", Toast.LENGTH_LONG).show();
									}

								} else {

									try {
										createFileSave(name);
										Toast.makeText(getBaseContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
									} catch (Exception e) {
										Toast.makeText(getBaseContext(), "Save Failed", Toast.LENGTH_LONG).show();
										
									}

								}
							}
						})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});
				builder.create();
				builder.show(); 

			}
		});
	}
	
	private void createFileSave(String name) throws IOException {
		// Circle is checked first, so with both flags set the record is typed "Circle".
		String portTypeSelected = "unknown";
		
		// determine the type of port for the DB
		if (circleport){
			portTypeSelected = "Circle";
		}else if (squareport){
			portTypeSelected = "Slot";
		}
		// The keys are the field names handed to addBox; the two box volume fields are stored as
		// empty strings.
		HashMap<String, String> values = new HashMap<String, String>();
        values.put("boxType", "Vented-Cutsheet");
        values.put("name", name);
        values.put("uom", uom);
        values.put("woodthickness", wdthickness.getText().toString());
        values.put("porttype", portTypeSelected);
        values.put("boxvolumeimperial", "");
        values.put("boxvolumemetric", "");
        values.put("tuningfrequency", frequency.getText().toString());
        values.put("cuttop", dimtop.getText().toString());
        values.put("cutbottom", dimbottom.getText().toString());
        values.put("cutsides", dimsides.getText().toString());
        values.put("cutfrontback", dimfrontback.getText().toString());
        // cutport3 holds the port side size or the port count, cutport2 the top and bottom size or
        // the diameter, and cutport1 the physical port length, depending on the port type.
        values.put("cutport3", dimportsides.getText().toString());
        values.put("cutport2", dimporttopbottom.getText().toString());
        values.put("cutport1", dimphysicalportlength.getText().toString());
        values.put("netvolumeimperial", netvol.getText().toString());
        values.put("netvolumemetric", netVolumeLitres.getText().toString());
        values.put("grossvolumeimperial", grossvol.getText().toString());
        values.put("grossvolumemetric", grossVolumeLitres.getText().toString());
        values.put("portdisplacementimperial", portVolumecs.getText().toString());
        values.put("portdisplacementmetric", portVolumeLitrescs.getText().toString());
        values.put("portareaimperial", portarea.getText().toString());
        values.put("portareametric", portAreaMetric.getText().toString());
        values.put("portareaperfoot", papf.getText().toString());
        values.put("portareaperlitre", portAreaPerLitre.getText().toString());
        db.addBox(values);
		
	}
	
	//Google Analytics call
	@Override
	public void onStart() {
	  super.onStart();
	  // activityStart here and activityStop in onStop are paired with the lifecycle so EasyTracker
	  // sees when this screen is visible.
	  EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
	
	
}// End cutSheetActivity class
