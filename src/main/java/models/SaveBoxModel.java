/*
 * Stores forty string values for one box design and lets Android pass them between components as a
 * Parcelable. writeToParcel packs every field into a single string array in a fixed order, and the
 * Parcel constructor unpacks that array by index. Both methods must therefore list the fields in
 * the same order and agree on the count of forty. The getters and setters only read and write
 * fields, with no parsing, trimming or validation, so each value stays exactly the string a caller
 * supplied. Fields that no constructor or setter assigns stay null, and they are parcelled and
 * restored as null.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields have no access modifier, so any class in the models package can read or assign them
 * directly, bypassing the setters. That means a value can reach writeToParcel without passing
 * through any accessor.
 */
public class SaveBoxModel implements Parcelable {
    /**
     * Only the three-argument constructor, setID and the Parcel constructor assign this field. An
     * object built with the empty or the two-argument constructor keeps a null id until setID is
     * called.
     */
    String _id;
    String _name;
    String _uom;
    String _woodthickness;
    String _displacements;
    String _boxLength;

    /**
     * Although it is declared apart from _boxLength, it is parcelled right after it, at index 6.
     * Its accessors are named getboxLength2 and setboxLength2, without the underscore form used by
     * set_boxLength.
     */
    String _boxLength2;

    String _boxWidth;
    String _boxHeight;

    String _boxHeight2;

    String _portType;
    String _portVal1;
    String _portVal2;
    String _portVal3;

    /**
     * None of the volume, port, frequency or area strings is calculated in this class. Each one
     * holds whatever text a caller set, and it round-trips through a Parcel unchanged.
     */
    String _boxVolumeImperial;
    String _boxVolumeMetric;
    String _portVolumeImperial;
    String _portVolumeMetric;
    String _tuningFrequency;
    String _portDisplacementImperial;
    String _portDisplacementMetric;
    String _netVolumeImperial;
    String _netVolumeMetric;
    String _grossVolumeImperial;
    String _grossVolumeMetric;
    String _portAreaImperial;
    String _portAreaMetric;
    String _portAreaPerFoot;
    String _portAreaPerLitre;

    String _boxType;

    String _volumeSelected;

    String _volumeInput;

    String _boxTypeSelected;

    /**
     * These four values occupy indices 33 to 36 of the parcelled array, and the three _cutPort
     * fields below take indices 37 to 39.
     */
    String _cutSheetTop;
    String _cutSheetBottom;
    String _cutSheetSides;
    String _cutSheetFront;

    String _cutPort1;
    String _cutPort2;
    String _cutPort3;


    /**
     * Every field stays null here. Parcelling such an object writes forty null entries, and
     * unparcelling gives back forty nulls.
     */
    public SaveBoxModel(){

    }


    /**
     * Sets only the identity and unit fields. Every dimension, result and cut value stays null
     * until its setter is called.
     */
    public SaveBoxModel(String id, String name, String uom){
        this._id = id;
        this._name = name;
        this._uom = uom;
    }


    /**
     * The three "Selected" and "Input" accessors use camel-case names, while most box accessors
     * below mix lower-case get names with underscore set names. Callers must match each exact
     * spelling.
     */
    public String getVolumeSelected(){
        return this._volumeSelected;
    }
    public void setVolumeSelected(String volumeSelected){
        this._volumeSelected = volumeSelected;
    }

    public String getVolumeInput(){
        return this._volumeInput;
    }
    public void setVolumeInput(String volumeInput){
        this._volumeInput = volumeInput;
    }

    public String getBoxTypeSelected(){
        return this._boxTypeSelected;
    }
    public void setBoxTypeSelected(String boxTypeSelected){
        this._boxTypeSelected = boxTypeSelected;
    }


    public String getwoodthickness(){
        return this._woodthickness;
    }
    public void setwoodthickness(String woodthickness){
        this._woodthickness = woodthickness;
    }

    public String getdisplacements(){
        return this._displacements;
    }
    public void setdisplacements(String displacements){
        this._displacements = displacements;
    }

    public String getboxLength(){
        return this._boxLength;
    }
    /**
     * The setter is named set_boxLength while the getter is getboxLength. The same get/set_ split
     * applies to most fields from here through _portAreaPerLitre.
     */
    public void set_boxLength(String boxLength){
        this._boxLength = boxLength;
    }

    public String getboxWidth(){
        return this._boxWidth;
    }
    public void set_boxWidth(String boxWidth){
        this._boxWidth = boxWidth;
    }

    public String getboxHeight(){
        return this._boxHeight;
    }
    public void set_boxHeight(String boxHeight){
        this._boxHeight = boxHeight;
    }

    public String getportType(){
        return this._portType;
    }
    public void set_portType(String portType){
        this._portType = portType;
    }

    public String getportVal1(){
        return this._portVal1;
    }
    public void set_portVal1(String portVal1){
        this._portVal1 = portVal1;
    }

    public String getportVal2(){
        return this._portVal2;
    }
    public void set_portVal2(String portVal2){
        this._portVal2 = portVal2;
    }

