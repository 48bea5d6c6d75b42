/*
 * Calculates a ported speaker box's port displacement, port area, net and gross volume, tuning
 * frequency and recommended port-area range from the user's dimensions, in imperial or metric
 * units, and saves a snapshot of inputs and results. Text watchers on every input field, and
 * listeners on the unit toggle and both radio groups, lead to the same check. When the port, box
 * and volume inputs pass validation, updateBoxInfo recomputes and fills every output view;
 * otherwise clearValues blanks them and shows the missing-values message. Metric lengths are
 * converted to inches and litres to cubic feet before the shared helper runs, so displacement and
 * volumes are worked in imperial units and converted back for display. The save button reads the
 * current input and output texts into a map and passes it to the database handler.
 */
package com.norvatix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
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

public class PortActivity extends Activity {

	/**
	 * Stores saved records; created in onCreate and used only by createFileSave.
	 */
	DatabaseHandler db;
	// variables related to calculation and views
	double portVolume = 0.00;
	boolean blngrossvolume, blnnetvolume;
	boolean isCalculateFreqAllowed;
	/**
	 * Shared helper for port displacement, frequency and rounding, used by nearly every
	 * calculation here.
	 */
	BTCHelper btcCalculatorHelper;

	TextView woodThicknessUOM;
	TextView displacemnetsUOM;
	Button btn_showMoreBoxInfo;
	LinearLayout layout_showMoreInfo;
	Button btn_save;
	TextView missingValuesError;
	TextView showErrorMessage;
	LinearLayout slotPortLayout;
	LinearLayout roundPortLayout;
	RadioButton radioSlotPort;
	RadioButton radioRoundPort;
	RadioGroup radiogroupport;
	// text feilds
	TextView tv_freq;
	TextView tv_grossVol;
	TextView tv_grossVolumeLiters;
	TextView tv_netVol;
	TextView tv_netVolumeLiters;
	TextView tv_boxVolume;
	TextView tv_portVolume;
	TextView finalVolume;
	TextView portDisp;
	/**
	 * Holds gross or net box volume depending on the volume radio group, in litres when the unit
	 * toggle is checked and in cubic feet otherwise.
	 */
	EditText totalVolume;
	EditText woodthickness;
	EditText displacements;
	TextView tv_portareaperfoot, tv_portdisp, tv_portrange, tv_portarea, tv_portAreaPerLitre;
	TextView tvportVolume;
	TextView tv_portrangeMetric, tv_portDisplacementMetric, tv_portareaMetric;
	EditText slotPortLength, slotPortWidth, slotPortHeight;
	EditText roundPortLength, roundPortDiameter, roundPortQuantity;
	RadioButton radioGrossVolume, radioNetVolume;
	RadioGroup radiogroup;
	/**
	 * Checked means metric (centimetres and litres); unchecked means inches and cubic feet.
	 */
	ToggleButton unitToggle;
	/**
	 * Attached to the six port dimension fields; recomputes the port displacement into portVolume,
	 * then runs the shared validate-then-update check.
	 */
	TextWatcher portCalcWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			boxSpecsValid();
			volumeValid();
			if (portvalid()) {
				// metric input is converted from cm to inches
				if (radioSlotPort.isChecked()) {
					if (unitToggle.isChecked() == true) {

						// For example, a 10 cm length becomes 10 × 0.3937007 = 3.94 inches before
						// it reaches the helper.
						portVolume = btcCalculatorHelper.portCalculate(getEditTextStringToDouble(slotPortLength) * .3937007, getEditTextStringToDouble(slotPortHeight) * .3937007,
								getEditTextStringToDouble(slotPortWidth) * .3937007, getEditTextStringToDouble(woodthickness) * .3937007);
					} else {
						portVolume = btcCalculatorHelper.portCalculate(getEditTextStringToDouble(slotPortLength), getEditTextStringToDouble(slotPortHeight),
								getEditTextStringToDouble(slotPortWidth), getEditTextStringToDouble(woodthickness));
					}

				}
				if (radioRoundPort.isChecked()) {
					if (unitToggle.isChecked() == true) {
						portVolume = btcCalculatorHelper.portCalculateRound(getEditTextStringToDouble(roundPortLength) * .3937007, getEditTextStringToDouble(roundPortQuantity),
								getEditTextStringToDouble(roundPortDiameter) * .3937007, getEditTextStringToDouble(woodthickness));
					} else {
						portVolume = btcCalculatorHelper.portCalculateRound(getEditTextStringToDouble(roundPortLength), getEditTextStringToDouble(roundPortQuantity),
								getEditTextStringToDouble(roundPortDiameter), getEditTextStringToDouble(woodthickness));
					}
				}

			}

