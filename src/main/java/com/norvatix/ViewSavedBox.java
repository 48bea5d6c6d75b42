/*
 * Displays one saved enclosure design passed in as a SaveBoxModel parcel and lets the user delete
 * it from the database. onCreate binds every TextView and reads the model from the intent. It then
 * walks a fixed list of field names, calling setTextView for each. setTextView reveals a view and
 * adds the model's value only when that value is non-empty and, for some fields, only for certain
 * box types. The delete button opens a confirmation dialog whose Ok button removes the record
 * through DatabaseHandler and closes the screen; boxmodel is shared by all of these steps.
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

import database.DatabaseHandler;

import models.SaveBoxModel;

public class ViewSavedBox extends Activity{
	
	/**
	 * Created in onCreate and used only when the user confirms a delete.
	 */
	DatabaseHandler db;
	/**
	 * One TextView per model field; setTextView only ever makes these visible and never hides
	 * them, so a field without a value keeps whatever visibility the layout gives it.
	 */
	TextView _uom, _displacements, _woodthickness, _boxLength, _boxLength2, _boxHeight,_boxHeight2, _boxWidth,_portType, 
 	_portVal1, _portVal2, _portVal3, _boxVolumeImperial,_boxVolumeMetric,_portVolumeImperial, _portVolumeMetric,
 	 _cutSheetTop, _cutSheetBottom, _cutSheetSides, _cutSheetFront, _cutPort1, _cutPort2, _cutPort3,
 	_tuningFrequency,_portDisplacementImperial, _portDisplacementMetric, _netVolumeImperial,_netVolumeMetric,
 	_grossVolumeImperial,_grossVolumeMetric,_portAreaImperial, _portAreaMetric,_portAreaPerFoot,_portAreaPerLitre,_boxType, 
 	_volumeSelected, _volumeInput, _boxTypeSelected, _name;
	
	/**
	 * The saved design read from the "boxSpec" extra; every case in setTextView dereferences it,
	 * so the extra must be present.
	 */
	SaveBoxModel boxmodel;
	Button delete;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewsavedbox);

		db = new DatabaseHandler(this);
		
		_name = (TextView) findViewById(R.id._name);
		_uom = (TextView) findViewById(R.id._uom);
    	_displacements = (TextView) findViewById(R.id._displacements);
    	_woodthickness = (TextView) findViewById(R.id._woodthickness);
    	_boxLength = (TextView) findViewById(R.id._boxLength);
    	_boxLength2 = (TextView) findViewById(R.id._boxLength2);
    	_boxHeight = (TextView) findViewById(R.id._boxHeight);
    	_boxHeight2 = (TextView) findViewById(R.id._boxHeight2);
    	_boxWidth = (TextView) findViewById(R.id._boxWidth);
    	_portType = (TextView) findViewById(R.id._portType);
     	_portVal1 = (TextView) findViewById(R.id._portVal1);
     	_portVal2 = (TextView) findViewById(R.id._portVal2);
     	_portVal3 = (TextView) findViewById(R.id._portVal3);
     	_boxVolumeImperial = (TextView) findViewById(R.id._boxVolumeImperial);
     	_boxVolumeMetric =(TextView) findViewById(R.id._boxVolumeMetric);
     	_portVolumeImperial = (TextView) findViewById(R.id._portVolumeImperial);
     	_portVolumeMetric = (TextView) findViewById(R.id._portVolumeMetric);
     	_tuningFrequency = (TextView) findViewById(R.id._tuningFrequency);
     	_portDisplacementImperial = (TextView) findViewById(R.id._portDisplacementImperial);
     	_portDisplacementMetric = (TextView) findViewById(R.id._portDisplacementMetric);
     	_netVolumeImperial = (TextView) findViewById(R.id._netVolumeImperial);
     	_netVolumeMetric = (TextView) findViewById(R.id._netVolumeMetric);
     	_grossVolumeImperial = (TextView) findViewById(R.id._grossVolumeImperial);
     	_grossVolumeMetric = (TextView) findViewById(R.id._grossVolumeMetric);
     	_portAreaImperial = (TextView) findViewById(R.id._portAreaImperial);
     	_portAreaMetric = (TextView) findViewById(R.id._portAreaMetric);
     	_portAreaPerFoot = (TextView) findViewById(R.id._portAreaPerFoot);
     	_portAreaPerLitre = (TextView) findViewById(R.id._portAreaPerLitre);    	
     	_boxType = (TextView) findViewById(R.id._boxType);
     	// These two fields are bound to the ids _boxVolumeMeasurement and _boxVolume, so their
     	// names in the array below differ from their layout ids.
     	_volumeSelected = (TextView) findViewById(R.id._boxVolumeMeasurement);
     	_volumeInput = (TextView) findViewById(R.id._boxVolume);
     	_boxTypeSelected = (TextView) findViewById(R.id._boxTypeSelected);
     	_cutSheetTop = (TextView) findViewById(R.id._cutSheetTop);
     	_cutSheetBottom = (TextView) findViewById(R.id._cutSheetBottom);
     	_cutSheetSides = (TextView) findViewById(R.id._cutSheetSides);
     	_cutSheetFront = (TextView) findViewById(R.id._cutSheetFront);
     	_cutPort1 = (TextView) findViewById(R.id._cutPort1);
     	_cutPort2 = (TextView) findViewById(R.id._cutPort2);
     	_cutPort3 = (TextView) findViewById(R.id._cutPort3);
     	delete = (Button) findViewById(R.id.delete);
     	
     	// Must be assigned before the loop at the end of onCreate, because setTextView reads
     	// boxmodel for every name.
     	boxmodel = (SaveBoxModel) getIntent().getParcelableExtra("boxSpec");
     	
     	// The click does not delete anything by itself; it only opens the confirmation dialog.
     	delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showAlertDialog();
				
			}
		});

	// Each entry must match a case label in setTextView exactly, because a name with no matching
	// case falls through the switch and fills nothing; the array order only sets the order of the
	// calls.
	String[] stringArray = { "_name","_uom","_displacements","_woodthickness",
					"_boxLength","_boxLength2","_boxHeight","_boxHeight2",
					"_boxWidth","_portType", "_portVal1","_portVal2","_portVal3",
					"_boxVolumeImperial","_boxVolumeMetric", "_portVolumeImperial","_portVolumeMetric",
					"_tuningFrequency","_portDisplacementImperial", "_portDisplacementMetric","_netVolumeImperial",
					"_netVolumeMetric", "_grossVolumeImperial","_grossVolumeMetric","_portAreaImperial", 
					"_portAreaMetric" ,"_portAreaPerFoot","_portAreaPerLitre","_boxType", "_volumeSelected" , 
					"_volumeInput", "_boxTypeSelected","_cutSheetTop", "_cutSheetBottom", 
					"_cutSheetSides", "_cutSheetFront", "_cutPort1", "_cutPort2","_cutPort3" };
	
	// Each name is handled on its own, so a missing value in one field does not stop the others
	// from being filled.
	for (String tvname : stringArray) {
		setTextView(tvname);
	}
	}
	
	/**
	 * Builds a non-cancelable confirmation, so the back key cannot dismiss it and the user must
	 * pick Ok or Cancel.
	 */
	public void showAlertDialog() {
		final EditText edittext = new EditText(this);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("Are you sure you want to delete, this action cannot be undone.");
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Deletes the record for the displayed model and then finishes the activity;
				// Cancel leaves both the record and this screen untouched.
				db.deleteBox(boxmodel);
				finish();

				}
			})
		        .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// if this button is clicked, just close the dialog
				// box
				dialog.cancel();
				}
			});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	/**
	 * Fills the view named by name from boxmodel. Most cases pass a getter's result straight to
	 * hasValue, so those getters must not return null; only _cutPort3 checks for null first. Most
	 * cases use append, adding the value after any text the view already holds, while the three
	 * _cutPort cases use setText and replace it with a built label. Calling this twice for the
	 * same name appends the value twice.
	 */
	public void setTextView(String name) {

		// A switch on a String compares with equals, so the names are case-sensitive.
		switch (name) {
		case "_name":
			if (hasValue(boxmodel.getName())) {
				_name.setVisibility(View.VISIBLE);
	   			_name.append(boxmodel.getName());
				}
			break;		
		case "_uom":
				if (hasValue(boxmodel.getUOM())) {
					_uom.setVisibility(View.VISIBLE);
		   			_uom.append(boxmodel.getUOM());
					}
				break;
		case "_displacements":
				if (hasValue(boxmodel.getdisplacements())) {
					_displacements.setVisibility(View.VISIBLE);
		   			_displacements.append(boxmodel.getdisplacements());
					}
					break;
		case "_woodthickness":
				if (hasValue(boxmodel.getwoodthickness())) {
					_woodthickness.setVisibility(View.VISIBLE);
		   			_woodthickness.append(boxmodel.getwoodthickness());
					}
					break;
		case "_boxLength":
				// Outer dimensions are shown for every box type except "Port", matched
				// case-sensitively here.
				if (hasValue(boxmodel.getboxLength()) && !boxmodel.getBoxType().equals("Port")) {
					_boxLength.setVisibility(View.VISIBLE);
		   			_boxLength.append(boxmodel.getboxLength());
					}
					break;
		case "_boxLength2":
				if (hasValue(boxmodel.getboxLength2()) && !boxmodel.getBoxType().equals("Port")) {
					// The second length appears only for wedge boxes, matched without case against
					// the box type or the selected box type; for example, a box type of "Custom"
					// with selected type "wedge" still shows it. When the box type is not a wedge,
					// getBoxTypeSelected is also read and must not be null.
					if(boxmodel.getBoxType().equalsIgnoreCase("Wedge") || boxmodel.getBoxTypeSelected().equalsIgnoreCase("Wedge")){
					_boxLength2.setVisibility(View.VISIBLE);
		   			_boxLength2.append(boxmodel.getboxLength2());
					}
				}
					break;
		case "_boxHeight":
				if (hasValue(boxmodel.getboxHeight()) && !boxmodel.getBoxType().equals("Port")) {
					_boxHeight.setVisibility(View.VISIBLE);
		   			_boxHeight.append(boxmodel.getboxHeight());
					}
					break;
		case "_boxHeight2":
				if (hasValue(boxmodel.getboxHeight2()) && !boxmodel.getBoxType().equals("Port")) {
					// Same wedge rule as the second length.
					if(boxmodel.getBoxType().equalsIgnoreCase("Wedge") || boxmodel.getBoxTypeSelected().equalsIgnoreCase("Wedge")){
					_boxHeight2.setVisibility(View.VISIBLE);
		   			_boxHeight2.append(boxmodel.getboxHeight2());
					}
				}
					break;
		case "_boxWidth":
				if (hasValue(boxmodel.getboxWidth()) && !boxmodel.getBoxType().equals("Port")) {
					_boxWidth.setVisibility(View.VISIBLE);
		   			_boxWidth.append(boxmodel.getboxWidth());
					}
					break;
		case "_portType":
				if (hasValue(boxmodel.getportType())) {
					_portType.setVisibility(View.VISIBLE);
		   			_portType.append(boxmodel.getportType());
					}
					break;
		case "_portVal1":
				if (hasValue(boxmodel.getportVal1())) {
					_portVal1.setVisibility(View.VISIBLE);
					if(boxmodel.getportType().equals("Slot")){
						_portVal1.append("Port Length: "+ boxmodel.getportVal1());
					}else{
						_portVal1.append("Port Length: " + boxmodel.getportVal1());
					}
					}
					break;
		case "_portVal2":
				if (hasValue(boxmodel.getportVal2())) {
					_portVal2.setVisibility(View.VISIBLE);
					// A port type of exactly "Slot" labels the second and third values as width
					// and height; any other port type reads them as diameter and quantity.
					if(boxmodel.getportType().equals("Slot")){
						_portVal2.append("Port Width: "+ boxmodel.getportVal2());
					}else{
						_portVal2.append("Port Diameter: " + boxmodel.getportVal2());
					}
					}
					break;
		case "_portVal3":
				if (hasValue(boxmodel.getportVal3())) {
					_portVal3.setVisibility(View.VISIBLE);
					if(boxmodel.getportType().equals("Slot")){
						_portVal3.append("Port Height: "+ boxmodel.getportVal3());
					}else{
						_portVal3.append("Port Quantity: " + boxmodel.getportVal3());
					}
					}
					break;
		case "_boxVolumeImperial":
				if (hasValue(boxmodel.getboxVolumeImperial())) {
					_boxVolumeImperial.setVisibility(View.VISIBLE);
		   			_boxVolumeImperial.append(boxmodel.getboxVolumeImperial());
					}
					break;
		case "_boxVolumeMetric":
				if (hasValue(boxmodel.getboxVolumeMetric())) {
					_boxVolumeMetric.setVisibility(View.VISIBLE);
		   			_boxVolumeMetric.append(boxmodel.getboxVolumeMetric());
					}
					break;
		case "_portVolumeImperial":
				if (hasValue(boxmodel.getportVolumeImperial())) {
					_portVolumeImperial.setVisibility(View.VISIBLE);
		   			_portVolumeImperial.append(boxmodel.getportVolumeImperial());
					}
					break;
		case "_portVolumeMetric":
				if (hasValue(boxmodel.getportVolumeMetric())) {
					_portVolumeMetric.setVisibility(View.VISIBLE);
					_portVolumeMetric.append(boxmodel.getportVolumeMetric());
					}
					break;
		case "_tuningFrequency":
				if (hasValue(boxmodel.gettuningFrequency())) {
					_tuningFrequency.setVisibility(View.VISIBLE);
		   			_tuningFrequency.append(boxmodel.gettuningFrequency());
					}
					break;
		case "_portDisplacementImperial":
				if (hasValue(boxmodel.getportDisplacementImperial())) {
					_portDisplacementImperial.setVisibility(View.VISIBLE);
		   			_portDisplacementImperial.append(boxmodel.getportDisplacementImperial());
					}
					break;
		case "_portDisplacementMetric":
				if (hasValue(boxmodel.getportDisplacementMetric())) {
					_portDisplacementMetric.setVisibility(View.VISIBLE);
		   			_portDisplacementMetric.append(boxmodel.getportDisplacementMetric());
					}
					break;
		case "_netVolumeImperial":
				if (hasValue(boxmodel.getnetVolumeImperial())) {
					_netVolumeImperial.setVisibility(View.VISIBLE);
		   			_netVolumeImperial.append(boxmodel.getnetVolumeImperial());
					}
					break;
		case "_netVolumeMetric":
				if (hasValue(boxmodel.getnetVolumeMetric())) {
					_netVolumeMetric.setVisibility(View.VISIBLE);
		   			_netVolumeMetric.append(boxmodel.getnetVolumeMetric());
					}
					break;
		case "_grossVolumeImperial":
				if (hasValue(boxmodel.getgrossVolumeImperial())) {
					_grossVolumeImperial.setVisibility(View.VISIBLE);
		   			_grossVolumeImperial.append(boxmodel.getgrossVolumeImperial());
					}
					break;
		case "_grossVolumeMetric":
				if (hasValue(boxmodel.getgrossVolumeMetric())) {
					_grossVolumeMetric.setVisibility(View.VISIBLE);
		   			_grossVolumeMetric.append(boxmodel.getgrossVolumeMetric());
					}
					break;
		case "_portAreaImperial":
				if (hasValue(boxmodel.getportAreaImperial())) {
					_portAreaImperial.setVisibility(View.VISIBLE);
		   			_portAreaImperial.append(boxmodel.getportAreaImperial());
					}
					break;
		case "_portAreaMetric":
				if (hasValue(boxmodel.getportAreaMetric())) {
					_portAreaMetric.setVisibility(View.VISIBLE);
		   			_portAreaMetric.append(boxmodel.getportAreaMetric());
					}
					break;
		case "_portAreaPerFoot":
				if (hasValue(boxmodel.getportAreaPerFoot())) {
					_portAreaPerFoot.setVisibility(View.VISIBLE);
		   			_portAreaPerFoot.append(boxmodel.getportAreaPerFoot());
					}
					break;
		case "_portAreaPerLitre":
				if (hasValue(boxmodel.getportAreaPerLitre())) {
					_portAreaPerLitre.setVisibility(View.VISIBLE);
		   			_portAreaPerLitre.append(boxmodel.getportAreaPerLitre());
					}
					break;
		case "_boxType":
				if (hasValue(boxmodel.getBoxType())) {
					_boxType.setVisibility(View.VISIBLE);
		   			_boxType.append(boxmodel.getBoxType());
					}
					break;
		case "_volumeSelected":
				// Volume inputs appear only for box type "Port", the opposite of the dimension
				// cases, which are hidden for it.
				if (hasValue(boxmodel.getVolumeSelected()) && boxmodel.getBoxType().equals("Port")) {
					_volumeSelected.setVisibility(View.VISIBLE);
		   			_volumeSelected.append(boxmodel.getVolumeSelected());
					}
					break;
		case "_volumeInput":
				if (hasValue(boxmodel.getVolumeInput()) && boxmodel.getBoxType().equals("Port")) {
					_volumeInput.setVisibility(View.VISIBLE);
		   			_volumeInput.append(boxmodel.getVolumeInput());
					}
					break;
		case "_boxTypeSelected":
				if (hasValue(boxmodel.getBoxTypeSelected())) {
					_boxTypeSelected.setVisibility(View.VISIBLE);
		   			_boxTypeSelected.append(boxmodel.getBoxTypeSelected());
					}
					break;
		case "_cutSheetTop":
				if (hasValue(boxmodel.getCutSheetTop())) {
					_cutSheetTop.setVisibility(View.VISIBLE);
		   			_cutSheetTop.append(boxmodel.getCutSheetTop());
					}
					break;
		case "_cutSheetBottom":
				if (hasValue(boxmodel.getCutSheetBottom())) {
					_cutSheetBottom.setVisibility(View.VISIBLE);
		   			_cutSheetBottom.append(boxmodel.getCutSheetBottom());
					}
					break;
		case "_cutSheetSides":
				if (hasValue(boxmodel.getCutSheetSides())) {
					_cutSheetSides.setVisibility(View.VISIBLE);
		   			_cutSheetSides.append(boxmodel.getCutSheetSides());
					}
					break;
		case "_cutSheetFront":
				if (hasValue(boxmodel.getCutSheetFront())) {
					_cutSheetFront.setVisibility(View.VISIBLE);
		   			_cutSheetFront.append(boxmodel.getCutSheetFront());
					}
					break;
		// Cut labels follow the same "Slot" test as the port values: a slot port gives top/bottom
		// and side pieces, any other port type gives a diameter and a port count.
		case "_cutPort1":
				if (hasValue(boxmodel.getCutPort1())) {
					_cutPort1.setVisibility(View.VISIBLE);
					if(boxmodel.getportType().equals("Slot")){
						_cutPort1.setText("Port Length: "+ boxmodel.getCutPort1());
					}else{
						_cutPort1.setText("Port Length: " + boxmodel.getCutPort1());
					}
					}
					break;
		case "_cutPort2":
				if (hasValue(boxmodel.getCutPort2())) {
					_cutPort2.setVisibility(View.VISIBLE);
					if(boxmodel.getportType().equals("Slot")){
						_cutPort2.setText("Port Top/Bottom: "+ boxmodel.getCutPort2());
					}else{
						_cutPort2.setText("Port Diameter: " + boxmodel.getCutPort2());
					}
					}
					break;
		case "_cutPort3":
				// A null third cut value is skipped here instead of reaching hasValue, so the view
				// is left as it is.
				if (boxmodel.getCutPort3() != null && hasValue(boxmodel.getCutPort3())) {
					_cutPort3.setVisibility(View.VISIBLE);
					if(boxmodel.getportType().equals("Slot")){
						_cutPort3.setText("Port Sides: "+ boxmodel.getCutPort3());
					}else{
						_cutPort3.setText("# of Ports: " + boxmodel.getCutPort3());
					}
					}
					break;
		}
	}
	
	/**
	 * Treats only the empty string as missing, so whitespace counts as a value; a null argument
	 * throws on equals, which is why callers pass non-null strings.
	 */
	private boolean hasValue(String value) {
		return !value.equals("");
	}

		}