    public String getportVal3(){
        return this._portVal3;
    }
    public void set_portVal3(String portVal3){
        this._portVal3 = portVal3;
    }

    public String getboxVolumeImperial(){
        return this._boxVolumeImperial;
    }
    public void set_boxVolumeImperial(String boxVolumeImperial){
        this._boxVolumeImperial = boxVolumeImperial;
    }

    public String getboxVolumeMetric(){
        return this._boxVolumeMetric;
    }
    public void set_boxVolumeMetric(String boxVolumeMetric){
        this._boxVolumeMetric = boxVolumeMetric;
    }

    public String getportVolumeImperial(){
        return this._portVolumeImperial;
    }
    public void set_portVolumeImperial(String portVolumeImperial){
        this._portVolumeImperial = portVolumeImperial;
    }

    public String getportVolumeMetric(){
        return this._portVolumeMetric;
    }
    public void set_portVolumeMetric(String portVolumeMetric){
        this._portVolumeMetric = portVolumeMetric;
    }

    public String gettuningFrequency(){
        return this._tuningFrequency;
    }
    public void set_tuningFrequency(String tuningFrequency){
        this._tuningFrequency = tuningFrequency;
    }

    public String getportDisplacementImperial(){
        return this._portDisplacementImperial;
    }
    public void set_portDisplacementImperial(String portDisplacementImperial){
        this._portDisplacementImperial = portDisplacementImperial;
    }

    public String getportDisplacementMetric(){
        return this._portDisplacementMetric;
    }
    public void set_portDisplacementMetric(String portDisplacementMetric){
        this._portDisplacementMetric = portDisplacementMetric;
    }

    public String getnetVolumeImperial(){
        return this._netVolumeImperial;
    }
    public void set_netVolumeImperial(String netVolumeImperial){
        this._netVolumeImperial = netVolumeImperial;
    }

    public String getnetVolumeMetric(){
        return this._netVolumeMetric;
    }
    public void set_netVolumeMetric(String netVolumeMetric){
        this._netVolumeMetric = netVolumeMetric;
    }

    public String getgrossVolumeImperial(){
        return this._grossVolumeImperial;
    }
    public void set_grossVolumeImperial(String grossVolumeImperial){
        this._grossVolumeImperial = grossVolumeImperial;
    }

    public String getgrossVolumeMetric(){
        return this._grossVolumeMetric;
    }
    public void set_grossVolumeMetric(String grossVolumeMetric){
        this._grossVolumeMetric = grossVolumeMetric;
    }

    public String getportAreaImperial(){
        return this._portAreaImperial;
    }
    public void set_portAreaImperial(String portAreaImperial){
        this._portAreaImperial = portAreaImperial;
    }

    public String getportAreaMetric(){
        return this._portAreaMetric;
    }
    public void set_portAreaMetric(String portAreaMetric){
        this._portAreaMetric = portAreaMetric;
    }

    public String getportAreaPerFoot(){
        return this._portAreaPerFoot;
    }
    public void set_portAreaPerFoot(String portAreaPerfoot){
        this._portAreaPerFoot = portAreaPerfoot;
    }

    public String getportAreaPerLitre(){
        return this._portAreaPerLitre;
    }
    public void set_portAreaPerLitre(String portAreaPerLitre){
        this._portAreaPerLitre = portAreaPerLitre;
    }


    /**
     * Leaves _id null, unlike the three-argument constructor. Code that needs an id must call
     * setID afterwards.
     */
    public SaveBoxModel(String name, String uom){
        this._name = name;
        this._uom = uom;
    }

    public String getID(){
        return this._id;
    }
    public void setID(String id){
        this._id = id;
    }

    public String getName(){
        return this._name;
    }
    public void setName(String name){
        this._name = name;
    }

    /**
     * Returns the raw unit string and does not check it against any fixed set of values.
     */
    public String getUOM(){

        return this._uom;
    }
    public void setUOM(String uom){
        this._uom = uom;
    }

    public String getboxLength2(){
        return this._boxLength2;
    }
    public void setboxLength2(String boxLength2){
        this._boxLength2 = boxLength2;
    }

    public String getboxHeight2(){
        return this._boxHeight2;
    }
    public void setboxHeight2(String boxHeight2){
        this._boxHeight2 = boxHeight2;
    }

    public String getBoxType(){
        return this._boxType;
    }
    public void setBoxType(String Type){
        this._boxType = Type;
    }

    public String getCutSheetTop(){
        return this._cutSheetTop;
    }
    public void setCutSheetTop(String cutSheetTop){
        this._cutSheetTop = cutSheetTop;
    }

    public String getCutSheetBottom(){
        return this._cutSheetBottom;
    }
    public void setCutSheetBottom(String cutSheetBottom){
        this._cutSheetBottom = cutSheetBottom;
    }


    public String getCutSheetSides(){
        return this._cutSheetSides;
    }
    public void setCutSheetSides(String cutSheetSides){
        this._cutSheetSides = cutSheetSides;
    }

    public String getCutSheetFront(){
        return this._cutSheetFront;
    }
    public void setCutSheetFront(String cutSheetFront){
        this._cutSheetFront = cutSheetFront;
    }



