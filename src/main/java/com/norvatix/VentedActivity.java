/*
 * Runs the vented-box calculator screen. Text watchers on the box, wood-spec and port fields
 * recompute the box volume, port displacement and area, net and gross volume, tuning frequency and
 * a recommended port-area range, and show each in imperial and metric labels. Box edits go through
 * updateBoxSizeVolume, which stores boxVolume in ft³ for updateBoxInfo to read, so the box volume
 * must be current before port results are worked out. Metric input is converted to inches, ft³ and
 * in² with fixed factors before the shared helper calls, and the metric figures are derived back.
 * The cut-sheet intent and the saved record copy the result labels' text, so both carry whatever
 * the screen last showed.
 */
package com.norvatix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import database.DatabaseHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

/**
 * Acts as its own RadioGroup listener, so the slot or round choice arrives in onCheckedChanged.
 * Both port shapes share the three slotPort EditTexts: they hold length, width and height for a
 * slot, and length, diameter and quantity for a round port.
 */
public class VentedActivity extends Activity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Result labels, mostly in imperial and metric pairs. prepareCutSheet and createFileSave read
	 * back their text, unit suffixes included, and do not recompute anything.
	 */
	TextView tv_freq, tv_portdisp, tv_netVol, tv_portarea, tv_portrange, tv_grossVol,tv_portareaperfoot,tv_portrangeMetric,tv_portareaMetric,tv_portareaperfootMetric,tv_netVolumeLiters,tv_grossVolumeLiters,tv_portVolumeLitres,tv_portDispLitres,tv_boxVolumeTextString,tv_totalventedvolumeMetric;
	Button btn_showMoreBoxInfo,btn_cutsheet;
	
	EditText boxLength, boxWidth, boxHeight, slotPortLength, slotPortWidth, slotPortHeight,thickness,displacements;
	RadioButton rd_square,rd_circle;
	RadioGroup radiogroup;
	Button btn_save, btn_help;
	/**
	 * boxVolume holds ft³ in both unit modes and boxVolumeMetric holds litres. updateBoxSizeVolume
	 * writes both, and updateBoxInfo subtracts from boxVolume, so each keeps the last valid box
	 * result until the next one replaces it.
	 */
	double portVolume,boxVolume,boxVolumeMetric; 
	TextView missingValuesError;
	TextView displacemnetsUOM, woodThicknessUOM;
	BTCHelper btcCalculatorHelper;
	/**
	 * Built during field initialisation, before onCreate runs, with the activity as its context.
	 * createFileSave passes it the record to store.
	 */
	DatabaseHandler db = new DatabaseHandler(this);
	LinearLayout slotPortLayout,layout_portVolumePanel,layout_showMoreInfo,ventedBoxPortLayout, roundPortLayout,ventedBoxPortLayouts,metricVolumeContainer,layout_portVolumeLitres;
	TextView tv_portVolume,tv_boxVolume;
	ToggleButton unitToggle;
	EditText roundPortLength ,roundPortDiameter,roundPortQuantity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ventedboxlayout);
		// Google analytics traking starts here
		Tracker tracker = GoogleAnalytics.getInstance(VentedActivity.this)
				.getTracker("UA-00000000-0");
		// A single screen-view hit is sent on every onCreate. This is separate from the
		// EasyTracker start and stop calls made in onStart and onStop.
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put("&t", "appview"); // hit type
		hitParameters.put("&cd", "Vented Box"); // screen name
		// Sends the event.
		tracker.send(hitParameters);

		// Google analytics traking ends here
		unitToggle = (ToggleButton) findViewById(R.id.unitToggle);
		metricVolumeContainer=(LinearLayout) findViewById(R.id.metricVolumeContainer);
		btn_showMoreBoxInfo=(Button) findViewById(R.id.showMoreBoxInfo);
		layout_showMoreInfo=(LinearLayout) findViewById(R.id.showMoreInfoLayout);
		slotPortLayout = (LinearLayout) findViewById(R.id.slotPortLayout);

		// edit text for vented box
		tv_boxVolumeTextString=(TextView)findViewById(R.id.tv_boxVolumeTextString);
		boxLength = (EditText) findViewById(R.id.et_boxlength);
		boxWidth = (EditText) findViewById(R.id.et_boxWidth);
		boxHeight = (EditText) findViewById(R.id.et_boxHeight);
		tv_boxVolume= (TextView) findViewById(R.id.tv_totalventedvolume);
		// Box dimension edits recompute the stored box volume first (see boxWatcher). The port and
		// spec watchers do not recompute it in the same way.
		boxLength.addTextChangedListener(boxWatcher);
		boxWidth.addTextChangedListener(boxWatcher);
		boxHeight.addTextChangedListener(boxWatcher);

		//radio buttons for port type selection starts here
		rd_square = (RadioButton) findViewById(R.id.rd_square);
		rd_circle = (RadioButton) findViewById(R.id.rd_circle);
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		// Shape changes arrive in this activity's onCheckedChanged, which clears and relabels the
		// shared port fields.
		radiogroup.setOnCheckedChangeListener(this);

		// slot port specification layout starts here
		slotPortLength = (EditText) findViewById(R.id.et_slotPortlength);
		slotPortWidth = (EditText) findViewById(R.id.et_slotPortWidth);
		slotPortHeight = (EditText) findViewById(R.id.et_slotPortHeight);
		// Port field edits only rerun checkAndUpdateInfo. That reads the stored boxVolume and
		// leaves it unchanged.
		slotPortLength.addTextChangedListener(portWatcher);
		slotPortWidth.addTextChangedListener(portWatcher);
		slotPortHeight.addTextChangedListener(portWatcher);
		// slot port specification panel ends
	
		layout_portVolumePanel=(LinearLayout)findViewById(R.id.layout_portVolumePanel);
	

	
		thickness = (EditText) findViewById(R.id.et_woodthickness);
		displacements = (EditText) findViewById(R.id.et_displacment);
		// Wood thickness feeds the box volume, and displacement feeds the net volume. Both
		// therefore go through boxSpecWatcher, which reruns the box stage as well as the results.
		thickness.addTextChangedListener(boxSpecWatcher);
		displacements.addTextChangedListener(boxSpecWatcher);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_cutsheet=(Button) findViewById(R.id.btn_cutsheet);
		btn_help = (Button) findViewById(R.id.btn_help);
		// Starts disabled. It is enabled only in checkAndUpdateInfo and boxSpecWatcher, and only
		// after all three input groups have passed validation.
		btn_cutsheet.setEnabled(false);

		// Every volume, port and frequency formula on this screen, and the two-decimal rounding,
		// is delegated to this helper.
		btcCalculatorHelper = new BTCHelper();
		
		//Port volume input layout starts
		
		ventedBoxPortLayout=(LinearLayout) findViewById(R.id.ventedBoxPortLayout);
		ventedBoxPortLayouts=(LinearLayout) findViewById(R.id.ventedBoxPortLayouts);
		displacemnetsUOM = (TextView) findViewById(R.id.displacemnetsUOM);
		woodThicknessUOM = (TextView) findViewById(R.id.woodThicknessUOM);
		missingValuesError = (TextView) findViewById(R.id.missingValuesError);
		tv_freq = (TextView) findViewById(R.id.tv_freq);
		tv_grossVol = (TextView) findViewById(R.id.tv_grossvol);
		tv_portdisp = (TextView) findViewById(R.id.tv_portdisp);
		tv_portDispLitres=(TextView) findViewById(R.id.tv_portdispLitres);
		tv_netVol = (TextView) findViewById(R.id.tv_netVol);
		tv_portrange = (TextView) findViewById(R.id.tv_portrange);
		tv_portarea = (TextView) findViewById(R.id.tv_portarea);
		tv_portareaperfoot=(TextView) findViewById(R.id.tv_portareaperfoot);
		tv_portrangeMetric = (TextView) findViewById(R.id.tv_portrangeMetric);	
		tv_portareaMetric = (TextView) findViewById(R.id.tv_portareaMetric);
		tv_portareaperfootMetric=(TextView) findViewById(R.id.tv_portareaperfootMetric);
		
		tv_netVolumeLiters=(TextView) findViewById(R.id.tv_netVolumeLiters);
		tv_grossVolumeLiters=(TextView) findViewById(R.id.tv_grossVolumeLiters);
		tv_totalventedvolumeMetric=(TextView) findViewById(R.id.tv_totalventedvolumeMetric);

		// buttons for help, to save and to send to cut sheet starts.........!!
		btn_help.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showAlertDialog();
			}
		});
		btn_cutsheet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				prepareCutSheet();
				
			}
		});
		// Reveals the extra box-info panel. No code in this activity hides it again.
		btn_showMoreBoxInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				layout_showMoreInfo.setVisibility(View.VISIBLE);
				
			}
		});
		// The name dialog cannot be cancelled from outside, so only Save or Cancel closes it. The
		// typed name becomes the record's name entry.
		btn_save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final EditText inputName = new EditText(VentedActivity.this);
				
			AlertDialog.Builder builder  = new AlertDialog.Builder(VentedActivity.this);
			builder.setMessage("Please enter file name...");
			builder.setView(inputName);
			builder.setCancelable(false);
			builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog,
						int id) {
					String name = inputName.getText().toString();
					// A non-empty name is saved as typed. Any exception from createFileSave, not
					// only IOException, is turned into the failure toast.
					if(!name.equals(""))
					{
						try {
							createFileSave(name);
							Toast.makeText(getBaseContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							Toast.makeText(getBaseContext(), "Save Failed", Toast.LENGTH_LONG).show();
						}
					}
					else
					{
					
					// no name given: save under a random one
					try {
						// Random.nextInt(100000) returns 0 to 99999, so an empty name becomes
						// something like BTC-4821. This branch shows a toast only when saving
						// fails.
						Random generator = new Random();
						int n = 100000;
						n = generator.nextInt(n);
						name="BTC-"+n;
						createFileSave(name);
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(getBaseContext(), "File Not Saved", Toast.LENGTH_LONG).show();
					}
					}
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int id) {
					dialog.cancel();
				}
			});
			builder.create();
			builder.show();
			}});
		

		// Switching units resets the wood thickness to that mode's default, 1.8 cm or .75 inch.
		// Setting that text fires boxSpecWatcher, which recomputes the box volume from the
		// unchanged box numbers, now read in the new unit, before checkAndUpdateInfo refreshes the
		// results. The box and port values are not converted.
		unitToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {						
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {				
				if(isChecked)//metric
				{
					thickness.setText("1.8");
					boxHeight.setHint("cm");
					boxLength.setHint("cm");
					boxWidth.setHint("cm");
					tv_boxVolumeTextString.setText(getString(R.string.box_dimension_metric));
					displacemnetsUOM.setText(" Box Displacements (Litre)");
					woodThicknessUOM.setText(" Wood Thickness (cm)");
					checkAndUpdateInfo();
					
				}
				else//Imperial
				{
					
					thickness.setText(".75");
					boxHeight.setHint("inch");
					boxLength.setHint("inch");
					boxWidth.setHint("inch");
					tv_boxVolumeTextString.setText(getString(R.string.box_dimension_imperial));
					displacemnetsUOM.setText(" Box Displacements (Cubic Feet)");
					woodThicknessUOM.setText(" Wood Thickness (inch)");					
					checkAndUpdateInfo();				
				}
				//If Slot is selected
				if(rd_square.isChecked())
				{
				
					// Port hints are rewritten only inside a shape's branch, so before a shape is
					// chosen they keep whatever they had. For a round port the height field holds
					// a count and gets the hint "#".
					if(unitToggle.isChecked())//Metric
					{
						slotPortHeight.setHint("cm");
						slotPortLength.setHint("cm");
						slotPortWidth.setHint("cm");
						
					}
					else//Imperial
					{
						slotPortHeight.setHint("inches");
						slotPortLength.setHint("inches");
						slotPortWidth.setHint("inches");						
					}
				}
				//If circle is selected
				if(rd_circle.isChecked())
				{
					if(unitToggle.isChecked())//Metric
					{
						slotPortHeight.setHint("#");
						slotPortLength.setHint("cm");
						slotPortWidth.setHint("cm");					
					}
					else//Imperial
					{
						slotPortHeight.setHint("#");
						slotPortLength.setHint("inches");
						slotPortWidth.setHint("inches");						
					}
				}
			}
		});
	
	
	}
	/**
	 * Packs the current inputs and the result label texts into a bundle for cutSheetActivity. UOM
	 * tells the receiver how to read the raw dimension strings, which are passed without
	 * conversion.
	 */
	protected void prepareCutSheet() {

		Intent sendDataToBTCCutSheetIntent = new Intent(this,cutSheetActivity.class);
		Bundle passToSheet = new Bundle();
		
		if(unitToggle.isChecked())
		{
			passToSheet.putString("UOM", "Metric(cm)");
		}
		else
		{
			passToSheet.putString("UOM", "Imperial(inch)");
		}
		//Box dimension
		if (!boxLength.getText().toString().equals("") ||!boxWidth.getText().toString().equals("") ||!boxHeight.getText().toString().equals("") ) {
			
			// The box keys are added when at least one of the three box fields has text, so some
			// entries may be empty strings. Wood thickness is sent along with them.
			passToSheet.putString("boxlength", boxLength.getText().toString());
			passToSheet.putString("boxwidth", boxWidth.getText().toString());
			passToSheet.putString("boxheight", boxHeight.getText().toString());
			passToSheet.putString("woodthickness", thickness.getText().toString());
		}
		//for slot port
		if(rd_square.isChecked()&& !slotPortLength.getText().toString().equals("") && !(slotPortLength.getText().toString().equals(".")) && !slotPortWidth.getText().toString().equals("") && !slotPortWidth.getText().toString().equals(".") && !slotPortHeight.getText().toString().equals("")&& !slotPortHeight.getText().toString().equals("."))
		{

			// Slot keys are added only with the slot shape selected and all three port fields
			// usable, which is the same rule as portDimensionsValid. The squareport flag tells the
			// receiver whether these keys are present.
			passToSheet.putString("portlength", slotPortLength.getText().toString());
			passToSheet.putString("portwidth", slotPortWidth.getText().toString());
			passToSheet.putString("portheight", slotPortHeight.getText().toString());
			passToSheet.putBoolean("squareport", true);
			
		}
		else
		{
		
			passToSheet.putBoolean("squareport", false);
		}
		//for round port
		if(rd_circle.isChecked()&& !slotPortLength.getText().toString().equals("") && !(slotPortLength.getText().toString().equals(".")) && !slotPortWidth.getText().toString().equals("") && !slotPortWidth.getText().toString().equals(".") && !slotPortHeight.getText().toString().equals("")&& !slotPortHeight.getText().toString().equals("."))
		{
		
			// Round ports reuse the same three fields: length from the length field, diameter from
			// the width field and quantity from the height field. The circleport flag signals that
			// these keys are present.
			passToSheet.putString("physicalportlength", slotPortLength.getText().toString());
			passToSheet.putString("portDiameter", slotPortWidth.getText().toString());
			passToSheet.putString("portQty", slotPortHeight.getText().toString());
			
			passToSheet.putBoolean("circleport", true);
			
		}
		else
		{
		
			
			passToSheet.putBoolean("circleport", false);
		}
		
		// Result strings are copied straight from the labels, units included. They are empty
		// strings if clearValues ran last.
		passToSheet.putString("netvolume",tv_netVol.getText().toString() );
		passToSheet.putString("netvolumeLitres", tv_netVolumeLiters.getText().toString());
		passToSheet.putString("grossvolume", tv_grossVol.getText().toString());
		passToSheet.putString("grossvolumeLitres",tv_grossVolumeLiters.getText().toString());
	
		//box scecification
		passToSheet.putString("grossvolume", tv_grossVol.getText().toString());
		passToSheet.putString("frequency", tv_freq.getText().toString());
	
		
		//port section
		passToSheet.putString("portarea", tv_portarea.getText().toString());
		passToSheet.putString("portareaMetric", tv_portareaMetric.getText().toString());
		passToSheet.putString("portareaperfoot", tv_portareaperfoot.getText().toString());
		passToSheet.putString("portareaperLitre", tv_portareaperfootMetric.getText().toString());
		passToSheet.putString("portVolume", tv_portdisp.getText().toString());
		passToSheet.putString("portVolumeLitres",tv_portDispLitres.getText().toString());
		
		
	
		// Activity names the source screen for the cut sheet.
		passToSheet.putString("Activity", "Vented Box Cutsheet");
		sendDataToBTCCutSheetIntent.putExtras(passToSheet);
		startActivity(sendDataToBTCCutSheetIntent);
	
	}
	public void updatePortSizeDELETE() {
		double portVolumeMetric=0;
		if (portDimensionsValid()) {
			
			if (rd_square.isChecked()) {
				if(unitToggle.isChecked())//Metric
				{
					
					portVolumeMetric=btcCalculatorHelper.portVolumeCalcMetric(
							getEditTextStringToDouble(slotPortLength),
							Double.parseDouble(slotPortHeight.getText()
									.toString()),
									Double.parseDouble(slotPortWidth.getText()
											.toString()),
							Double.parseDouble(thickness.getText().toString()));		
					portVolume=roundTwoDecimals(portVolumeMetric*0.035315);
				}
				else
				{				
				
					portVolume = btcCalculatorHelper.portVolumeCalc(
							getEditTextStringToDouble(slotPortLength),
							Double.parseDouble(slotPortHeight.getText()
									.toString()),
							Double.parseDouble(slotPortWidth.getText()
									.toString()),
							Double.parseDouble(thickness.getText().toString()));					
					portVolumeMetric=roundTwoDecimals(portVolume/0.035315);
				}			
				
			}
			if (rd_circle.isChecked()) {
				if(unitToggle.isChecked())//Metric
				{
					
					portVolume = btcCalculatorHelper.portCalculateRound(
							getEditTextStringToDouble(roundPortLength)*0.3937007,
							getEditTextStringToDouble(roundPortQuantity),
							getEditTextStringToDouble(roundPortDiameter)*0.3937007,
							getEditTextStringToDouble(thickness));
					portVolumeMetric=roundTwoDecimals(portVolume/0.035315);					
				}
				else
				{				
				
					portVolume = btcCalculatorHelper.portCalculateRound(
							getEditTextStringToDouble(roundPortLength),
							getEditTextStringToDouble(roundPortQuantity),
							getEditTextStringToDouble(roundPortDiameter),
							getEditTextStringToDouble(thickness));	
					portVolumeMetric=roundTwoDecimals(portVolume/0.035315);
					
					
				}			
				}
			tv_portVolume.setText(Double.toString(portVolume)+" ft\u00B3mm" );			
			layout_portVolumeLitres.setVisibility(View.VISIBLE);
			tv_portVolumeLitres.setText(Double.toString(portVolumeMetric)+" litresnn" );
			checkAndUpdateInfo();
			
	}
	}

	/**
	 * Recomputes the box volume only when the box dimensions and wood specs are all usable.
	 * Otherwise it blanks both volume labels and the results and disables the cut sheet. boxVolume
	 * stays in ft³ whichever mode is active.
	 */
	public void updateBoxSizeVolume() {
		if (boxDimensionsValid() && boxSpecsValid()) {
			if(unitToggle.isChecked())//Metric
			{
				
				// In metric mode the helper's result is taken as litres and converted at 0.035315
				// ft³ per litre. For example, 50 L gives 1.76575, stored as 1.77 ft³ after
				// rounding.
				boxVolumeMetric=btcCalculatorHelper.volumeCalculatorMetric(
						Double.parseDouble(boxLength.getText().toString()),
						Double.parseDouble(boxWidth.getText().toString()),
						Double.parseDouble(boxHeight.getText().toString()),
						Double.parseDouble(thickness.getText().toString()), true);					
				boxVolume=roundTwoDecimals(boxVolumeMetric*0.035315);
			}
			else//imperial
			{
				// In imperial mode the helper's result is taken as ft³ and the litres figure is
				// derived from it. For example, 1.5 ft³ / 0.035315 is about 42.48 L.
				boxVolume=btcCalculatorHelper.volumeCalculator(
						Double.parseDouble(boxLength.getText().toString()),
						Double.parseDouble(boxWidth.getText().toString()),
						Double.parseDouble(boxHeight.getText().toString()),
						Double.parseDouble(thickness.getText().toString()), true);
				boxVolumeMetric=roundTwoDecimals(boxVolume/0.035315);
				
			}
			tv_boxVolume.setText(Double.toString(boxVolume)+" ft\u00B3");
			tv_totalventedvolumeMetric.setText(Double.toString(boxVolumeMetric)+" litres");			
			// The results depend on boxVolume, so they are refreshed straight after it changes.
			checkAndUpdateInfo();
		} 
		else {
			setTextToBlank(tv_totalventedvolumeMetric);
			setTextToBlank(tv_boxVolume);
			clearValues();
			btn_cutsheet.setEnabled(false);
		}

	}

	/**
	 * Runs three checks in turn, and the last block alone decides the final state of the results
	 * and the cut-sheet button. When everything is valid, updateBoxInfo runs three times: via
	 * updateBoxSizeVolume, via checkAndUpdateInfo and directly. Each run uses the same inputs, so
	 * the screen ends as it would after one run.
	 */
	TextWatcher boxSpecWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (boxSpecsValid()) {
				if (boxDimensionsValid()) {
					updateBoxSizeVolume();
				} else {
					clearValues();
					btn_cutsheet.setEnabled(false);
				}
				if (portDimensionsValid()) {
					checkAndUpdateInfo();
				} else {
					clearValues();
					btn_cutsheet.setEnabled(false);
				}
				if (boxDimensionsValid() && portDimensionsValid()
						&& boxSpecsValid()) {
					updateBoxInfo();
					btn_cutsheet.setEnabled(true);
				} else {
					clearValues();
					btn_cutsheet.setEnabled(false);
				}
			} else {
				clearValues();
				btn_cutsheet.setEnabled(false);
			}		
		}
	};

	/**
	 * Port edits leave the box volume alone. They only rerun the full validity check and the
	 * results.
	 */
	TextWatcher portWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			checkAndUpdateInfo();
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			
		}
	};

	/**
	 * Box dimension edits go through updateBoxSizeVolume, which calls checkAndUpdateInfo itself
	 * when the dimensions and specs are valid.
	 */
	TextWatcher boxWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			updateBoxSizeVolume();
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		
		}
	};

	/**
	 * The first shape choice reveals the port input and result panels. Switching shape empties all
	 * three shared port fields, and each setText fires portWatcher, so the results stay cleared
	 * until new port values are typed. The labels and hints are then rewritten for the chosen
	 * shape.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		ventedBoxPortLayouts.setVisibility(View.VISIBLE);
		layout_portVolumePanel.setVisibility(View.VISIBLE);
		
	
		
		
		TextView tv_port1 = (TextView) findViewById(R.id.tv_slotPort);
		TextView tv_port2 = (TextView) findViewById(R.id.tv_portw);
		TextView tv_port3 = (TextView) findViewById(R.id.tv_porth);

		if (rd_square.isChecked()) {
			slotPortHeight.setText("");
			slotPortWidth.setText("");
			slotPortLength.setText("");
			tv_port1.setText("Length");
			tv_port2.setText("Width");
			tv_port3.setText("Height");
			slotPortLayout.setVisibility(View.VISIBLE);
			if (unitToggle.isChecked()) {
				slotPortHeight.setHint("cm");
				slotPortLength.setHint("cm");
				slotPortWidth.setHint("cm");
			} else {
				slotPortHeight.setHint("inches");
				slotPortLength.setHint("inches");
				slotPortWidth.setHint("inches");
			}
			checkAndUpdateInfo();

		}
		if (rd_circle.isChecked()) {
			slotPortHeight.setText("");
			slotPortWidth.setText("");
			slotPortLength.setText("");
		
			tv_port1.setText("Length");
			tv_port2.setText("Dia");
			tv_port3.setText("Qty");
			slotPortLayout.setVisibility(View.VISIBLE);
			if (unitToggle.isChecked()) {
				slotPortHeight.setHint("#");
				slotPortLength.setHint("cm");
				slotPortWidth.setHint("cm");
			} else {
				slotPortHeight.setHint("#");
				slotPortLength.setHint("inches");
				slotPortWidth.setHint("inches");
			}
			checkAndUpdateInfo();

		}

	}
	/**
	 * Single gate for result updates: all three input groups must pass, or the results are
	 * blanked, the missing-values message is shown and the cut sheet is disabled. It relies on
	 * boxVolume already being current and does not recompute it.
	 */
	private void checkAndUpdateInfo() {
		if (portDimensionsValid() && boxDimensionsValid()
				&& boxSpecsValid()) {
			updateBoxInfo();
			btn_cutsheet.setEnabled(true);
		} else {
			clearValues();
			btn_cutsheet.setEnabled(false);
		}
	}

	/**
	 * A field counts as usable when it is neither empty nor a lone ".". Any other text is passed
	 * to Double.parseDouble in the calculations.
	 */
	private boolean boxSpecsValid() {
		return ((!thickness.getText().toString().equals("") && (!displacements.getText().toString().equals(""))) &&
				(!thickness.getText().toString().equals(".") && (!displacements.getText().toString().equals("."))));
		
	}

	/**
	 * The same rule, applied to the three box dimensions.
	 */
	private boolean boxDimensionsValid() {
		return ((!boxHeight.getText().toString().equals(""))
				&& (!boxLength.getText().toString().equals(""))
				&& (!boxWidth.getText().toString().equals(""))) &&((!boxHeight.getText().toString().equals("."))
						&& (!boxLength.getText().toString().equals("."))
						&& (!boxWidth.getText().toString().equals(".")));
	}

	/**
	 * The same rule, applied to the three shared port fields whichever shape they currently
	 * describe.
	 */
	private boolean portDimensionsValid() {
		return ((!slotPortHeight.getText().toString().equals(""))
				&& (!slotPortLength.getText().toString().equals("")) && (!slotPortWidth
				.getText().toString().equals("")))
				&& ((!slotPortHeight.getText().toString().equals("."))
						&& (!slotPortLength.getText().toString().equals(".")) 
						&& (!slotPortWidth.getText().toString().equals(".")));
						
	}

	/**
	 * Computes every result from the current fields and the stored boxVolume, then writes the
	 * labels. Port displacement and net volume are in ft³ in both modes. Metric port area is
	 * computed in cm² and converted to in², while imperial port area is computed in in² and
	 * converted back.
	 */
	private void updateBoxInfo() {
		hideError();
		double boxFrequency = 0, portVolumeDisplacement = 0,portarea=0,portAreaMetric=0;

		
		if (rd_square.isChecked()) {
			// Metric slot: every length, thickness included, is converted from cm to inches with
			// 0.3937007. portCalculate then gets the same units as in the imperial branch.
			if (unitToggle.isChecked()) {
				portVolumeDisplacement = btcCalculatorHelper
						.portCalculate(
								getEditTextStringToDouble(slotPortLength)*0.3937007,
								getEditTextStringToDouble(slotPortHeight)*0.3937007,
								getEditTextStringToDouble(slotPortWidth)*0.3937007,
								getEditTextStringToDouble(thickness)*0.3937007);					
				// Example: 5 cm × 25 cm gives 125 cm², and × 0.155 in² per cm² gives 19.375, shown
				// as 19.38 in².
				portAreaMetric=roundTwoDecimals(getEditTextStringToDouble(slotPortHeight)*getEditTextStringToDouble(slotPortWidth));
				portarea=roundTwoDecimals(portAreaMetric*0.155);
			} else {
				portVolumeDisplacement = btcCalculatorHelper
						.portCalculate(getEditTextStringToDouble(slotPortLength),
										getEditTextStringToDouble(slotPortHeight),
										getEditTextStringToDouble(slotPortWidth),
										getEditTextStringToDouble(thickness));
				// Imperial slot: height × width in in². For example, 2 × 10 = 20 in², and 20 /
				// 0.155 is about 129.03 cm².
				portarea=roundTwoDecimals(getEditTextStringToDouble(slotPortHeight)*getEditTextStringToDouble(slotPortWidth));
				portAreaMetric=roundTwoDecimals(portarea/0.155);
			}
		}
		if (rd_circle.isChecked()) {
			if (unitToggle.isChecked()) {				
				// Metric round: length, diameter and thickness are converted to inches, but the
				// height field is the port count and is passed unchanged.
				portVolumeDisplacement = btcCalculatorHelper
						.portCalculateRound(
								getEditTextStringToDouble(slotPortLength)*0.3937007,
								getEditTextStringToDouble(slotPortHeight),
								getEditTextStringToDouble(slotPortWidth)*0.3937007,
								getEditTextStringToDouble(thickness)*0.3937007);
						double diameter=getEditTextStringToDouble(slotPortWidth);
				// The area uses the diameter as typed, so it is in cm²; it is multiplied by the
				// port count, and × 0.155 gives in². For example, a 10 cm port gives 78.54 cm², 12.17 in².
				portAreaMetric=roundTwoDecimals(Math.PI*(Math.pow((0.5*diameter),2)))*getEditTextStringToDouble(slotPortHeight);
				portarea=roundTwoDecimals(portAreaMetric*0.155); 
			} else {
				portVolumeDisplacement = btcCalculatorHelper
						.portCalculateRound(
								getEditTextStringToDouble(slotPortLength),
								getEditTextStringToDouble(slotPortHeight),
								getEditTextStringToDouble(slotPortWidth),
								getEditTextStringToDouble(thickness));
							// Imperial round: π r² times the count, rounded once after the
							// multiplication, whereas the metric branch rounds the single-port
							// area before multiplying. For example, a 4 in diameter and 2 ports
							// give π·2²·2 ≈ 25.13 in², about 162.13 cm².
							double radius=0.5*getEditTextStringToDouble(slotPortWidth);						
						portarea=roundTwoDecimals(Math.PI*(Math.pow(radius,2))*getEditTextStringToDouble(slotPortHeight));
						portAreaMetric=roundTwoDecimals(portarea/0.155);
			}
		}
		double netVolume,netVolumeLitres,grossVolumeLitres;
		// Net volume takes port displacement and the entered displacement away from boxVolume, all
		// in ft³. Metric displacement is entered in litres and converted first, so 5 L becomes
		// about 0.18 ft³. Imperial example: 2.5 − 0.3 − 0.2 = 2.0 ft³, about 56.63 L. Nothing here
		// stops the result going to zero or below.
		if(unitToggle.isChecked())//Metric selection
		{
			netVolume=roundTwoDecimals(boxVolume-portVolumeDisplacement-(getEditTextStringToDouble(displacements)*0.035315));
			netVolumeLitres=roundTwoDecimals(netVolume/0.035315);
		}
		else//imperial
		{
			netVolume=roundTwoDecimals(boxVolume-portVolumeDisplacement-getEditTextStringToDouble(displacements));
			netVolumeLitres=roundTwoDecimals(netVolume/0.035315);
		}
		
		// Gross litres uses a longer form of the litre factor than the rest of the file, so it can
		// differ slightly from tv_totalventedvolumeMetric.
		grossVolumeLitres=roundTwoDecimals(boxVolume/0.0353146665722);
		// The frequency calls get the port fields as typed (cm in metric mode) together with
		// netVolume in ft³. For a round port the first argument is the port count and the second
		// the diameter.
		if (rd_square.isChecked()) {

			if (unitToggle.isChecked()) {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencySlotMetric(
						getEditTextStringToDouble(slotPortHeight),
						getEditTextStringToDouble(slotPortWidth),
						getEditTextStringToDouble(slotPortLength), netVolume);
			} else {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencySlot(
						getEditTextStringToDouble(slotPortHeight),
						getEditTextStringToDouble(slotPortWidth),
						getEditTextStringToDouble(slotPortLength), netVolume);
			}

		}
		if (rd_circle.isChecked()) {

			if (unitToggle.isChecked()) {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencyRoundMetric(
						getEditTextStringToDouble(slotPortHeight),
						getEditTextStringToDouble(slotPortWidth),
						getEditTextStringToDouble(slotPortLength), netVolume);

			} else {
				
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencyRound(
						getEditTextStringToDouble(slotPortHeight),
						getEditTextStringToDouble(slotPortWidth),
						getEditTextStringToDouble(slotPortLength), netVolume);
			}
		}
		
		// Port displacement is rounded here only for display. tv_grossVol copies the box volume
		// label's text, ft³ suffix included. The frequency is shown exactly as the helper returns
		// it.
		tv_portdisp.setText(Double.toString(roundTwoDecimals(portVolumeDisplacement))+" ft\u00B3");
		tv_portDispLitres.setText(Double.toString(roundTwoDecimals(portVolumeDisplacement/0.035315))+" L");
		tv_freq.setText(Double.toString(boxFrequency) + " hz");
		tv_grossVol.setText(tv_boxVolume.getText().toString());
		tv_grossVolumeLiters.setText(Double.toString(grossVolumeLitres)+" L");
		tv_netVol.setText(Double.toString(netVolume)+" ft\u00B3");
		tv_netVolumeLiters.setText(Double.toString(netVolumeLitres)+" L");
		
		tv_portarea.setText(Double.toString(portarea)+ " in\u00B2");
		tv_portareaMetric.setText(Double.toString(portAreaMetric)+ " cm\u00B2");
		//display port range
		String portarearange="",portarearangeMetric="";
		// The recommended port area range is shown only for a positive net volume. Otherwise these
		// two labels are blanked, as clearValues blanks them too.
		if(netVolume>0){
			// Both unit branches build identical strings from netVolume in ft³, so only the port
			// shape changes the recommended range, not the unit mode. With neither shape selected,
			// both strings stay empty.
			if(unitToggle.isChecked())
			{
				if(rd_circle.isChecked())
				{
					
					// Round ports use 9–13 in² per ft³ of net volume, and slots use 12–16; the cm²
					// range is the same rule divided by 0.155. For example, 2 ft³ with a round
					// port gives "18.0-26.0 in²" and "116.0-168.0 cm²".
					String portarearangeminMetric=Double.toString(Math.round(9*netVolume/0.155));
					String portarearangemaxMetric=Double.toString(Math.round(13*netVolume/0.155));
					portarearangeMetric=portarearangeminMetric+"-"+portarearangemaxMetric+" cm\u00B2";
					String portarearangemin=Double.toString(Math.round(9*netVolume));
					String portarearangemax=Double.toString(Math.round(13*netVolume));
					portarearange=portarearangemin+"-"+portarearangemax+" in\u00B2";
				}
				if(rd_square.isChecked())
				{
					
					String portarearangeminMetric=Double.toString(Math.round(12*netVolume/0.155));
					String portarearangemaxMetric=Double.toString(Math.round(16*netVolume/0.155));
					portarearangeMetric=portarearangeminMetric+"-"+portarearangemaxMetric+" cm\u00B2";
					String portarearangemin=Double.toString(Math.round(12*netVolume));
					String portarearangemax=Double.toString(Math.round(16*netVolume));
					portarearange=portarearangemin+"-"+portarearangemax+" in\u00B2";
				}
				
			}
			else//Imperial
			{
				if(rd_circle.isChecked())
				{
					
					String portarearangeminMetric=Double.toString(Math.round(9*netVolume/0.155));
					String portarearangemaxMetric=Double.toString(Math.round(13*netVolume/0.155));
					portarearangeMetric=portarearangeminMetric+"-"+portarearangemaxMetric+" cm\u00B2";
					String portarearangemin=Double.toString(Math.round(9*netVolume));
					String portarearangemax=Double.toString(Math.round(13*netVolume));
					portarearange=portarearangemin+"-"+portarearangemax+" in\u00B2";
				}
				if(rd_square.isChecked())
				{
					
					String portarearangeminMetric=Double.toString(Math.round(12*netVolume/0.155));
					String portarearangemaxMetric=Double.toString(Math.round(16*netVolume/0.155));
					portarearangeMetric=portarearangeminMetric+"-"+portarearangemaxMetric+" cm\u00B2";
					String portarearangemin=Double.toString(Math.round(12*netVolume));
					String portarearangemax=Double.toString(Math.round(16*netVolume));
					portarearange=portarearangemin+"-"+portarearangemax+" in\u00B2";
				}
			}

			tv_portrange.setText(portarearange);
			tv_portrangeMetric.setText(portarearangeMetric);
		} else {
			setTextToBlank(tv_portrange);
			setTextToBlank(tv_portrangeMetric);
		}
		//calculate port area per foot/litre
		double portareaperfoot,portareaperfootMetric;
		// Area per volume: metric mode divides cm² by litres and derives in² per ft³ with ×
		// 0.155 / 0.035315, while imperial mode divides in² by ft³ and works back. A net volume
		// of zero produces Infinity or NaN, because nothing guards against it.
		if(unitToggle.isChecked())
		{
			// Metric example: 129.03 cm² over 56.63 L gives 2.28 cm² per litre, and 2.28 × 0.155 /
			// 0.035315 is about 10.01 in² per ft³.
			portareaperfootMetric=roundTwoDecimals(portAreaMetric/netVolumeLitres);
			portareaperfoot=roundTwoDecimals(portareaperfootMetric*0.155/0.035315);
		}
		else
		{
			// Imperial example: 20 in² over 2.0 ft³ gives 10.0, and 10 / 0.155 × 0.035315 is about
			// 2.28 cm² per litre.
			portareaperfoot=roundTwoDecimals(portarea/netVolume);
			portareaperfootMetric=roundTwoDecimals(portareaperfoot/0.155*0.035315);
		}
		tv_portareaperfoot.setText(Double.toString(portareaperfoot)+"in\u00B2");
		tv_portareaperfootMetric.setText(Double.toString(portareaperfootMetric)+"cm\u00B2");
	}
	/**
	 * Callers use this only after the matching Valid check, which rules out empty text and a lone
	 * ".". Double.parseDouble throws NumberFormatException for any other text it cannot read.
	 */
	public double getEditTextStringToDouble(EditText editText) {
		double editTextValue = Double.parseDouble(editText.getText().toString());
		return editTextValue;
	}

	/**
	 * Delegates to the helper, so every rounding on this screen follows one rule.
	 */
	double roundTwoDecimals(double d) {
		return btcCalculatorHelper.roundTwoDecimals(d);
	}

	/**
	 * Shows the help picture inside a vertical layout in a dialog. The OK listener is empty
	 * because an AlertDialog button dismisses the dialog by itself.
	 */
	public void showAlertDialog() {

		AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
		myDialog.setTitle("Vented Box");

		ImageView imageView = new ImageView(this);

		imageView.setImageResource(R.drawable.vented_help_image);
		android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(lp);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(imageView);
		myDialog.setView(ll);
		myDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		myDialog.show();

	}
	