			// Recomputation needs all three input groups; any empty or lone-dot field leaves the
			// outputs blank with the missing-values message showing.
			if (boxSpecsValid() && volumeValid() && portvalid()) {
				updateBoxInfo();
			} else
				clearValues();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};

	/**
	 * Attached to total volume, wood thickness and displacements; these need no separate port
	 * recomputation, so it only runs the validate-then-update check.
	 */
	TextWatcher boxSpecWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			if (boxSpecsValid() && volumeValid() && portvalid()) {
				updateBoxInfo();
			} else
				clearValues();

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.portcalc);
		
		// The tracker is used once here for a screen-view hit; lifecycle tracking is handled
		// separately by onStart and onStop.
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		
		db = new DatabaseHandler(this);

		// Builds a raw hit whose type is appview and whose screen name labels this calculator.
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put("&t", "appview");
		hitParameters.put("&cd", "Port Activity");
		tracker.send(hitParameters);
		unitToggle = (ToggleButton) this.findViewById(R.id.unitToggle);

		totalVolume = (EditText) this.findViewById(R.id.et_totalVolume);
		totalVolume.addTextChangedListener(boxSpecWatcher);
		btn_save = (Button) this.findViewById(R.id.btn_save);

		// Port items
		slotPortLayout = (LinearLayout) this.findViewById(R.id.slotPortLayout);
		roundPortLayout = (LinearLayout) this.findViewById(R.id.roundPortLayout);

		slotPortLength = (EditText) this.findViewById(R.id.et_slotPortlength);
		slotPortWidth = (EditText) this.findViewById(R.id.et_slotPortWidth);
		slotPortHeight = (EditText) this.findViewById(R.id.et_slotPortHeight);

		roundPortLength = (EditText) this.findViewById(R.id.et_roundPortlength);
		// Diameter and quantity are bound to the round layout's fields whose ids say width and
		// height.
		roundPortDiameter = (EditText) this.findViewById(R.id.et_roundPortWidth);
		roundPortQuantity = (EditText) this.findViewById(R.id.et_roundPortHeight);

		// Every port field recalculates on each keystroke, whichever port type is visible.
		slotPortHeight.addTextChangedListener(portCalcWatcher);
		slotPortWidth.addTextChangedListener(portCalcWatcher);
		slotPortLength.addTextChangedListener(portCalcWatcher);
		roundPortDiameter.addTextChangedListener(portCalcWatcher);
		roundPortLength.addTextChangedListener(portCalcWatcher);
		roundPortQuantity.addTextChangedListener(portCalcWatcher);

		woodthickness = (EditText) this.findViewById(R.id.et_woodthickness);
		displacements = (EditText) this.findViewById(R.id.et_displacment);
		woodthickness.addTextChangedListener(boxSpecWatcher);
		displacements.addTextChangedListener(boxSpecWatcher);

		btn_showMoreBoxInfo = (Button) this.findViewById(R.id.showMoreBoxInfo);
		layout_showMoreInfo = (LinearLayout) this.findViewById(R.id.showMoreInfoLayout);

		// UOM Text View
		displacemnetsUOM = (TextView) this.findViewById(R.id.displacemnetsUOM);
		woodThicknessUOM = (TextView) this.findViewById(R.id.woodThicknessUOM);
		missingValuesError = (TextView) findViewById(R.id.missingValuesError);

		tv_freq = (TextView) this.findViewById(R.id.tv_freq);
		tv_grossVol = (TextView) this.findViewById(R.id.tv_grossvol);
		tv_portdisp = (TextView) this.findViewById(R.id.tv_portdisp);
		tv_netVol = (TextView) this.findViewById(R.id.tv_netVol);
		tv_portrange = (TextView) this.findViewById(R.id.tv_portrange);
		tv_portarea = (TextView) this.findViewById(R.id.tv_portarea);
		tv_portareaperfoot = (TextView) this.findViewById(R.id.tv_portareaperfoot);
		tv_netVolumeLiters = (TextView) this.findViewById(R.id.tv_netVolumeLiters);
		tv_grossVolumeLiters = (TextView) this.findViewById(R.id.tv_grossVolumeLiters);
		tv_portrangeMetric = (TextView) this.findViewById(R.id.tv_portrangeMetric);
		tv_portDisplacementMetric = (TextView) this.findViewById(R.id.tv_portdispLitres);
		tv_portAreaPerLitre = (TextView) this.findViewById(R.id.tv_portareaperfootMetric);
		tv_portareaMetric = (TextView) this.findViewById(R.id.tv_portareaMetric);
		showErrorMessage = (TextView) this.findViewById(R.id.tv_errorMessage);

		radioGrossVolume = (RadioButton) this.findViewById(R.id.rd_grossVolume);
		// Gross volume is the default; it is checked before the group listener is attached, so
		// setup triggers no recalculation.
		radioGrossVolume.setChecked(true);
		radioNetVolume = (RadioButton) this.findViewById(R.id.rd_netVol);
		radiogroup = (RadioGroup) this.findViewById(R.id.radiogroup);

		radioRoundPort = (RadioButton) this.findViewById(R.id.rd_roundPort);
		radioSlotPort = (RadioButton) this.findViewById(R.id.rd_slotPort);
		radiogroupport = (RadioGroup) this.findViewById(R.id.radiogroupport);

		// Switching port type swaps the visible layout, resets the hints to the current unit, and
		// recomputes, because port validity now depends on the other set of fields.
		radiogroupport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (radioSlotPort.isChecked()) {
					roundPortLayout.setVisibility(View.GONE);
					slotPortLayout.setVisibility(View.VISIBLE);
					if(unitToggle.isChecked()==true){slotPortHeight.setHint("cm");
					slotPortLength.setHint("cm");
					slotPortWidth.setHint("cm");}
					else{slotPortHeight.setHint("inches");
					slotPortLength.setHint("inches");
					slotPortWidth.setHint("inches");}
				}
				if (radioRoundPort.isChecked()) {
					roundPortLayout.setVisibility(View.VISIBLE);
					slotPortLayout.setVisibility(View.GONE);
					if(unitToggle.isChecked()==true){
					roundPortDiameter.setHint("cm");
					roundPortLength.setHint("cm");
					roundPortQuantity.setHint("#");}
					else{
						roundPortDiameter.setHint("inches");
						roundPortLength.setHint("inches");
						roundPortQuantity.setHint("#");
					}
				}
				if (portvalid() && boxSpecsValid() && volumeValid()) {
					updateBoxInfo();
				} else
					clearValues();
			}
		});
		
		btn_showMoreBoxInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				layout_showMoreInfo.setVisibility(View.VISIBLE);
			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The dialog's text field supplies the record name; with cancelable off, the back
				// key cannot dismiss the dialog.
				final EditText inputName = new EditText(PortActivity.this);
				final AlertDialog.Builder builder = new AlertDialog.Builder(PortActivity.this);
				builder.setMessage("Please enter file name...");
				builder.setView(inputName);
				builder.setCancelable(false);

				builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						String name = inputName.getText().toString();

						// A named save reports success, or any exception, as a toast.
						if (!name.equals("")) {
							try {

								createFileSave(name);
								Toast.makeText(getBaseContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
							} catch (Exception e) {
								Toast.makeText(getBaseContext(), "Save Failed", Toast.LENGTH_LONG).show();
							}
						} else {

							// no name given, so generate one
							try {

								// With an empty name a random one is generated: nextInt(100000)
								// yields 0 to 99999, giving names like BTC-4821. This branch shows
								// a toast only when saving throws IOException.
								Random generator = new Random();
								int number = 100000;
								number = generator.nextInt(number);
								name = "BTC-" + number;
								createFileSave(name);
							} catch (IOException e) {
								e.printStackTrace();
								Toast.makeText(getBaseContext(), "File Not Saved", Toast.LENGTH_LONG).show();
							}
						}
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

				builder.create();
				builder.show();
			}
		});

		// Switching between gross and net changes how totalVolume is read, so the outputs are
		// recomputed.
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (portvalid() && boxSpecsValid() && volumeValid()) {
					updateBoxInfo();
				} else
					clearValues();
			}
		});

		// Must exist before updateBoxInfo runs; the listeners registered above only fire on later
		// input.
		btcCalculatorHelper = new BTCHelper();

		unitToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) { // Metric
					// Setting the default thickness fires boxSpecWatcher, which already
					// recalculates; the explicit check below runs again only when a total volume
					// is present.
					woodthickness.setText("1.8");
					totalVolume.setHint("Litres");
					displacemnetsUOM.setText(" Box Displacements (Litre)");
					woodThicknessUOM.setText(" Wood Thickness (cm)");
					if (!totalVolume.getText().toString().equals("")) {
						if (portvalid() && boxSpecsValid() && volumeValid()) {
							updateBoxInfo();
						} else
							clearValues();
					}
				} else { // Imperial
					woodthickness.setText(".75");
					totalVolume.setHint("Cubic Feet");
					displacemnetsUOM.setText(" Box Displacements (Cubic Feet)");
					woodThicknessUOM.setText(" Wood Thickness (inch)");
					if (!totalVolume.getText().toString().equals("")) {
						if (portvalid() && boxSpecsValid() && volumeValid()) {
							updateBoxInfo();

						} else
							clearValues();
					}

				}
				// Port hints are refreshed here because the port radio listener updates them only
				// when the port type changes.
				if (radioSlotPort.isChecked()) {
					if(unitToggle.isChecked()==true){slotPortHeight.setHint("cm");
					slotPortLength.setHint("cm");
					slotPortWidth.setHint("cm");}
					else{slotPortHeight.setHint("inches");
					slotPortLength.setHint("inches");
					slotPortWidth.setHint("inches");}
				}
				if (radioRoundPort.isChecked()) {
					if(unitToggle.isChecked()==true){
					roundPortDiameter.setHint("cm");
					roundPortLength.setHint("cm");
					roundPortQuantity.setHint("#");}
					else{
						roundPortDiameter.setHint("inches");
						roundPortLength.setHint("inches");
						roundPortQuantity.setHint("#");
					}
				}
			}
		});
	}

	/**
	 * Recomputes every output in a fixed order. Port displacement and area come first, then net
	 * volume, which subtracts that displacement, then gross volume, which may add it back, then
	 * frequency from net volume, and finally the display. Displacement is always in cubic feet
	 * because metric lengths are converted to inches first. Callers must have passed all three
	 * validators, since every field is parsed with Double.parseDouble.
	 */
	private void updateBoxInfo() {

		hideError();
		double boxFrequency = 0.000;
		double portVolumeDisplacement = 0.000;
		double portarea = 0.000;
		double netVolumeLitres = 0.000, netVolume = 0.000, portAreaMetric = 0.000;
		if (radioSlotPort.isChecked()) {
			if (unitToggle.isChecked() == true) {

				portVolumeDisplacement = btcCalculatorHelper.portCalculate(getEditTextStringToDouble(slotPortLength) * .3937007, getEditTextStringToDouble(slotPortHeight) * .3937007,
						getEditTextStringToDouble(slotPortWidth) * .3937007, getEditTextStringToDouble(woodthickness) * .3937007);
				// Slot area is height times width: 5 cm by 20 cm gives 100 cm², and 100 × 0.155 =
				// 15.5 in².
				portAreaMetric = roundTwoDecimals(getEditTextStringToDouble(slotPortHeight) * getEditTextStringToDouble(slotPortWidth));
				portarea = roundTwoDecimals(((portAreaMetric) * 0.155));
			} else {
				portVolumeDisplacement = btcCalculatorHelper.portCalculate(getEditTextStringToDouble(slotPortLength), getEditTextStringToDouble(slotPortHeight),
						getEditTextStringToDouble(slotPortWidth), getEditTextStringToDouble(woodthickness));
				portarea = roundTwoDecimals(getEditTextStringToDouble(slotPortHeight) * getEditTextStringToDouble(slotPortWidth));
				// Imperial example: 2 by 8 inches gives 16 in², which is 16 / 0.155 = 103.23 cm².
				portAreaMetric = roundTwoDecimals(portarea / 0.155);
			}
		}
		if (radioRoundPort.isChecked()) {
			if (unitToggle.isChecked() == true) {
				portVolumeDisplacement = btcCalculatorHelper.portCalculateRound(getEditTextStringToDouble(roundPortLength) * .3937007, getEditTextStringToDouble(roundPortQuantity),
						getEditTextStringToDouble(roundPortDiameter) * .3937007, getEditTextStringToDouble(woodthickness) * .3937007);
				double diameter = getEditTextStringToDouble(roundPortDiameter) * .3937007;
				// The area of one round port is rounded before it is multiplied by the quantity. A
				// 10 cm diameter becomes 3.937 in, and π × 1.9685² = 12.17 in². Two ports give
				// 24.34 in², or 157.03 cm².
				portarea = roundTwoDecimals(Math.pow(0.5 * diameter, 2.0) * Math.PI) * getEditTextStringToDouble(roundPortQuantity);
				portAreaMetric = roundTwoDecimals((portarea / 0.155));

			} else {
				portVolumeDisplacement = btcCalculatorHelper.portCalculateRound(getEditTextStringToDouble(roundPortLength), getEditTextStringToDouble(roundPortQuantity),
						getEditTextStringToDouble(roundPortDiameter), getEditTextStringToDouble(woodthickness));
				getEditTextStringToDouble(roundPortDiameter);
				portarea = roundTwoDecimals(Math.pow(0.5 * getEditTextStringToDouble(roundPortDiameter), 2.0) * Math.PI
						* getEditTextStringToDouble(roundPortQuantity));
				portAreaMetric = roundTwoDecimals((portarea / 0.155));
			}
		}

		// Net volume is kept in both cubic feet and litres. With net selected the input is taken
		// as is; with gross selected the port and box displacements are subtracted. A metric gross
		// input of 50 L is 1.77 ft³ before subtraction.
		if (unitToggle.isChecked()) { // unitToggle on means metric

			if (radioNetVolume.isChecked()) {
				netVolume = roundTwoDecimals((getEditTextStringToDouble(totalVolume) * 0.035315));
				netVolumeLitres = roundTwoDecimals((getEditTextStringToDouble(totalVolume)));
			} else if (radioGrossVolume.isChecked()) {

				netVolume = roundTwoDecimals(((getEditTextStringToDouble(totalVolume) * 0.035315) - portVolumeDisplacement - (getEditTextStringToDouble(displacements) * 0.035315)));
				netVolumeLitres = roundTwoDecimals((netVolume / 0.035315));
			}
		} else {
			if (radioNetVolume.isChecked()) {
				netVolumeLitres = roundTwoDecimals((getEditTextStringToDouble(totalVolume) / 0.035315));
				netVolume = roundTwoDecimals((getEditTextStringToDouble(totalVolume)));
			} else if (radioGrossVolume.isChecked()) {
				// In imperial mode the box displacements are already in cubic feet.
				netVolume = roundTwoDecimals((getEditTextStringToDouble(totalVolume) - portVolumeDisplacement - getEditTextStringToDouble(displacements)));
				// Litres come from the rounded ft³ value: 2.5 ft³ gross, less 0.3 port and 0.1 box
				// displacement, is 2.1 ft³, giving 59.46 L.
				netVolumeLitres = roundTwoDecimals((netVolume / 0.035315));
			}
		}
		double grossVolumeImperial;
		double grossVolumeLitres;
		// With gross selected, gross volume is the input itself; with net selected, only the port
		// displacement is added back to it.
		if (radioGrossVolume.isChecked()) {
			if (unitToggle.isChecked()) {// Mertic
				grossVolumeImperial = roundTwoDecimals(getEditTextStringToDouble(totalVolume) * 0.0353146665722);
				grossVolumeLitres = roundTwoDecimals((getEditTextStringToDouble(totalVolume)));
			} else {// Imperial
				grossVolumeLitres = roundTwoDecimals(getEditTextStringToDouble(totalVolume) / (0.0353146665722));
				grossVolumeImperial = roundTwoDecimals((getEditTextStringToDouble(totalVolume)));
			}
		} else {
			if (unitToggle.isChecked()) {
				grossVolumeImperial = roundTwoDecimals(((getEditTextStringToDouble(totalVolume) * 0.0353146665722) + portVolumeDisplacement));
				grossVolumeLitres = roundTwoDecimals((getEditTextStringToDouble(totalVolume) + portVolumeDisplacement / (0.0353146665722)));
			} else {
				grossVolumeLitres = roundTwoDecimals(((getEditTextStringToDouble(totalVolume) / (0.0353146665722)) + (portVolumeDisplacement / (0.0353146665722))));
				grossVolumeImperial = roundTwoDecimals((getEditTextStringToDouble(totalVolume) + (portVolumeDisplacement)));
			}
		}
		// calculate frequency
		if (radioSlotPort.isChecked()) {
			// The metric frequency variants receive the centimetre dimensions unconverted, while
			// the net volume passed to every variant is in cubic feet.
			if (unitToggle.isChecked() == true) {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencySlotMetric(getEditTextStringToDouble(slotPortHeight), getEditTextStringToDouble(slotPortWidth),
						getEditTextStringToDouble(slotPortLength), netVolume);
			} else {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencySlot(getEditTextStringToDouble(slotPortHeight), getEditTextStringToDouble(slotPortWidth),
						getEditTextStringToDouble(slotPortLength), netVolume);
			}
		}
		if (radioRoundPort.isChecked()) {
			if (unitToggle.isChecked() == true) {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencyRoundMetric(getEditTextStringToDouble(roundPortQuantity), getEditTextStringToDouble(roundPortDiameter),
						getEditTextStringToDouble(roundPortLength), netVolume);
			} else {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencyRound(getEditTextStringToDouble(roundPortQuantity), getEditTextStringToDouble(roundPortDiameter),
						getEditTextStringToDouble(roundPortLength), netVolume);
			}
		}
		// Displacement is in ft³; dividing by 0.035315 ft³ per litre gives litres, so 0.5 ft³
		// shows as 14.16 L.
		tv_portdisp.setText(Double.toString(roundTwoDecimals(portVolumeDisplacement)) + " ft\u00B3");
		tv_portDisplacementMetric.setText(Double.toString(roundTwoDecimals((portVolumeDisplacement / (0.035315)))) + " L");
		tv_freq.setText(Double.toString(boxFrequency) + " hz");
		tv_grossVol.setText(Double.toString(grossVolumeImperial) + " ft\u00B3");

		tv_grossVolumeLiters.setText(Double.toString(grossVolumeLitres) + " L");
		tv_netVol.setText(Double.toString(netVolume) + " ft\u00B3");
		tv_netVolumeLiters.setText(Double.toString(netVolumeLitres) + " L");
		tv_portarea.setText(Double.toString(portarea) + " in\u00B2");
		tv_portareaMetric.setText(Double.toString(portAreaMetric) + " cm\u00B2");

		// The recommended area range is shown only for a positive net volume. Otherwise the range
		// views are blanked, as clearValues blanks them too.
		if (netVolume > 0.00) {
			String portarearangeMetric = "";
			String portarearange = "";
			// Both unit branches compute the same ranges from net volume in cubic feet; only the
			// port type chooses the multipliers.
			if (unitToggle.isChecked()) {
				if (radioRoundPort.isChecked()) {
					// Round ports use 9 to 13 in² per ft³, and slot ports use 12 to 16; the cm²
					// range divides these by 0.155. For example, 2 ft³ with a slot gives 24-32 in².
					// Math.round returns a long, so the displayed text reads as "24.0".
					String minMetric = Double.toString(Math.round(9 * netVolume / 0.155));
					String maxMetric = Double.toString(Math.round(13 * netVolume / 0.155));
					portarearangeMetric = minMetric + "-" + maxMetric + " cm\u00B2";
					String minImperial = Double.toString(Math.round(9 * netVolume));
					String maxImperial = Double.toString(Math.round(13 * netVolume));
					portarearange = minImperial + "-" + maxImperial + " in\u00B2";
				}
				if (radioSlotPort.isChecked()) {
					String minMetric = Double.toString(Math.round(12 * netVolume / 0.155));
					String maxMetric = Double.toString(Math.round(16 * netVolume / 0.155));
					portarearangeMetric = minMetric + "-" + maxMetric + " cm\u00B2";
					String minImperial = Double.toString(Math.round(12 * netVolume));
					String maxImperial = Double.toString(Math.round(16 * netVolume));
					portarearange = minImperial + "-" + maxImperial + " in\u00B2";
				}
			} else {
				if (radioRoundPort.isChecked()) {
					String minMetric = Double.toString(Math.round(9 * netVolume / 0.155));
					String maxMetric = Double.toString(Math.round(13 * netVolume / 0.155));
					portarearangeMetric = minMetric + "-" + maxMetric + " cm\u00B2";
					String minImperial = Double.toString(Math.round(9 * netVolume));
					String maxImperial = Double.toString(Math.round(13 * netVolume));
					portarearange = minImperial + "-" + maxImperial + " in\u00B2";
				}
				if (radioSlotPort.isChecked()) {
					String minMetric = Double.toString(Math.round(12 * netVolume / 0.155));
					String maxMetric = Double.toString(Math.round(16 * netVolume / 0.155));
					portarearangeMetric = minMetric + "-" + maxMetric + " cm\u00B2";
					String minImperial = Double.toString(Math.round(12 * netVolume));
					String maxImperial = Double.toString(Math.round(16 * netVolume));
					portarearange = minImperial + "-" + maxImperial + " in\u00B2";
				}
			}
			tv_portrange.setText(portarearange);
			tv_portrangeMetric.setText(portarearangeMetric);
		} else {
			setTextToBlank(tv_portrange);
			setTextToBlank(tv_portrangeMetric);
		}
		// Area per volume is computed in the input's own units and converted for the other. For
		// example, 24 in² over 2.0 ft³ is 12.0 in² per ft³, and 12 / 0.155 × 0.035315 = 2.73 cm²
		// per litre. A zero net volume makes the double division give Infinity or NaN, which is
		// shown as that text.
		double portareaperfootMetric, portareaperfoot;
		if (unitToggle.isChecked()) {
			portareaperfootMetric = roundTwoDecimals(portAreaMetric / netVolumeLitres);
			portareaperfoot = roundTwoDecimals(portareaperfootMetric * 0.155 / 0.035315);
		} else {
			portareaperfoot = roundTwoDecimals(portarea / netVolume);
			portareaperfootMetric = roundTwoDecimals(portareaperfoot / 0.155 * 0.035315);
		}

		tv_portareaperfoot.setText(Double.toString(portareaperfoot) + "in\u00B2");
		tv_portAreaPerLitre.setText(Double.toString(portareaperfootMetric) + "cm\u00B2");

	}

	/**
	 * Delegates to the helper, so btcCalculatorHelper must be set before any calculation.
	 */
	double roundTwoDecimals(double value) {
		return btcCalculatorHelper.roundTwoDecimals(value);
	}

	/**
	 * Parses the field's current text. Double.parseDouble rejects empty text and a lone dot with
	 * NumberFormatException, which is why callers check the validators first.
	 */
	public double getEditTextStringToDouble(final EditText editText) {
		final double editTextValue = Double.parseDouble(editText.getText().toString());
		return editTextValue;
	}

	/**
	 * True only when the checked port type's three fields are each neither empty nor a lone dot.
	 * Fields of the unchecked type are ignored, and with no port type checked it returns false.
	 */
	private boolean portvalid() {
		return ((radioSlotPort.isChecked() && !slotPortWidth.getText().toString().equals("") && !slotPortHeight.getText().toString().equals("")
				&& !slotPortLength.getText().toString().equals("") && !slotPortWidth.getText().toString().equals(".") && !slotPortHeight.getText().toString().equals(".") && !slotPortLength
					.getText().toString().equals("."))
				|| (radioRoundPort.isChecked() && !roundPortDiameter.getText().toString().equals("") && !roundPortQuantity.getText().toString().equals("")
						&& !roundPortLength.getText().toString().equals("") && !roundPortDiameter.getText().toString().equals(".") && !roundPortQuantity.getText().toString().equals(".") && !roundPortLength
							.getText().toString().equals(".")));
	}

	/**
	 * Accepts any total volume text except empty text or a lone dot; zero passes.
	 */
	private boolean volumeValid() {
		return (!totalVolume.getText().toString().equals("") && !totalVolume.getText().toString().equals("."));
	}

	/**
	 * Both wood thickness and displacements must be neither empty nor a lone dot.
	 */
	private boolean boxSpecsValid() {
		return (!woodthickness.getText().toString().equals("") && !displacements.getText().toString().equals("") && !woodthickness.getText().toString().equals(".") && !displacements.getText()
				.toString().equals("."));
	}

	/**
	 * Records the current state. Inputs are saved as typed, the port type and volume mode as
	 * labels (unknown if neither radio is checked), and results as their displayed text with unit
	 * suffixes, so blank outputs are saved as empty strings.
	 */
	private void createFileSave(String name) throws IOException {
		String portTypeSelected = "unknown";
		if (radioRoundPort.isChecked()) {
			portTypeSelected = "Circle";
		} else if (radioSlotPort.isChecked())
			portTypeSelected = "Slot";

		String volumeSelected = "unknown";
		if (radioGrossVolume.isChecked()) {
			volumeSelected = "Gross";
		} else if (radioNetVolume.isChecked())
			volumeSelected = "Net";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("boxType", "Port");
		map.put("name", name);
		map.put("uom", unitToggle.isChecked() ? "Metric" : "Imperial");
		map.put("woodthickness", woodthickness.getText().toString());
		map.put("displacements", displacements.getText().toString());
		map.put("volumeSelected", volumeSelected);
		map.put("volumeInput", totalVolume.getText().toString());
		map.put("porttype", portTypeSelected);
		// The three port fields are read from the inputs of the selected port type.
		map.put("portval1", (radioRoundPort.isChecked() ? roundPortLength : slotPortLength).getText().toString());
		map.put("portval2", (radioRoundPort.isChecked() ? roundPortDiameter : slotPortWidth).getText().toString());
		map.put("portval3", (radioRoundPort.isChecked() ? roundPortQuantity : slotPortHeight).getText().toString());
		// The box volume entries are stored empty for a port record.
		map.put("boxvolumeimperial", "");
		map.put("boxvolumemetric", "");
		map.put("tuningfrequency", tv_freq.getText().toString());
		map.put("portdisplacementimperial", tv_portdisp.getText().toString());
		map.put("portdisplacementmetric", tv_portDisplacementMetric.getText().toString());
		map.put("netvolumeimperial", tv_netVol.getText().toString());
		map.put("netvolumemetric", tv_netVolumeLiters.getText().toString());
		map.put("grossvolumeimperial", tv_grossVol.getText().toString());
		map.put("grossvolumemetric", tv_grossVolumeLiters.getText().toString());
		map.put("portareaimperial", tv_portarea.getText().toString());
		map.put("portareametric", tv_portareaMetric.getText().toString());
		map.put("portareaperfoot", tv_portareaperfoot.getText().toString());
		map.put("portareaperlitre", tv_portAreaPerLitre.getText().toString());
		db.addBox(map);
	}

	/**
	 * This shows the missing-values message and blanks the computed outputs, the recommended range
	 * views included.
	 */
	public void clearValues() {
		missingValuesError.setVisibility(View.VISIBLE);

		setTextToBlank(tv_freq);
		setTextToBlank(tv_grossVol);
		setTextToBlank(tv_grossVolumeLiters);
		setTextToBlank(tv_netVol);
		setTextToBlank(tv_netVolumeLiters);
		setTextToBlank(tv_portdisp);
		setTextToBlank(tv_portDisplacementMetric);
		setTextToBlank(tv_portarea);
		setTextToBlank(tv_portareaMetric);
		setTextToBlank(tv_portareaperfoot);
		setTextToBlank(tv_portAreaPerLitre);
		setTextToBlank(tv_portrange);
		setTextToBlank(tv_portrangeMetric);
	}

	public void hideError() {

		// Called at the start of updateBoxInfo, so a successful recomputation removes the message
		// that clearValues showed.
		missingValuesError.setVisibility(View.GONE);
	}

	public void setTextToBlank(TextView tv) {
		tv.setText("");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with activityStop in onStop so the tracker sees the span during which this screen
		// is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