    public String getCutPort1(){
        return this._cutPort1;
    }
    public void setCutPort1(String cutPort1){
        this._cutPort1 = cutPort1;
    }

    public String getCutPort2(){
        return this._cutPort2;
    }
    public void setCutPort2(String cutPort2){
        this._cutPort2 = cutPort2;
    }

    public String getCutPort3(){
        return this._cutPort3;
    }
    public void setCutPort3(String cutPort3){
        this._cutPort3 = cutPort3;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the array's length followed by each element, nulls included. The position of each
        // field in this list is the index the Parcel constructor reads it from; for example, _id
        // is 0, _boxType is 29 and _cutPort3 is 39. To add a field, append it here, append a
        // matching assignment in the Parcel constructor, and raise that constructor's array size
        // by one.
        dest.writeStringArray(new String[]{
        this._id,
        this._name,
        this._uom,
        this._woodthickness,
        this._displacements,
        this._boxLength,
        this._boxLength2,
        this._boxWidth,
        this._boxHeight,
        this._boxHeight2,
        this._portType,
        this._portVal1,
        this._portVal2,
        this._portVal3,
        this._boxVolumeImperial,
        this._boxVolumeMetric,
        this._portVolumeImperial,
        this._portVolumeMetric,
        this._tuningFrequency,
        this._portDisplacementImperial,
        this._portDisplacementMetric,
        this._netVolumeImperial,
        this._netVolumeMetric,
        this._grossVolumeImperial,
        this._grossVolumeMetric,
        this._portAreaImperial,
        this._portAreaMetric,
        this._portAreaPerFoot,
        this._portAreaPerLitre,
        this._boxType,
        this._volumeSelected,
        this._volumeInput,
        this._boxTypeSelected,
        this._cutSheetTop,
        this._cutSheetBottom,
        this._cutSheetSides,
        this._cutSheetFront,
        this._cutPort1,
        this._cutPort2,
        this._cutPort3});
    }

    /**
     * Android locates this public static field by the name CREATOR when it rebuilds the object
     * from a Parcel. It is declared with the raw Parcelable.Creator type, so its methods return
     * SaveBoxModel without the compiler checking the generic type.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        // Delegates all field restoration to the Parcel constructor, so the index mapping lives in
        // one place.
        public SaveBoxModel createFromParcel(Parcel in) {
            return new SaveBoxModel(in);
        }

        // Returns an array of the requested size with every slot null. The framework uses it when
        // it unparcels arrays of this type.
        public SaveBoxModel[] newArray(int size) {
            return new SaveBoxModel[size];
        }
    };

    /**
     * The reading order must mirror writeToParcel exactly. If the two lists disagree, the values
     * land in the wrong fields with no error, because every field is a String.
     */
    public SaveBoxModel(Parcel in) {
        // Parcel.readStringArray with a preallocated array throws if the stored length differs
        // from this one. That means 40 must equal the number of entries written in writeToParcel,
        // or every unparcel fails.
        String[] data = new String[40];

        // Fills data in place. Entries written as null come back as null, so no field here is
        // guaranteed to be non-null.
        in.readStringArray(data);
        // Index 0 comes first because _id heads the written array. A model saved with id, name and
        // uom yields data[0], data[1] and data[2] set, while indices 3 to 39 stay null unless the
        // corresponding fields were set before parcelling.
        this._id = data[0];
        this._name = data[1];
        this._uom = data[2];
        this._woodthickness = data[3];
        this._displacements = data[4];
        this._boxLength = data[5];
        this._boxLength2 = data[6];
        this._boxWidth = data[7];
        this._boxHeight = data[8];
        this._boxHeight2 = data[9];
        this._portType = data[10];
        this._portVal1 = data[11];
        this._portVal2 = data[12];
        this._portVal3 = data[13];
        this._boxVolumeImperial = data[14];
        this._boxVolumeMetric = data[15];
        this._portVolumeImperial = data[16];
        this._portVolumeMetric = data[17];
        this._tuningFrequency = data[18];
        this._portDisplacementImperial = data[19];
        this._portDisplacementMetric = data[20];
        this._netVolumeImperial = data[21];
        this._netVolumeMetric = data[22];
        this._grossVolumeImperial = data[23];
        this._grossVolumeMetric = data[24];
        this._portAreaImperial = data[25];
        this._portAreaMetric = data[26];
        this._portAreaPerFoot = data[27];
        this._portAreaPerLitre = data[28];
        // Index 29 follows _portAreaPerLitre at 28, matching the order in writeToParcel. It is not
        // tied to where the field is declared in the class.
        this._boxType = data[29];
        this._volumeSelected = data[30];
        this._volumeInput = data[31];
        this._boxTypeSelected = data[32];
        this._cutSheetTop = data[33];
        this._cutSheetBottom = data[34];
        this._cutSheetSides = data[35];
        this._cutSheetFront = data[36];
        this._cutPort1 = data[37];
        this._cutPort2 = data[38];
        // The last valid index is 39 for a 40-element array. Writing a forty-first field without
        // enlarging data would make readStringArray reject the parcel.
        this._cutPort3 = data[39];

    }


}
