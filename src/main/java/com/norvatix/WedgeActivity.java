/*
 * Runs a calculator screen for a ported box with two lengths and two heights. Each edit in a
 * watched field runs onTextChanged, which works out the gross box volume through BTCHelper and
 * stores it in boxVolume. If the port, box and spec checks all pass, updateBoxInfo then works out
 * port displacement, net volume, tuning frequency, port area and a suggested port area range, and
 * fills the output views; otherwise clearValues blanks them. updateBoxInfo reads boxVolume, so it
 * depends on onTextChanged having run on the current input. The unit toggle (checked means metric)
 * and the port shape radio group choose the formulas, hints and labels. Save writes the raw inputs
 * and the displayed results to DatabaseHandler.
 */
package com.norvatix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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

public class WedgeActivity extends Activity implements TextWatcher,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Does all the volume, port and frequency formulas; this activity only converts units, rounds
	 * and formats around its calls.
	 */
	BTCHelper btcCalculatorHelper;
	TextView tv_boxVolume;
	TextView tv_boxVolumeLitres;
	/**
	 * Round ports reuse the three slot fields: width holds the diameter and height holds the port
	 * count, matching the labels set in onCheckedChanged. The roundPort fields are read only by
	 * portCalculateOnSwitchDELETE.
	 */
	EditText boxLength, boxWidth, boxHeight, boxLengthtwo, boxHeighttwo,
			slotPortLength, slotPortWidth, slotPortHeight, roundPortLength,
			roundPortDiameter, roundPortQuantity, thickness, displacements;
	LinearLayout layout_showMoreInfo;
	LinearLayout slotPortLayout;
	LinearLayout portVolumeLayout;
	LinearLayout roundPortLayout;
	LinearLayout ventedBoxPortLayout;
	TextView tv_portVolume;
	TextView tv_portVolumeLitres;
	Button btn_showMoreBoxInfo;
	Button btn_save;
	Button btn_cutsheet;
	Button btn_help;
	/**
	 * Gross box volume in litres, set by onTextChanged in both unit modes.
	 */
	double boxVolumeMetric = 0;
	/**
	 * Written only by portCalculateOnSwitchDELETE; updateBoxInfo keeps its own local port
	 * displacement instead.
	 */
	double portVolume;
	/**
	 * Gross box volume in cubic feet in both unit modes, so later arithmetic in updateBoxInfo can
	 * always subtract in ft³.
	 */
	double boxVolume;
	RadioGroup radiogroup;
	RadioButton rd_square, rd_circle;
	ToggleButton unitToggle;
	TextView displacemnetsUOM, woodThicknessUOM;
	/**
	 * Output views: updateBoxInfo fills them and clearValues blanks them all.
	 */
	TextView tv_portdisp, tv_netVol, tv_portrange, tv_portarea, tv_grossVol,
			tv_freq, tv_netVolumeLiters, tv_grossVolumeLiters, tv_portDispLitres, tv_portrangeMetric,
			tv_portareaMetric, tv_portareaperfoot, tv_portAreaPerLitre;
	TextView missingValuesError;
	DatabaseHandler db;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wedgeboxlayout);
		// Sends one appview hit with the screen name when the activity is created.
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(
				"UA-XXXXXXXX-X");
		db = new DatabaseHandler(this);
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put("&t", "appview");
		hitParameters.put("&cd", "Wedge Box");
		tracker.send(hitParameters);
		unitToggle = (ToggleButton) findViewById(R.id.unitToggle);
		btn_showMoreBoxInfo = (Button) findViewById(R.id.showMoreBoxInfo);
		layout_showMoreInfo = (LinearLayout) findViewById(R.id.showMoreInfoLayout);
		tv_portrangeMetric = (TextView) findViewById(R.id.tv_portrangeMetric);
		tv_portareaMetric = (TextView) findViewById(R.id.tv_portareaMetric);
		btn_save = (Button) findViewById(R.id.btn_save);
		slotPortLayout = (LinearLayout) findViewById(R.id.slotPortLayout);
		roundPortLayout = (LinearLayout) findViewById(R.id.roundPortLayout);
		boxLength = (EditText) findViewById(R.id.et_boxlength);
		boxWidth = (EditText) findViewById(R.id.et_boxWidth);
		boxHeight = (EditText) findViewById(R.id.et_boxHeight);
		tv_boxVolume = (TextView) findViewById(R.id.tv_totalventedvolume);
		tv_boxVolumeLitres = (TextView) findViewById(R.id.tv_totalventedvolumeLitres);
		boxLengthtwo = (EditText) findViewById(R.id.et_boxlengthsecond);
		boxHeighttwo = (EditText) findViewById(R.id.et_boxHeightsecond);
		// The activity itself is the TextWatcher, so each keystroke in these fields reruns the
		// whole calculation in onTextChanged.
		boxLength.addTextChangedListener(this);
		boxWidth.addTextChangedListener(this);
		boxHeight.addTextChangedListener(this);

		boxLengthtwo.addTextChangedListener(this);
		boxHeighttwo.addTextChangedListener(this);

		portVolumeLayout = (LinearLayout) findViewById(R.id.portVolumeLayout);
		rd_square = (RadioButton) findViewById(R.id.rd_square);
		rd_circle = (RadioButton) findViewById(R.id.rd_circle);
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		radiogroup.setOnCheckedChangeListener(this);

		slotPortLength = (EditText) findViewById(R.id.et_slotPortlength);
		slotPortWidth = (EditText) findViewById(R.id.et_slotPortWidth);
		slotPortHeight = (EditText) findViewById(R.id.et_slotPortHeight);
		roundPortLength = (EditText) findViewById(R.id.et_roundPortlength);
		roundPortDiameter = (EditText) findViewById(R.id.et_roundPortWidth);
		roundPortQuantity = (EditText) findViewById(R.id.et_roundPortHeight);

		// Only the three slot fields get a watcher, and round ports are typed into these same
		// fields, so both shapes recalculate on edit.
		slotPortLength.addTextChangedListener(this);
		slotPortWidth.addTextChangedListener(this);
		slotPortHeight.addTextChangedListener(this);

		thickness = (EditText) findViewById(R.id.et_woodthickness);
		displacements = (EditText) findViewById(R.id.et_displacment);
		// Changing thickness or displacement also recalculates, because both feed the volume and
		// net volume formulas.
		displacements.addTextChangedListener(this);
		thickness.addTextChangedListener(this);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_cutsheet = (Button) findViewById(R.id.btn_cutsheet);
		// The cut sheet button is both disabled and hidden, so it has no click handler here.
		btn_cutsheet.setEnabled(false);
		btn_cutsheet.setVisibility(View.GONE);
		btn_help = (Button) findViewById(R.id.btn_help);
		btcCalculatorHelper = new BTCHelper();

		displacemnetsUOM = (TextView) findViewById(R.id.displacemnetsUOM);
		woodThicknessUOM = (TextView) findViewById(R.id.woodThicknessUOM);
		missingValuesError = (TextView) findViewById(R.id.missingValuesError);

		tv_freq = (TextView) findViewById(R.id.tv_freq);
		tv_grossVol = (TextView) findViewById(R.id.tv_grossvol);
		tv_portdisp = (TextView) findViewById(R.id.tv_portdisp);
		tv_portDispLitres = (TextView) findViewById(R.id.tv_portdispLitres);
		tv_netVol = (TextView) findViewById(R.id.tv_netVol);
		tv_portrange = (TextView) findViewById(R.id.tv_portrange);
		tv_portarea = (TextView) findViewById(R.id.tv_portarea);
		tv_portareaperfoot = (TextView) findViewById(R.id.tv_portareaperfoot);
		tv_netVolumeLiters = (TextView) findViewById(R.id.tv_netVolumeLiters);
		tv_grossVolumeLiters = (TextView) findViewById(R.id.tv_grossVolumeLiters);
		tv_portAreaPerLitre = (TextView) findViewById(R.id.tv_portareaperLitre);

		btn_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAlertDialog();
			}
		});
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The EditText is final because the positive button callback reads the typed name
				// after the dialog closes.
				final EditText inputName = new EditText(WedgeActivity.this);
				AlertDialog.Builder builder = new AlertDialog.Builder(WedgeActivity.this);
				builder.setMessage("Please enter file name...");
				builder.setView(inputName);
				builder.setCancelable(false);

				builder.setPositiveButton("Save",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								String name = inputName.getText().toString();

								// A non-empty name is saved as typed. An empty name gets a
								// generated name instead of an error.
								if (!name.equals("")) {

									try {
										// Any exception from the save, not only IOException, ends
										// in the "Save Failed" toast.
										createFileSave(name);
										Toast.makeText(getBaseContext(),
												"Saved Successfully",
												Toast.LENGTH_LONG).show();
									} catch (Exception e) {
										Toast.makeText(getBaseContext(),
												"Save Failed", Toast.LENGTH_LONG)
												.show();
									}

								} else {
									try {
										// Generate a random number, and use that in
										// a file name
										Random generator = new Random();
										// nextInt(100000) returns 0 to 99999, so a draw of 4821
										// gives the name "BTC-4821". This branch shows a toast
										// only when the save throws.
										int n = 100000;
										n = generator.nextInt(n);
										name = "BTC-" + n;
										createFileSave(name);
									} catch (IOException e) {
										e.printStackTrace();
										Toast.makeText(getBaseContext(),
												"File Not Saved", Toast.LENGTH_LONG)
												.show();
									}
								}
							}
						})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								});
				builder.create();
				builder.show();
			}
		});
		btn_showMoreBoxInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extra info layout is only ever made visible; no handler here hides it again.
				layout_showMoreInfo.setVisibility(View.VISIBLE);
			}
		});

		unitToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked means metric. Setting the thickness text below fires onTextChanged
				// before the hints change, and checkAndUpdateInfo then runs again. Numbers already
				// typed are not converted, so they are read in the new unit.
				if (isChecked) {
					// Metric
					thickness.setText("1.8");

					boxHeight.setHint("cm");
					boxHeighttwo.setHint("cm");
					boxLength.setHint("cm");
					boxWidth.setHint("cm");
					boxLengthtwo.setHint("cm");
					displacemnetsUOM.setText(" Box Displacements (Litre)");
					woodThicknessUOM.setText(" Wood Thickness (cm)");
					checkAndUpdateInfo();
				} else {
					thickness.setText(".75");
					boxHeight.setHint("inch");
					boxHeighttwo.setHint("inch");
					boxLength.setHint("inch");
					boxWidth.setHint("inch");
					boxLengthtwo.setHint("inch");
					displacemnetsUOM.setText(" Box Displacements (Cubic Feet)");
					woodThicknessUOM.setText(" Wood Thickness (inch)");
					checkAndUpdateInfo();
				}
				// Port hints follow the selected shape. If neither radio button is checked, the
				// port hints are left as they were.
				if (rd_square.isChecked()) {
					if (unitToggle.isChecked()) {
						slotPortHeight.setHint("cm");
						slotPortLength.setHint("cm");
						slotPortWidth.setHint("cm");
					} else {
						slotPortHeight.setHint("inches");
						slotPortLength.setHint("inches");
						slotPortWidth.setHint("inches");
					}
				}
				if (rd_circle.isChecked()) {
					if (unitToggle.isChecked()) {
						slotPortWidth.setHint("cm");
						slotPortLength.setHint("cm");
						slotPortHeight.setHint("#");
					} else {
						slotPortWidth.setHint("inches");
						slotPortLength.setHint("inches");
						slotPortHeight.setHint("#");
					}
				}
			}
		});
	}

	/**
	 * Needs all three checks to pass before updateBoxInfo runs. The port check comes first, so
	 * boxDimensionsValid, which shows or hides the shape error view, runs only when port input is
	 * complete. boxVolume is not recomputed here, so it keeps the value from the last
	 * onTextChanged.
	 */
	protected void checkAndUpdateInfo() {
		if (portDimensionsValid() == true) {
			if (boxDimensionsValid() == true) {
				if (boxSpecsValid() == true) {
					updateBoxInfo();
				} else {
					clearValues();
				}
			} else {
				clearValues();
			}
		} else {
			clearValues();
		}
	}

	/**
	 * Required by TextWatcher. Work is done in onTextChanged instead.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Ignores which field changed and what the text is; every field is reread on each call.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The box volume is computed first so that boxVolume is current before updateBoxInfo reads
		// it. If the dimensions are filled but the thickness or displacement is missing, the
		// volume views are blanked and the method stops early; invalid dimensions blank them too.
		boolean boxSpecs = boxSpecsValid();
		boolean isBoxDimension = boxDimensionsValid();
		if (isBoxDimension == true) {
			if (boxSpecs == true) {
				if (unitToggle.isChecked()) {
					// In metric the helper takes cm values and returns litres, which are then
					// converted to cubic feet.
					boxVolumeMetric = btcCalculatorHelper
							.getWedgeBoxVolumeMetric(
									getEditTextStringToDouble(boxHeight),
									getEditTextStringToDouble(boxHeighttwo),
									getEditTextStringToDouble(boxWidth),
									getEditTextStringToDouble(boxLength),
									getEditTextStringToDouble(boxLengthtwo),
									getEditTextStringToDouble(thickness));
					// Multiplying by 0.035315 turns litres into cubic feet; for example, 100 L
					// gives 3.5315 ft³ before the helper rounds it.
					boxVolume = roundTwoDecimals(boxVolumeMetric * 0.035315);
				} else {
					boxVolume = btcCalculatorHelper.getWedgeBoxVolume(
							getEditTextStringToDouble(boxHeight),
							getEditTextStringToDouble(boxHeighttwo),
							getEditTextStringToDouble(boxWidth),
							getEditTextStringToDouble(boxLength),
							getEditTextStringToDouble(boxLengthtwo),
							getEditTextStringToDouble(thickness));
					// Dividing by 0.035315 turns cubic feet into litres; for example, 2 ft³ gives
					// about 56.63 L.
					boxVolumeMetric = roundTwoDecimals(boxVolume / 0.035315);
				}

				tv_boxVolume.setText(Double.toString(boxVolume) + " ft³");
				tv_boxVolumeLitres.setText(Double.toString(boxVolumeMetric)
						+ " Litres");
			} else {
				setTextToBlank(tv_boxVolumeLitres);
				setTextToBlank(tv_boxVolume);
				clearValues();
				return;
			}
		} else {
			// Bad or incomplete dimensions blank only the volume views here. The checks below then
			// reach clearValues, because boxDimensionsValid still fails.
			setTextToBlank(tv_boxVolumeLitres);
			setTextToBlank(tv_boxVolume);
		}

		portDimensionsValid();
		// Same check chain as checkAndUpdateInfo, run after boxVolume has been refreshed above.
		if (portDimensionsValid() == true) {
			if (boxDimensionsValid() == true) {
				if (boxSpecsValid() == true) {
					updateBoxInfo();
				} else {
					clearValues();
				}
			} else {
				clearValues();
			}
		} else {
			clearValues();
		}
	}

	/**
	 * Works out port volume for the selected shape and unit with the same litre and cubic foot
	 * conversion as the box volume. Round ports here read the roundPort fields rather than the
	 * slot fields used by updateBoxInfo.
	 */
	public void portCalculateOnSwitchDELETE() {
		double portVolumeMetric = 0;

		if (rd_square.isChecked()) {
			if (unitToggle.isChecked()) {
				portVolumeMetric = btcCalculatorHelper
						.portVolumeCalcMetric(
								getEditTextStringToDouble(slotPortLength),
								Double.parseDouble(slotPortHeight.getText()
										.toString()),
								Double.parseDouble(slotPortWidth.getText()
										.toString()),
								Double.parseDouble(thickness.getText()
										.toString()));
				portVolume = roundTwoDecimals(portVolumeMetric * 0.035315);
			} else {
				portVolume = btcCalculatorHelper.portVolumeCalc(
						getEditTextStringToDouble(slotPortLength),
						Double.parseDouble(slotPortHeight.getText().toString()),
						Double.parseDouble(slotPortWidth.getText().toString()),
						Double.parseDouble(thickness.getText().toString()));
				portVolumeMetric = roundTwoDecimals(portVolume / 0.035315);
			}
		}

		if (rd_circle.isChecked()) {
			if (unitToggle.isChecked()) {
				portVolumeMetric = btcCalculatorHelper
						.portVolumeCalcRoundMetric(
								getEditTextStringToDouble(roundPortLength),
								getEditTextStringToDouble(roundPortQuantity),
								getEditTextStringToDouble(roundPortDiameter),
								getEditTextStringToDouble(thickness));
				portVolume = roundTwoDecimals(portVolumeMetric * 0.035315);
			} else {
				portVolume = btcCalculatorHelper.portVolumeCalcRound(
						getEditTextStringToDouble(roundPortLength),
						getEditTextStringToDouble(roundPortQuantity),
						getEditTextStringToDouble(roundPortDiameter),
						getEditTextStringToDouble(thickness));
				portVolumeMetric = roundTwoDecimals(portVolume / 0.035315);
			}
		}
		tv_portVolume.setText(Double.toString(portVolume) + " ft³");
		tv_portVolumeLitres.setText(Double.toString(portVolumeMetric)
				+ " litres");
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	private boolean boxSpecsValid() {
		// Rejects only the empty string and a lone "." in thickness and displacement. These are
		// the partial entries a user produces while typing a decimal.
		if (!thickness.getText().toString().equals("")
				&& !displacements.getText().toString().equals("")
				&& !thickness.getText().toString().equals(".")
				&& !displacements.getText().toString().equals(".")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Besides filling, the box needs length two strictly greater than length and height strictly
	 * greater than height two. For example, length 20, length two 30, height 15 and height two 10
	 * pass; any equal pair fails. The error view is shown or hidden as a side effect of each call.
	 */
	private boolean boxDimensionsValid() {
		if (!boxHeight.getText().toString().equals("")
				&& !boxLength.getText().toString().equals("")
				&& !boxWidth.getText().toString().equals("")
				&& !boxHeighttwo.getText().toString().equals("")
				&& !boxLengthtwo.getText().toString().equals("")
				&& !boxHeight.getText().toString().equals(".")
				&& !boxLength.getText().toString().equals(".")
				&& !boxWidth.getText().toString().equals(".")
				&& !boxHeighttwo.getText().toString().equals(".")
				&& !boxLengthtwo.getText().toString().equals(".")) {

			double length = getEditTextStringToDouble(boxLength);
			double lengthtwo = getEditTextStringToDouble(boxLengthtwo);
			double height = getEditTextStringToDouble(boxHeight);
			double heighttwo = getEditTextStringToDouble(boxHeighttwo);
			getEditTextStringToDouble(boxWidth);

			// Any failed shape rule shows the error view and returns false, so callers blank the
			// results.
			if ((length > lengthtwo) || (heighttwo > height)
					|| (length == lengthtwo) || (height == heighttwo)) {
				TextView error = (TextView) findViewById(R.id.error);
				error.setVisibility(View.VISIBLE);
				return false;
			}

			else {
				((TextView) findViewById(R.id.error)).setVisibility(View.GONE);
				return true;
			}
		} else {
			return false;
		}
	}

	private boolean portDimensionsValid() {
		// && binds tighter than ||, so this reads as (slot selected and three fields filled) or
		// (round selected and the same three fields filled). With neither shape selected it
		// returns false.
		if (rd_square.isChecked()
				&& !slotPortHeight.getText().toString().equals("")
				&& !slotPortLength.getText().toString().equals("")
				&& !slotPortWidth.getText().toString().equals("")
				&& !slotPortHeight.getText().toString().equals(".")
				&& !slotPortLength.getText().toString().equals(".")
				&& !slotPortWidth.getText().toString().equals(".")
				|| rd_circle.isChecked()
				&& !slotPortHeight.getText().toString().equals("")
				&& !slotPortLength.getText().toString().equals("")
				&& !slotPortWidth.getText().toString().equals("")
				&& !slotPortHeight.getText().toString().equals(".")
				&& !slotPortLength.getText().toString().equals(".")
				&& !slotPortWidth.getText().toString().equals(".")) {
			return true;
		} else {
			return false;
		}
	}

	public double getEditTextStringToDouble(EditText editText) {
		// Double.parseDouble throws NumberFormatException on text it cannot parse. Callers reach
		// this only after the checks have ruled out empty and "." values.
		double editTextValue = Double.parseDouble(editText.getText().toString());
		return editTextValue;
	}

	double roundTwoDecimals(double d) {
		// Delegates to BTCHelper so every rounding in this screen goes through one method.
		return btcCalculatorHelper.roundTwoDecimals(d);
	}

	private void updateBoxInfo() {
		// Runs only after all three checks pass, and relies on onTextChanged having already set
		// boxVolume for the current input.
		hideError();
		// declare local variables used
		double portVolumeDisplacement = 0;
		double boxFrequency = 0;
		double portarea = 0;
		double portAreaMetric = 0;

		if (rd_square.isChecked()) {
			if (unitToggle.isChecked()) {
				// Metric lengths are converted to inches (×0.3937007, so 10 cm is about 3.937 in)
				// so that one helper formula serves both modes. The result is in ft³, matching
				// boxVolume.
				portVolumeDisplacement = btcCalculatorHelper.portCalculate(
						getEditTextStringToDouble(slotPortLength) * 0.3937007,
						getEditTextStringToDouble(slotPortHeight) * 0.3937007,
						getEditTextStringToDouble(slotPortWidth) * 0.3937007,
						getEditTextStringToDouble(thickness) * 0.3937007);
				// The slot area is height × width in cm²; × 0.155 gives in².
				portAreaMetric = roundTwoDecimals(getEditTextStringToDouble(slotPortHeight)
						* getEditTextStringToDouble(slotPortWidth));
				// For example, a 5 cm by 20 cm slot gives 100 cm², and ×0.155 gives 15.5 in².
				portarea = roundTwoDecimals(portAreaMetric * 0.155);
			} else {
				portVolumeDisplacement = btcCalculatorHelper.portCalculate(
						getEditTextStringToDouble(slotPortLength),
						getEditTextStringToDouble(slotPortHeight),
						getEditTextStringToDouble(slotPortWidth),
						getEditTextStringToDouble(thickness));
				portarea = roundTwoDecimals(getEditTextStringToDouble(slotPortHeight)
						* getEditTextStringToDouble(slotPortWidth));
				// Dividing by 0.155 turns in² into cm²; for example, 12 in² gives about 77.42 cm².
				portAreaMetric = roundTwoDecimals(portarea / 0.155);
			}
		}
		if (rd_circle.isChecked()) {
			if (unitToggle.isChecked()) {
				// The port count in the height field is passed without conversion, since it is a
				// count and not a length.
				portVolumeDisplacement = btcCalculatorHelper
						.portCalculateRound(
								getEditTextStringToDouble(slotPortLength) * 0.3937007,
								getEditTextStringToDouble(slotPortHeight),
								getEditTextStringToDouble(slotPortWidth) * 0.3937007,
								getEditTextStringToDouble(thickness) * 0.3937007);
				double diameter = getEditTextStringToDouble(slotPortWidth);
				// The area is πr² per port times the port count, in cm² from the diameter as typed.
				// For example, a 10 cm diameter gives 78.54 per port, and two ports give 157.08.
				portAreaMetric = (roundTwoDecimals(Math.PI
						* Math.pow((diameter * 0.5), 2)) * getEditTextStringToDouble(slotPortHeight));
				portarea = (roundTwoDecimals(portAreaMetric * 0.155));
			} else {
				portVolumeDisplacement = btcCalculatorHelper.portCalculateRound(
						getEditTextStringToDouble(slotPortLength),
						getEditTextStringToDouble(slotPortHeight),
						getEditTextStringToDouble(slotPortWidth),
						getEditTextStringToDouble(thickness));
				// The imperial branch multiplies by the count before rounding. For example, a 4 in
				// diameter gives π·4 ≈ 12.57 in² per port, and two ports give 25.13 in².
				portarea = (roundTwoDecimals(Math.PI
						* Math.pow((getEditTextStringToDouble(slotPortWidth) * 0.5), 2)
						* getEditTextStringToDouble(slotPortHeight)));
				portAreaMetric = roundTwoDecimals(portarea / 0.155);
			}
		}
		// Net volume is the gross volume minus port displacement minus the typed displacement, all
		// in ft³. In metric the displacement field is in litres and is converted with ×0.035315.
		// For example, 3.0 − 0.25 − 0.1 gives 2.65 ft³, or about 75.04 L.
		double netVolume;
		double netVolumeLitres;
		if (unitToggle.isChecked()) {
			netVolume = roundTwoDecimals(boxVolume
					- portVolumeDisplacement
					- (getEditTextStringToDouble(displacements) * 0.035315));
			netVolumeLitres = roundTwoDecimals(netVolume / 0.035315);
		} else {
			netVolume = roundTwoDecimals(boxVolume - portVolumeDisplacement
					- getEditTextStringToDouble(displacements));
			netVolumeLitres = roundTwoDecimals(netVolume / 0.035315);
		}
		// This conversion uses the factor 0.0353146665722 rather than the 0.035315 used elsewhere,
		// so its last digits can differ from tv_boxVolumeLitres.
		double grossVolumeLitres = roundTwoDecimals(boxVolume / 0.0353146665722);

		// The metric frequency helpers get the port values as typed in cm, while netVolume is
		// always in ft³.
		if (rd_square.isChecked()) {
			if (unitToggle.isChecked()) {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencySlotMetric(getEditTextStringToDouble(slotPortHeight), getEditTextStringToDouble(slotPortWidth), getEditTextStringToDouble(slotPortLength), netVolume);
			} else {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencySlot(
						getEditTextStringToDouble(slotPortHeight),
						getEditTextStringToDouble(slotPortWidth),
						getEditTextStringToDouble(slotPortLength), netVolume);
			}
		}
		if (rd_circle.isChecked()) {
			if (unitToggle.isChecked()) {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencyRoundMetric(getEditTextStringToDouble(slotPortHeight), getEditTextStringToDouble(slotPortWidth), getEditTextStringToDouble(slotPortLength), netVolume);
			} else {
				boxFrequency = btcCalculatorHelper.calculateBoxFrequencyRound(
						getEditTextStringToDouble(slotPortHeight),
						getEditTextStringToDouble(slotPortWidth),
						getEditTextStringToDouble(slotPortLength), netVolume);
			}
		}
		// The displacement is rounded only for display; the unrounded value was already used in
		// the net volume above.
		tv_portdisp.setText(Double.toString(roundTwoDecimals(portVolumeDisplacement))
				+ " ft³");
		tv_portDispLitres.setText(Double.toString(roundTwoDecimals(portVolumeDisplacement / 0.035315)) + " L");
		tv_freq.setText(Double.toString(boxFrequency) + " hz");

		// Copies the box volume text, " ft³" suffix included, so the gross value matches the one
		// shown above.
		tv_grossVol.setText(tv_boxVolume.getText().toString()); // lines up with
																// imperial
																// vol

		tv_grossVolumeLiters.setText(Double.toString(grossVolumeLitres) + " L");
		tv_netVol.setText(Double.toString(netVolume) + " ft³");
		tv_netVolumeLiters.setText(Double.toString(netVolumeLitres) + " L");
		tv_portarea.setText(Double.toString(portarea) + " in²");
		tv_portareaMetric.setText(Double.toString(portAreaMetric) + " cm²");

		// The recommended port area ranges scale with net volume. Round ports use 9 to 13 in² per
		// ft³ and slot ports use 12 to 16; the cm² range divides these by 0.155. For example, a
		// slot port with 2.5 ft³ gives "30.0-40.0 in²", because Double.toString of a long adds
		// ".0". When netVolume is not positive, these two views are blanked.
		if (netVolume > 0) {
			String portarearangeMetric = "";
			String portarearange = "";
			if (unitToggle.isChecked()) {
				if (rd_circle.isChecked()) {
					String minMetric = Double.toString(Math.round(9 * netVolume / 0.155));
					String maxMetric = Double.toString(Math.round(13 * netVolume / 0.155));
					portarearangeMetric = minMetric + "-" + maxMetric + " cm²";
					String minImperial = Double.toString(Math.round(9 * netVolume));
					String maxImperial = Double.toString(Math.round(13 * netVolume));
					portarearange = minImperial + "-" + maxImperial + " in²";
				}
				if (rd_square.isChecked()) {
					String minMetric = Double.toString(Math.round(12 * netVolume / 0.155));
					String maxMetric = Double.toString(Math.round(16 * netVolume / 0.155));
					portarearangeMetric = minMetric + "-" + maxMetric + " cm²";
					String minImperial = Double.toString(Math.round(12 * netVolume));
					String maxImperial = Double.toString(Math.round(16 * netVolume));
					portarearange = minImperial + "-" + maxImperial + " in²";
				}
			} else {
				if (rd_circle.isChecked()) {
					String minMetric = Double.toString(Math.round(9 * netVolume / 0.155));
					String maxMetric = Double.toString(Math.round(13 * netVolume / 0.155));
					portarearangeMetric = minMetric + "-" + maxMetric + " cm²";
					String minImperial = Double.toString(Math.round(9 * netVolume));
					String maxImperial = Double.toString(Math.round(13 * netVolume));
					portarearange = minImperial + "-" + maxImperial + " in²";
				}
				if (rd_square.isChecked()) {
					String minMetric = Double.toString(Math.round(12 * netVolume / 0.155));
					String maxMetric = Double.toString(Math.round(16 * netVolume / 0.155));
					portarearangeMetric = minMetric + "-" + maxMetric + " cm²";
					String minImperial = Double.toString(Math.round(12 * netVolume));
					String maxImperial = Double.toString(Math.round(16 * netVolume));
					portarearange = minImperial + "-" + maxImperial + " in²";

				}
			}
			tv_portrange.setText(portarearange);
			tv_portrangeMetric.setText(portarearangeMetric);
		} else {
			setTextToBlank(tv_portrange);
			setTextToBlank(tv_portrangeMetric);
		}
		// Port area per unit of net volume. In metric it is worked out as cm² per litre, then
		// ×0.155 gives in² and ÷0.035315 gives per ft³. In imperial, 30 in² over 2.5 ft³ is 12
		// in²/ft³, which is about 2.73 cm²/L. A zero net volume makes the double division give
		// Infinity or NaN, which is shown as text.
		double portareaperfootMetric;
		double portareaperfoot;
		if (unitToggle.isChecked()) {
			portareaperfootMetric = roundTwoDecimals((portAreaMetric / netVolumeLitres));
			portareaperfoot = roundTwoDecimals(portareaperfootMetric * 0.155 / 0.035315);
		} else {
			portareaperfoot = roundTwoDecimals((portarea / netVolume));
			portareaperfootMetric = roundTwoDecimals(portareaperfoot / 0.155 * 0.035315);
			
		}
		// These two suffixes have no leading space, unlike the other outputs.
		tv_portareaperfoot.setText(Double.toString(portareaperfoot) + "in²");
			tv_portAreaPerLitre.setText(Double.toString(portareaperfootMetric) + "cm²");

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Shows the port inputs on any shape change. Both shapes use slotPortLayout;
		// roundPortLayout is never made visible here.
		portVolumeLayout.setVisibility(View.VISIBLE);
		TextView tv_port1 = (TextView) findViewById(R.id.tv_portl);
		TextView tv_port2 = (TextView) findViewById(R.id.tv_portw);
		TextView tv_port3 = (TextView) findViewById(R.id.tv_porth);

		if (rd_square.isChecked()) {
			slotPortLayout.setVisibility(View.VISIBLE);
			portDimensionsValid();
			// Clearing the watched port fields fires onTextChanged for each one, so a shape change
			// also blanks the outputs until new port values are typed.
			slotPortHeight.setText("");
			slotPortWidth.setText("");
			slotPortLength.setText("");

			tv_port1.setText("Length");
			tv_port2.setText("Width");
			tv_port3.setText("Height");

			if (unitToggle.isChecked()) {
				slotPortHeight.setHint("cm");
				slotPortLength.setHint("cm");
				slotPortWidth.setHint("cm");
			} else {
				slotPortHeight.setHint("inches");
				slotPortLength.setHint("inches");
				slotPortWidth.setHint("inches");
			}
		}
		if (rd_circle.isChecked()) {
			slotPortLayout.setVisibility(View.VISIBLE);
			portDimensionsValid();
			slotPortHeight.setText("");
			slotPortWidth.setText("");
			slotPortLength.setText("");

			tv_port1.setText("Length");
			// Relabels the shared fields for round ports: width becomes the diameter and height
			// becomes the count, as updateBoxInfo reads them.
			tv_port2.setText("Dia");
			tv_port3.setText("Qty");
			if (unitToggle.isChecked()) {
				slotPortWidth.setHint("cm");
				slotPortLength.setHint("cm");
				slotPortHeight.setHint("#");
			} else {
				slotPortWidth.setHint("inches");
				slotPortLength.setHint("inches");
				slotPortHeight.setHint("#");
			}

		}
		// The port fields were just emptied, so this chain normally ends in clearValues.
		if (portDimensionsValid() == true) {
			if (boxDimensionsValid() == true) {
				if (boxSpecsValid() == true) {
					updateBoxInfo();
				} else {
					clearValues();
				}
			} else {
				clearValues();
			}
		} else {
			clearValues();
		}
	}

	public void showAlertDialog() {
		// Shows a help image scaled to the dialog width. The OK handler is empty because a
		// positive button already dismisses the dialog.
		AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
		myDialog.setTitle("Wedge Box");

		// display Help image in the dialog
		// Create ImageView
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.wedge_help_image);
		// Resize ImageView
		ViewGroup.LayoutParams imageViewLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(imageViewLayoutParams);
		// Add ImageView to LinearLayout
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(imageView);
		myDialog.setView(layout);

		myDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		myDialog.show();
	}

	private void createFileSave(String name) throws IOException {
		// The port type stays "unknown" when neither radio button is checked.
		String portTypeSelected = "unknown";
		if (rd_circle.isChecked()) {
			portTypeSelected = "Circle";
		} else if (rd_square.isChecked()) {
			portTypeSelected = "Slot";
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("boxType", "Wedge");
		map.put("name", name);
		map.put("uom",
				unitToggle.isChecked() ? "Metric" : "Imperial");
		map.put("woodthickness", thickness.getText().toString());
		map.put("displacements", displacements.getText().toString());
		map.put("boxlength", boxLength.getText().toString());
		map.put("boxlength2", boxLengthtwo.getText().toString());
		map.put("boxwidth", boxWidth.getText().toString());
		map.put("boxheight", boxHeight.getText().toString());
		map.put("boxheight2", boxHeighttwo.getText().toString());
		map.put("porttype", portTypeSelected);
		// For round ports portval2 holds the diameter and portval3 the port count, because both
		// shapes share the slot fields.
		map.put("portval1", slotPortLength.getText().toString());
		map.put("portval2", slotPortWidth.getText().toString());
		map.put("portval3", slotPortHeight.getText().toString());

		// should be for reference but not part of any calculations
		map.put("boxvolumeimperial", "");
		map.put("boxvolumemetric", "");

		// outputs
		map.put("tuningfrequency", tv_freq.getText().toString());
		map.put("portdisplacementimperial", tv_portdisp.getText().toString());
		map.put("portdisplacementmetric", tv_portDispLitres.getText().toString());
		map.put("netvolumeimperial", tv_netVol.getText().toString());
		map.put("netvolumemetric", tv_netVolumeLiters.getText().toString());
		map.put("grossvolumeimperial", tv_grossVol.getText().toString());
		map.put("grossvolumemetric",
				tv_grossVolumeLiters.getText().toString());
		map.put("portareaimperial", tv_portarea.getText().toString());
		map.put("portareametric", tv_portareaMetric.getText().toString());
		map.put("portareaperfoot", tv_portareaperfoot.getText().toString());
		map.put("portareaperlitre", tv_portAreaPerLitre.getText().toString());
		// The map's keys are the column names this screen passes to DatabaseHandler.addBox.
		db.addBox(map);
	}

	/**
	 * The calculated output views, the port range views included, are blanked and the
	 * missing-values message is shown. The box volume views are left unchanged.
	 */
	public void clearValues() {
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
		setTextToBlank(tv_portAreaPerLitre);
		setTextToBlank(tv_portrange);
		setTextToBlank(tv_portrangeMetric);
	}

	public void hideError() {
		// Called only from updateBoxInfo, so the missing-values message goes away only after a
		// complete calculation.
		missingValuesError.setVisibility(View.GONE);
	}

	public void setTextToBlank(TextView tv) {
		tv.setText("");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so EasyTracker can measure this screen's visible
		// time.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
