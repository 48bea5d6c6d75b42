/*
 * Works out the gross and net volume of a sealed box, rectangular or wedge shaped, from its inner
 * dimensions, wood thickness and displacements, in imperial or metric units. Each edit to an input
 * field, and each change of box type, runs boxValuesValid and then rectangleBoxVolume or
 * wedgeBoxVolume. These get the gross volume from BTCHelper, convert between cubic feet and litres
 * with the factor 0.035315, subtract the displacements and fill four result fields. The fields
 * boxVolume and boxVolumeMetric are shared state: the calculations set them and createFileSave
 * reads them when the user saves. The unit toggle swaps hints, labels and the default thickness.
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
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import database.DatabaseHandler;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * Implements OnFocusChangeListener so the wood thickness and displacements fields can be refilled
 * with defaults when they are left empty or hold only ".".
 */
public class BoxVolumeCalculator extends Activity implements View.OnFocusChangeListener{
	
	EditText boxHeight, boxLength, boxWidth , displacements, wedgeHeight, wedgeHeight2,
	wedgeDepth, wedgeDepth2, wedgeWidth, woodthickness;
	RadioGroup boxType;
	RadioButton rectangleBoxRD, wedgeBoxRD;
	LinearLayout wedgeBoxLayout, rectangleBoxLayout;
	Button shareItBtn, btn_help, btn_save;
	BTCHelper btcCalculatorHelper;
	/**
	 * boxVolume holds the gross volume in cubic feet and boxVolumeMetric holds it in litres. Both
	 * calculation methods set the pair together, so they always describe the same inputs.
	 */
	double boxVolume, boxVolumeMetric, portVolume;
	TextView boxVolumeResult, boxVolumeLitres, netVolume, netVolumeLitres, missingValuesError,displacemnetsUOM,
	woodThicknessUOM;
	TextView errorHolder;
	calculatorHelper helper;
	DatabaseHandler db;
	ToggleButton unitToggle;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.boxvolumecalculator);
		
		// Sends a single appview hit with the screen name "Box Volume" each time the activity is
		// created.
		Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
		db = new DatabaseHandler(this);
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "Box Volume");
		t.send(hitParameters);
		
		//Set language to be English
		Locale locale = Locale.ENGLISH;
		// An English default locale makes DecimalFormat in roundTwoDecimals write "." as the
		// decimal separator. Double.valueOf can parse that back, whereas a comma separator would
		// make the parse fail.
		Locale.setDefault(locale);
		btcCalculatorHelper = new BTCHelper();
        
        //Toggle button for changing units of measurement
        unitToggle = (ToggleButton) findViewById(R.id.unitToggle);
       
        //Box input fields
        boxHeight = (EditText) findViewById(R.id.et_boxHeight);
        boxLength = (EditText) findViewById(R.id.et_boxlength);
        boxWidth = (EditText) findViewById(R.id.et_boxWidth);
        woodthickness = (EditText) findViewById(R.id.et_woodThickness);
        
        //Wedge box input fields
        wedgeHeight = (EditText) findViewById (R.id.et_wedgeBoxHeight);
        wedgeHeight2 = (EditText) findViewById (R.id.et_wedgeBoxHeightsecond);
        wedgeDepth = (EditText) findViewById (R.id.et_wedgeBoxlength);
        wedgeDepth2 = (EditText) findViewById (R.id.et_wedgeBoxlengthsecond);
        wedgeWidth = (EditText) findViewById (R.id.et_wedgeBoxWidth);
        
        //Radio Group & its buttons for box selection
        boxType = (RadioGroup) findViewById(R.id.boxTypeRadioGroup);
        rectangleBoxRD = (RadioButton) findViewById(R.id.rd_rectangle);
        wedgeBoxRD = (RadioButton) findViewById(R.id.rd_wedge);
        
        //Linear layout for the box selection (rectangle / wedge)
        wedgeBoxLayout = (LinearLayout) findViewById(R.id.wedgeBoxLayout);
        rectangleBoxLayout = (LinearLayout) findViewById(R.id.rectangleBoxLayout);
        
        //Text view for displacements UOM
        displacemnetsUOM = (TextView) findViewById(R.id.displacemnetsUOM);
        woodThicknessUOM = (TextView) findViewById(R.id.woodThicknessUOM);
        
        //Text View which will hold results
        boxVolumeResult = (TextView) findViewById(R.id.boxVolumeResult);
        boxVolumeLitres = (TextView) findViewById(R.id.tv_grossVolumeLiters);
        netVolume = (TextView) findViewById(R.id.tv_netVolume);
        netVolumeLitres = (TextView) findViewById(R.id.tv_netVolumeLitresbv);
        
        //Displacements editText box & error message holder.
        displacements = (EditText) findViewById (R.id.et_boxDisplacements);
        errorHolder = (TextView) findViewById (R.id.errorMsg);
        // Both fields use the same focus listener; onFocusChange tells them apart by view id.
        displacements.setOnFocusChangeListener(this);
        woodthickness.setOnFocusChangeListener(this);
        missingValuesError = (TextView) findViewById (R.id.missingValuesError);
        
        helper = new calculatorHelper();
        
        //Save Button
        btn_save = (Button) findViewById(R.id.btn_save);
        //Help Button
        btn_help = (Button)findViewById(R.id.btn_help);
        btn_help.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				showAlertDialog();
			}
		});
        //Toggle listener for units of measurements
        unitToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			// Setting the thickness text below fires the text watcher, so the results are
			// recalculated in the new unit straight away. The displacements text is not converted;
			// the number already typed is read in the new unit from then on.
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// The default thickness replaces whatever thickness the user had typed: 1.8 cm
					// in metric, .75 inch in imperial.
					woodthickness.setText("1.8");
					boxHeight.setHint("cm");
					boxLength.setHint("cm");
					boxWidth.setHint("cm");
					displacemnetsUOM.setText(" Box Displacements (Litre)");
					woodThicknessUOM.setText(" Wood Thickness (cm)");
					}
				else{
					woodthickness.setText(".75");
					boxHeight.setHint("inch");
					boxLength.setHint("inch");
					boxWidth.setHint("inch");
					displacemnetsUOM.setText(" Box Displacements (Cubic Feet)");
					woodThicknessUOM.setText(" Wood Thickness (inch)");
						}
				// Wedge hints are updated only while the wedge box is selected.
				if(wedgeBoxRD.isChecked()){
					if(unitToggle.isChecked()){
						wedgeDepth.setHint("cm");
						wedgeDepth2.setHint("cm");
						wedgeHeight.setHint("cm");
						wedgeHeight2.setHint("cm");
						wedgeWidth.setHint("cm");
					}
					else{
						wedgeDepth.setHint("inches");
						wedgeDepth2.setHint("inches");
						wedgeHeight.setHint("inches");
						wedgeHeight2.setHint("inches");
						wedgeWidth.setHint("inches");
					}
				}
			if(rectangleBoxRD.isChecked()){
				if(unitToggle.isChecked()){
					boxHeight.setHint("cm");
					boxWidth.setHint("cm");
					boxLength.setHint("cm");
						}
				else{
					boxHeight.setHint("inches");
					boxWidth.setHint("inches");
					boxLength.setHint("inches");
					
					}
				}
			}
		});
		
		//show and hide layouts based on box type selected by user
		boxType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// Hides the other layout, blanks the gross result and recalculates for the newly shown
			// box type. If its fields are incomplete, clearValues shows the missing-values message
			// instead.
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				if (rectangleBoxRD.isChecked()){
					wedgeBoxLayout.setVisibility(View.GONE);
					rectangleBoxLayout.setVisibility(View.VISIBLE);
					boxVolumeResult.setText("");
					if (boxValuesValid()){
						hideError();
						rectangleBoxVolume();
					} else {
						clearValues();
						}
				   }
				if (wedgeBoxRD.isChecked()){
					wedgeBoxLayout.setVisibility(View.VISIBLE);
					rectangleBoxLayout.setVisibility(View.GONE);
					boxVolumeResult.setText(""); 
						if (boxValuesValid()){
							hideError();
							wedgeBoxVolume();
							} else {
								clearValues();
								}
				   		}
				}
			});
		
		//Default to rectangle box
		rectangleBoxRD.setChecked(true);
		
		//Text watcher to watch changes to the entry text boxes.
		TextWatcher boxInputWatcher = new TextWatcher() {
			
			// s is only the field that just changed. "" or "." cannot be parsed, so the results
			// are blanked at once. Any other text still needs boxValuesValid to check the
			// remaining fields of the selected shape. The radio group makes the two branches
			// exclusive.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!s.toString().equals("") && !s.toString().equals(".")){
					/** recalculate the volume for the selected box type **/
					if (rectangleBoxRD.isChecked()){
						if (boxValuesValid()) {
							hideError();
							rectangleBoxVolume();
						} else {
							clearValues();
						}
					}
					if (wedgeBoxRD.isChecked()){
						if (boxValuesValid()) {
							hideError();
							wedgeBoxVolume();
						} else {
							clearValues();
						}
					}
				} else {
					clearValues();
				}
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
			}
			public void afterTextChanged(Editable s) {
			}
		};
		
		// One watcher serves all ten inputs, so a change to any of them, including thickness and
		// displacements, triggers a full recalculation.
		boxHeight.addTextChangedListener(boxInputWatcher);
	    boxLength.addTextChangedListener(boxInputWatcher);
		boxWidth.addTextChangedListener(boxInputWatcher);
		wedgeDepth.addTextChangedListener(boxInputWatcher);
		wedgeDepth2.addTextChangedListener(boxInputWatcher);
		wedgeHeight.addTextChangedListener(boxInputWatcher);
		wedgeHeight2.addTextChangedListener(boxInputWatcher);
		wedgeWidth.addTextChangedListener(boxInputWatcher);
		woodthickness.addTextChangedListener(boxInputWatcher);
		displacements.addTextChangedListener(boxInputWatcher);
		
		btn_save.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// The dialog's text field supplies the name under which the box is saved.
				final EditText inputName = new EditText(BoxVolumeCalculator.this);
				
				//Setting message manually and performing action on button click
				AlertDialog.Builder builder = new AlertDialog.Builder(BoxVolumeCalculator.this)
				.setMessage("Please enter file name...")
				.setView(inputName)
				.setCancelable(false)
				.setPositiveButton("Save", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							
							Calendar c = Calendar.getInstance(); 
							System.out.println("Current time => " + c.getTime());

							SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");
							df.format(c.getTime());
                            
							String name = inputName.getText().toString();
                            
							// A typed name is saved as given, and a toast reports success or
							// failure.
							if(!name.equals("")){
								try {
									createFileSave(name);
									Toast.makeText(getBaseContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
								} catch (Exception e) {
									Toast.makeText(getBaseContext(), "Save Failed", Toast.LENGTH_LONG).show();
								}
							}
							else{
	                            // When no name is given, one is generated as "BTC-" plus a random
	                            // number from 0 to 99999, for example "BTC-4821". Two saves can
	                            // therefore get the same name.
	                            try {
									Random generator = new Random();
									int n = 100000;
									n = generator.nextInt(n);
									
									name = "BTC-" + n;
									createFileSave(name);
								} catch (IOException e) {
									e.printStackTrace();
									Toast.makeText(getBaseContext(), "File Not Saved", Toast.LENGTH_LONG).show();
								}
							}
						}
					})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							//  Action for 'Cancel' Button
							dialog.cancel();
						}
					});
				//Creating dialog box
				builder.create();
				builder.show();
			}
		});
	}
	
	//Saves the current inputs and results to the database under the given name.
	private void createFileSave(String filename) throws IOException
	{
		// Stays "unknown" only if neither radio button is checked. In that case no dimension keys
		// are added below either.
		String boxTypeSelected = "unknown";
		if(rectangleBoxRD.isChecked())
			boxTypeSelected = "Rectangle";
		else if(wedgeBoxRD.isChecked())
			boxTypeSelected = "Wedge";

        HashMap<String,String> map = new HashMap<String, String>();
        // This screen always records its boxes as "Sealed".
        map.put("boxType", "Sealed");
        map.put("boxTypeSelected", boxTypeSelected);
        map.put("name", filename);      
        map.put("uom", unitToggle.isChecked() ? "Metric":"Imperial");   
        map.put("woodthickness", woodthickness.getText().toString());
        map.put("displacements", displacements.getText().toString());
        
        //Add box fields to map
		if(rectangleBoxRD.isChecked())
		{
			map.put("boxlength", boxLength.getText().toString());
			map.put("boxwidth", boxWidth.getText().toString());
			map.put("boxheight", boxHeight.getText().toString());
		}
		else if(wedgeBoxRD.isChecked())
		{
			// The wedge's depths and heights are stored under the same length and height keys as
			// the rectangle, plus the "2" keys that only wedges have.
			map.put("boxlength", wedgeDepth.getText().toString());
			map.put("boxlength2", wedgeDepth2.getText().toString());
			map.put("boxwidth", wedgeWidth.getText().toString());
			map.put("boxheight", wedgeHeight.getText().toString());
			map.put("boxheight2", wedgeHeight2.getText().toString());
		}
		
        //Add results fields to map
        // A blanked result stores no gross volume, so a figure from earlier inputs is not saved.
        boolean resultBlank = boxVolumeResult.getText().toString().equals("");
        map.put("boxvolumeimperial", resultBlank ? "" : Double.toString(boxVolume));
        map.put("boxvolumemetric", resultBlank ? "" : Double.toString(boxVolumeMetric));
        // Net volumes are stored as the displayed text, unit suffix included (for example "1.4
        // ft³"), while the gross volumes are stored as plain numbers.
        map.put("netvolumeimperial", netVolume.getText().toString());
        map.put("netvolumemetric", netVolumeLitres.getText().toString());
        db.addBox(map);
	}
	
	//Function to show alert dialog with a help picture for the selected box type
    public void showAlertDialog()
    {
    	//Create an Alert Dialog for the help picture
		AlertDialog.Builder myDialog = new AlertDialog.Builder(this);
		
		//Create a view to add to the alert dialog
		ImageView imageView = new ImageView(this);
		// If neither box type is checked, the dialog opens with no title and no image.
		if(rectangleBoxRD.isChecked())
		{
			myDialog.setTitle("Rectangle Box");
			imageView.setImageResource(R.drawable.sealed_help_image);
		}
		else if(wedgeBoxRD.isChecked())
		{
			myDialog.setTitle("Wedge Box");	
			imageView.setImageResource(R.drawable.wedge_help_image);
		}
		// The image spans the dialog's width, and its height follows its content.
		ViewGroup.LayoutParams imageViewLayoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(imageViewLayoutParams);
		
		//Create a linear layout to store the view
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(imageView);
		
		//Set the view as the content of the alert dialog
		myDialog.setView(layout);

		// The OK button's handler is empty; pressing it only dismisses the dialog.
		myDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		myDialog.show();
    }
	
	//Values entered by the user are valid if the wood thickness, the displacements and the box type
	//selected values are not empty or just '.'
	public boolean boxValuesValid(){
		// Only empty text and a lone "." are rejected; any other text in these fields is later
		// passed to Double.parseDouble unchanged.
		if(woodthickness.getText().toString().equals("") || woodthickness.getText().toString().equals(".")
				|| displacements.getText().toString().equals("") || displacements.getText().toString().equals(".")){
			return false;
		}
		// Dimensions are checked only for the selected shape, and the first empty field found
		// returns false.
		if(rectangleBoxRD.isChecked()){
			if(boxLength.getText().toString().equals("") || 
					boxLength.getText().toString().equals(".")){
					return false;
			}
			else if(boxWidth.getText().toString().equals("") || 
					boxWidth.getText().toString().equals(".") ){
					return false;
				}
			else if(boxHeight.getText().toString().equals("") || 
					boxHeight.getText().toString().equals(".")){
					return false;
				}
		}
		else if(wedgeBoxRD.isChecked()){
			if(wedgeDepth.getText().toString().equals("") || 
					wedgeDepth.getText().toString().equals(".")){
				return false;
			}
			else if(wedgeHeight.getText().toString().equals("") || 
					wedgeHeight.getText().toString().equals(".")){
				return false;
			}
			else if(wedgeHeight2.getText().toString().equals("") || 
					wedgeHeight2.getText().toString().equals(".")){
				return false;
			}
			else if(wedgeDepth2.getText().toString().equals("") || 
					wedgeDepth2.getText().toString().equals(".")){
				return false;
			}
			else if(wedgeWidth.getText().toString().equals("") || 
					wedgeWidth.getText().toString().equals(".")){
				return false;
			}
		}
		else {
			// With no box type selected nothing can be calculated, so the inputs count as invalid.
			return false;
		}
		return true;
	}
	
	//Inputs are OKAY, so now we need to figure out the results 
	private void rectangleBoxVolume(){

		double netVolumeLitresbv, netVolumebv;

		// In metric mode the helper returns litres, and ft³ = L × 0.035315. For example, 50 L
		// gives 1.76575, which rounds to 1.77. Displacements are then read in litres. Only the
		// converted figures are rounded; the helper's own value is stored and shown as returned.
		if(unitToggle.isChecked()){
			boxVolumeMetric = btcCalculatorHelper.volumeCalculatorMetric(Double.parseDouble(boxLength.getText().toString()), 
					Double.parseDouble(boxWidth.getText().toString()), Double.parseDouble(boxHeight.getText().toString()),
					Double.parseDouble(woodthickness.getText().toString()), true);
			boxVolume = (roundTwoDecimals(boxVolumeMetric * 0.035315));
			netVolumeLitresbv = roundTwoDecimals(boxVolumeMetric - (Double.valueOf(displacements.getText().toString())));
			netVolumebv = roundTwoDecimals(boxVolume - (Double.valueOf(displacements.getText().toString()) * 0.035315));
			}
			else{
				// In imperial mode the helper returns ft³, and L = ft³ / 0.035315. For example,
				// 1.5 ft³ gives 42.47 L. A displacement of 0.1 ft³ then gives a net of 1.4 ft³ and
				// 42.47 − 2.83166 = 39.64 L.
				boxVolume = btcCalculatorHelper.volumeCalculator(Double.parseDouble(boxLength.getText().toString()), 
						Double.parseDouble(boxWidth.getText().toString()), Double.parseDouble(boxHeight.getText().toString()),
						Double.parseDouble(woodthickness.getText().toString()), true);
				boxVolumeMetric = roundTwoDecimals(boxVolume / 0.035315);
				netVolumebv = roundTwoDecimals(boxVolume - (Double.valueOf(displacements.getText().toString())));
				netVolumeLitresbv = roundTwoDecimals(boxVolumeMetric - (Double.valueOf(displacements.getText().toString()) / 0.035315));
				}
 
		// here we set values to Text View fields with round values
		boxVolumeLitres.setText(Double.toString(boxVolumeMetric) + " L");
		boxVolumeResult.setText(Double.toString(boxVolume) + " ft\u00B3");
		netVolume.setText(Double.toString(netVolumebv) + " ft\u00B3");	
		netVolumeLitres.setText(Double.toString(netVolumeLitresbv) + " L");
	}
		
	private void wedgeBoxVolume(){	
		// The wedge shape rules are checked first; if they fail, checkBoxInput blanks the gross
		// result text and the other three volume fields are blanked here.
		if(checkBoxInput()){
		double netVolumeLitresbv, netVolumebv;
		if(unitToggle.isChecked()){
			// The helper takes its arguments in the order height, height2, width, depth, depth2,
			// thickness, which is not the order of the fields on screen.
			boxVolumeMetric = btcCalculatorHelper.getWedgeBoxVolumeMetric(getEditTextStringToDouble(wedgeHeight), getEditTextStringToDouble(wedgeHeight2)
				, getEditTextStringToDouble(wedgeWidth), getEditTextStringToDouble(wedgeDepth), getEditTextStringToDouble(wedgeDepth2), getEditTextStringToDouble(woodthickness));
			boxVolume = roundTwoDecimals(boxVolumeMetric * 0.035315);
			netVolumeLitresbv = roundTwoDecimals(boxVolumeMetric - (Double.valueOf(displacements.getText().toString())));
			netVolumebv = roundTwoDecimals(boxVolume - (Double.valueOf(displacements.getText().toString()) * 0.035315));
			}
			else{
				boxVolume = btcCalculatorHelper.getWedgeBoxVolume(getEditTextStringToDouble(wedgeHeight), getEditTextStringToDouble(wedgeHeight2)
						, getEditTextStringToDouble(wedgeWidth), getEditTextStringToDouble(wedgeDepth), getEditTextStringToDouble(wedgeDepth2), getEditTextStringToDouble(woodthickness));
				boxVolumeMetric = roundTwoDecimals(boxVolume / 0.035315);
				netVolumebv = roundTwoDecimals(boxVolume - (Double.valueOf(displacements.getText().toString())));
				netVolumeLitresbv = roundTwoDecimals(boxVolumeMetric - (Double.valueOf(displacements.getText().toString()) / 0.035315));
				}
			
			 // here we set values to Text View fields with round values
			boxVolumeLitres.setText(Double.toString(boxVolumeMetric) + " L");
			boxVolumeResult.setText(Double.toString(boxVolume) + " ft\u00B3");
			netVolume.setText(Double.toString(netVolumebv) + " ft\u00B3");	
			netVolumeLitres.setText(Double.toString(netVolumeLitresbv) + " L");
		} else {
			setTextToBlank(boxVolumeLitres);
			setTextToBlank(netVolume);
			setTextToBlank(netVolumeLitres);
		}
	}
	
	/**
	 * Throws NumberFormatException on text Double.parseDouble cannot read, so callers run it only
	 * after boxValuesValid passes.
	 */
	public double getEditTextStringToDouble(EditText editText)
	{
		double editTextValue = Double.parseDouble(editText.getText().toString()); //Convert Input Text Value to a double
		
		return editTextValue;
	}
	
	//Check input and if false output the error to user
	private boolean checkBoxInput() {
		
		// A wedge is accepted only when Length 2 is greater than Length and Height is greater than
		// Height 2. For example, Length 10, Length 2 8, Height 12, Height 2 14 breaks both rules
		// and gets the combined message.
		double length, length2, height, height2;
		
	       /* convert values to var's */
	       length = convertToDouble(wedgeDepth);
	       length2 = convertToDouble(wedgeDepth2);
	       height = convertToDouble(wedgeHeight);
	       // Clearing the error first means a passing input removes any message left by an earlier
	       // failure.
	       height2 = convertToDouble(wedgeHeight2);

	       /* create default settings for error and valid fields */
	       errorHolder.setText("");

	       /* perform checks in order, the first failing check sets the error */
	       boolean result = false;
	       
	       //if Length 2 is smaller than Length and Height is smaller than Height 2 display error message
	       if ((length2) < (length) && (height) < (height2)){
	    	   errorHolder.setText("Length 2 needs to be greater than Length " +
	                                   "and Height needs to be greater than Height 2");
	    	   // Only the gross result is blanked here; wedgeBoxVolume blanks the other three
	    	   // fields when this method returns false.
	    	   boxVolumeResult.setText("");
	       }
	       else if ((length2) < (length)){
	           errorHolder.setText("Length 2 needs to be greater than Length");
	           boxVolumeResult.setText("");
	       }
	       else if ((height) < (height2)){
	           errorHolder.setText("Height needs to be greater than Height 2");
	           boxVolumeResult.setText("");
	       }
	       else if ((height) == (height2)){
	    	   errorHolder.setText("Height and Height 2 cannot be the same value");
	    	   boxVolumeResult.setText("");
	       }
	       else if ((length) == (length2)){
	    	   errorHolder.setText("Length and Length 2 cannot be the same value");
	    	   boxVolumeResult.setText("");
	       }   
	       else 
	           result = true;

	       return result;
	}
	
	//Convert String to double
	private double convertToDouble(EditText edittext) {
        // Like getEditTextStringToDouble, this throws on text that is not a number, so it relies
        // on the checks done earlier.
        double value;
        String valueText = edittext.getText().toString();
        value = Double.parseDouble(valueText);
        return value;
	}
	
	//method to round two decimal places
	double roundTwoDecimals(double d){
		// "#.##" keeps at most two decimals and drops trailing zeros, so 2.50 becomes 2.5 and
		// 1.76575 becomes 1.77. DecimalFormat rounds half-even by default. The text is parsed back
		// into a double, which needs the "." separator set in onCreate.
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		return Double.valueOf(twoDForm.format(d));
		}
	
	/**
	 * This refills a field only when it holds empty text or "."; the thickness default is .75 inch,
	 * or 1.8 cm in metric mode.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		// hasFocus is not checked, so the refill happens on both gaining and losing focus. The new
		// text also fires the watcher and recalculates.
		switch(v.getId()){
			case R.id.et_woodThickness:
				if(woodthickness.getText().toString().equals("") || woodthickness.getText().toString().equals("."))
					woodthickness.setText(unitToggle.isChecked() ? "1.8" : ".75");
				break;
			case R.id.et_boxDisplacements:
				if(displacements.getText().toString().equals("") || displacements.getText().toString().equals("."))
					displacements.setText("0");
				break;
		}
	}
	
	/**
	 * Blanking boxVolumeResult also makes createFileSave store empty gross volumes until a valid
	 * calculation fills the field again.
	 */
	public void clearValues(){
		missingValuesError.setVisibility(View.VISIBLE);
		setTextToBlank(boxVolumeLitres);
		setTextToBlank(boxVolumeResult);
		setTextToBlank(netVolume);	
		setTextToBlank(netVolumeLitres);
	}
	
	/**
	 * Hides only the missing-values message; the wedge rule message in errorHolder is cleared by
	 * checkBoxInput.
	 */
	public void hideError(){
		missingValuesError.setVisibility(View.GONE);
	}
	
	public void setTextToBlank(TextView tv){
		tv.setText("");
	}
	
  	@Override
  	public void onStart() {
    	super.onStart();
    	// Paired with activityStop in onStop so the tracker can time the activity while it is
    	// visible.
    	EasyTracker.getInstance(this).activityStart(this);
  	}

  	@Override
  	public void onStop() {
    	super.onStop();
    	EasyTracker.getInstance(this).activityStop(this);
  	}
}