/**
 * Builds one flat string map for db.addBox. The port type is Circle, Slot or unknown. Port values
 * are stored by position as portval1 to portval3 (length, then width or diameter, then height or
 * quantity), so a reader needs porttype and uom to interpret them. The result entries are the
 * label texts with units, and both box volume entries are stored empty.
 */
private void createFileSave(String name) throws IOException {
	String portTypeSelected="unknown";
	if(rd_circle.isChecked())
	{
		portTypeSelected="Circle";
	}
	else if(rd_square.isChecked()){
		
		portTypeSelected="Slot";
	}
	
	HashMap<String, String> fileNode = new HashMap<String, String>();
	fileNode.put("boxType","Vented");
	fileNode.put("name", name);	
	fileNode.put("uom", unitToggle.isChecked()?"Metric": "Imperial");
	fileNode.put("woodthickness", thickness.getText().toString());
	fileNode.put("displacements", displacements.getText().toString());
	fileNode.put("boxlength", boxLength.getText().toString());
	fileNode.put("boxwidth", boxWidth.getText().toString());
	fileNode.put("boxheight", boxHeight.getText().toString());
	fileNode.put("porttype", portTypeSelected);
	fileNode.put("portval1", slotPortLength.getText().toString());
	fileNode.put("portval2", slotPortWidth.getText().toString());
	fileNode.put("portval3", slotPortHeight.getText().toString());
	fileNode.put("boxvolumeimperial", "");
	fileNode.put("boxvolumemetric", "");
	fileNode.put("tuningfrequency",tv_freq.getText().toString());
	fileNode.put("portdisplacementimperial", tv_portdisp.getText().toString());
	fileNode.put("portdisplacementmetric",tv_portDispLitres.getText().toString());
	fileNode.put("netvolumeimperial",tv_netVol.getText().toString() );
	fileNode.put("netvolumemetric", tv_netVolumeLiters.getText().toString());
	fileNode.put("grossvolumeimperial", tv_grossVol.getText().toString());
	fileNode.put("grossvolumemetric",tv_grossVolumeLiters.getText().toString());
	fileNode.put("portareaimperial", tv_portarea.getText().toString());
	fileNode.put("portareametric", tv_portareaMetric.getText().toString());
	fileNode.put("portareaperfoot",tv_portareaperfoot.getText().toString());
	fileNode.put("portareaperlitre", tv_portareaperfootMetric.getText().toString());						

	//write to db
	db.addBox(fileNode);
	}

	/**
	 * Shows the missing-values message and blanks results, the port range labels included. The box
	 * volume labels are cleared elsewhere.
	 */
	public void clearValues() {
		// Only hideError, which updateBoxInfo calls at its start, hides this message again.
		missingValuesError.setVisibility(View.VISIBLE);
		setTextToBlank(tv_freq);
		setTextToBlank(tv_grossVol);
		setTextToBlank(tv_grossVolumeLiters);		
		setTextToBlank(tv_netVol);
		setTextToBlank(tv_netVolumeLiters);
		setTextToBlank(tv_portdisp);
		setTextToBlank(tv_portDispLitres);
		setTextToBlank(tv_portarea);
		setTextToBlank(tv_portareaMetric);
		setTextToBlank(tv_portareaperfoot);
		setTextToBlank(tv_portareaperfootMetric);
		setTextToBlank(tv_portrange);
		setTextToBlank(tv_portrangeMetric);
	}

	public void hideError() {
		missingValuesError.setVisibility(View.GONE);
	}

	public void setTextToBlank(TextView tv) {
		tv.setText("");
	}
	
	/**
	 * EasyTracker's start call here is paired with the stop call in onStop, so both follow the
	 * activity's visible lifetime.
	 */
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
