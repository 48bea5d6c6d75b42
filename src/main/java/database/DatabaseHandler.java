/*
 * Stores saved box designs in a SQLite database with one boxes table, whose columns are all TEXT
 * apart from the integer id. addBox copies values from a raw HashMap into a new row, and
 * getMapValue turns missing entries into "". getAllBoxes reads every row back into SaveBoxModel
 * objects by column position, newest id first. deleteBox removes a row by its id, and getBoxCount
 * counts the rows. The CREATE statement's column order, the column constants used by the insert
 * and the read indexes must stay in step with each other.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import models.SaveBoxModel;

/**
 * SQLiteOpenHelper runs onCreate on the first getWritableDatabase or getReadableDatabase call when
 * the database file does not exist yet. It runs onUpgrade when DATABASE_VERSION is higher than the
 * stored version.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	// All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "BoxCalculator";
 
    // Table names
    private static final String TABLE_BOXES = "boxes";
    private static final String TABLE_CUTSHEET = "cutsheets";
    // Boxes table column names
    private static final String KEY_ID = "id";
    /**
     * Each column constant is used both to build the table and as a ContentValues key in addBox.
     * Its string is the SQL column name, which for several entries differs from the HashMap key
     * addBox reads; for example, KEY_CUTSHEETTOP is filled from "cuttop".
     */
    private static final String KEY_NAME = "name";
    
    private static final String KEY_UOM = "uom";
    private static final String KEY_WOODTHICKNESS = "woodthickness";
    private static final String KEY_DISPLACEMENTS = "displacements";
    private static final String KEY_BOXLENGTH = "boxlength";
    private static final String KEY_BOXLENGTH2 = "boxlength2";
    private static final String KEY_BOXWIDTH = "boxwidth";
    private static final String KEY_BOXHEIGHT = "boxheight";
    private static final String KEY_BOXHEIGHT2 = "boxheight2";
    
    private static final String KEY_PORTTYPE = "porttype";
    private static final String KEY_PORTVAL1 = "portval1";
    private static final String KEY_PORTVAL2 = "portval2";
    private static final String KEY_PORTVAL3 = "portval3";
    
    private static final String KEY_BOXVOLUMEIMPERIAL = "boxvolumeimperial";
    private static final String KEY_BOXVOLUMEMETRIC = "boxvolumemetric";
    private static final String KEY_PORTVOLUMEIMPERIAL = "portvolumeimperial";
    private static final String KEY_PORTVOLUMEMETRIC = "portvolumemetric";
    
    private static final String KEY_TUNINGFREQUENCY = "tuningfrequency";
    private static final String KEY_PORTDISPLACEMENTIMPERIAL = "portdisplacementimperial";
    private static final String KEY_PORTDISPLACEMENTMETRIC = "portdisplacementmetric";
    /**
     * onCreate and addBox both use this constant, so the column is created and filled under this
     * exact spelling. The map key read for it is "netvolumeimperial".
     */
    private static final String KEY_NETVOLUMEIMPERIAL = "netolumeimperial";
    private static final String KEY_NETVOLUMEMETRIC = "netvolumemetric";
    private static final String KEY_GROSSVOLUMEIMPERIAL = "grossvolumeimperial";
    private static final String KEY_GROSSVOLUMEMETRIC = "grossvolumemetric";
    private static final String KEY_PORTAREAIMPERIAL = "portareaimperial";
    private static final String KEY_PORTAREAMETRIC = "portareametric";
    private static final String KEY_PORTAREAPERFOOT = "portareaperfoot";
    private static final String KEY_PORTAREAPERLITRE = "portareaperlitre";
    /**
     * Filled from the camelCase map key "boxType". The next three columns are filled from
     * "volumeSelected", "volumeInput" and "boxTypeSelected".
     */
    private static final String KEY_BOXTYPE = "boxtype";
    private static final String KEY_VOLUMESELECTED = "volumeselected";
    private static final String KEY_VOLUMEINPUT = "volumeinput";
    private static final String KEY_BOXTYPESELECTED = "boxtypeselected";
    
    /**
     * These four columns are filled from the map keys "cuttop", "cutbottom", "cutsides" and
     * "cutfrontback".
     */
    private static final String KEY_CUTSHEETTOP = "cutsheettop";
    private static final String KEY_CUTSHEETBOTTOM = "cutsheetbottom";
    private static final String KEY_CUTSHEETSIDES = "cutsheetsides";
    private static final String KEY_CUTSHEETFRONT = "cutsheetfront";
    private static final String KEY_CUTPORT1 = "cutport1";
    private static final String KEY_CUTPORT2 = "cutport2";
    private static final String KEY_CUTPORT3 = "cutport3";
    

    
    public DatabaseHandler(Context context) {
        // DATABASE_VERSION is handed to the helper here. A higher value on an existing install
        // runs onUpgrade, which drops the boxes table and rebuilds it empty, discarding every
        // saved box.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the numeric indexes used in getAllBoxes. Inserting or
        // reordering a column shifts every index after it.
        String CREATE_BOXES_TABLE = 
        		"CREATE TABLE " + TABLE_BOXES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," 
                + KEY_NAME + " TEXT,"
                + KEY_UOM + " TEXT,"
                + KEY_WOODTHICKNESS + " TEXT,"
                + KEY_DISPLACEMENTS + " TEXT,"
                + KEY_BOXLENGTH + " TEXT,"
                + KEY_BOXLENGTH2 + " TEXT,"
                + KEY_BOXWIDTH + " TEXT,"
                + KEY_BOXHEIGHT + " TEXT,"
                + KEY_BOXHEIGHT2 + " TEXT,"
                + KEY_PORTTYPE + " TEXT,"
                + KEY_PORTVAL1 + " TEXT,"
                + KEY_PORTVAL2 + " TEXT,"
                + KEY_PORTVAL3 + " TEXT,"
                + KEY_BOXVOLUMEIMPERIAL + " TEXT,"
                + KEY_BOXVOLUMEMETRIC + " TEXT,"
                + KEY_PORTVOLUMEIMPERIAL + " TEXT,"
                + KEY_PORTVOLUMEMETRIC + " TEXT,"
                + KEY_TUNINGFREQUENCY + " TEXT,"
                + KEY_PORTDISPLACEMENTIMPERIAL + " TEXT,"
                + KEY_PORTDISPLACEMENTMETRIC + " TEXT,"
                + KEY_NETVOLUMEIMPERIAL + " TEXT,"
                + KEY_NETVOLUMEMETRIC + " TEXT,"
                + KEY_GROSSVOLUMEIMPERIAL + " TEXT,"
                + KEY_GROSSVOLUMEMETRIC + " TEXT,"
                + KEY_PORTAREAIMPERIAL + " TEXT,"
                + KEY_PORTAREAMETRIC + " TEXT,"
                + KEY_PORTAREAPERFOOT + " TEXT,"
                + KEY_PORTAREAPERLITRE + " TEXT,"
                + KEY_BOXTYPE + " TEXT,"
                + KEY_VOLUMESELECTED + " TEXT,"
                + KEY_VOLUMEINPUT + " TEXT,"
                + KEY_BOXTYPESELECTED + " TEXT,"
                + KEY_CUTSHEETTOP + " TEXT,"
                + KEY_CUTSHEETBOTTOM + " TEXT,"
                + KEY_CUTSHEETSIDES + " TEXT,"
                + KEY_CUTSHEETFRONT + " TEXT,"
                + KEY_CUTPORT1 + " TEXT,"
                + KEY_CUTPORT2 + " TEXT,"
                + KEY_CUTPORT3  + " TEXT)";
        // The resulting table has 40 columns, the id plus 39 TEXT fields, which getAllBoxes reads
        // back as indexes 0 to 39.
        db.execSQL(CREATE_BOXES_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOXES);
 
        // Create tables again
        onCreate(db);
    }
    
    // Adding new saved box
    public void addBox(HashMap map) {
        // Each call opens the writable database and closes it after the insert, so no connection
        // is kept open between calls.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        
        // KEY_ID is never put, so SQLite assigns the INTEGER PRIMARY KEY itself, normally one more
        // than the largest id in the table. getAllBoxes depends on this for its newest-first
        // order.
        values.put(KEY_NAME, getMapValue("name", map)); 
        values.put(KEY_UOM, getMapValue("uom", map));
        values.put(KEY_WOODTHICKNESS, getMapValue("woodthickness", map));
        values.put(KEY_DISPLACEMENTS, getMapValue("displacements", map));
        values.put(KEY_BOXLENGTH, getMapValue("boxlength", map));
        values.put(KEY_BOXLENGTH2, getMapValue("boxlength2", map));
        values.put(KEY_BOXWIDTH, getMapValue("boxwidth", map));
        values.put(KEY_BOXHEIGHT, getMapValue("boxheight", map));
        values.put(KEY_BOXHEIGHT2, getMapValue("boxheight2", map));
        values.put(KEY_PORTTYPE, getMapValue("porttype", map));
        values.put(KEY_PORTVAL1, getMapValue("portval1", map));
        values.put(KEY_PORTVAL2, getMapValue("portval2", map));
        values.put(KEY_PORTVAL3, getMapValue("portval3", map));
        values.put(KEY_BOXVOLUMEIMPERIAL, getMapValue("boxvolumeimperial", map));
        values.put(KEY_BOXVOLUMEMETRIC, getMapValue("boxvolumemetric", map));
        values.put(KEY_PORTVOLUMEIMPERIAL, getMapValue("portvolumeimperial", map));
        values.put(KEY_PORTVOLUMEMETRIC, getMapValue("portvolumemetric", map));
        values.put(KEY_TUNINGFREQUENCY, getMapValue("tuningfrequency", map));
        values.put(KEY_PORTDISPLACEMENTIMPERIAL, getMapValue("portdisplacementimperial", map));
        values.put(KEY_PORTDISPLACEMENTMETRIC, getMapValue("portdisplacementmetric", map));
        values.put(KEY_NETVOLUMEIMPERIAL, getMapValue("netvolumeimperial", map));
        values.put(KEY_NETVOLUMEMETRIC, getMapValue("netvolumemetric", map));
        values.put(KEY_GROSSVOLUMEIMPERIAL, getMapValue("grossvolumeimperial", map));
        values.put(KEY_GROSSVOLUMEMETRIC, getMapValue("grossvolumemetric", map));
        values.put(KEY_PORTAREAIMPERIAL, getMapValue("portareaimperial", map));
        values.put(KEY_PORTAREAMETRIC, getMapValue("portareametric", map));
        values.put(KEY_PORTAREAPERFOOT, getMapValue("portareaperfoot", map));
        values.put(KEY_PORTAREAPERLITRE, getMapValue("portareaperlitre", map));
        values.put(KEY_BOXTYPE, getMapValue("boxType", map));
        values.put(KEY_VOLUMESELECTED, getMapValue("volumeSelected", map));
        values.put(KEY_VOLUMEINPUT, getMapValue("volumeInput", map));
        values.put(KEY_BOXTYPESELECTED, getMapValue("boxTypeSelected", map));
        values.put(KEY_CUTSHEETTOP, getMapValue("cuttop", map));
        values.put(KEY_CUTSHEETBOTTOM, getMapValue("cutbottom", map));
        values.put(KEY_CUTSHEETSIDES, getMapValue("cutsides", map));
        values.put(KEY_CUTSHEETFRONT, getMapValue("cutfrontback", map));
        values.put(KEY_CUTPORT1, getMapValue("cutport1", map));
        values.put(KEY_CUTPORT2, getMapValue("cutport2", map));
        values.put(KEY_CUTPORT3, getMapValue("cutport3", map));
        
        
        // Inserting Row
        db.insert(TABLE_BOXES, null, values);
        db.close(); // Closing database connection
    }
    
    // Returns the value for key as a string, or "" when it is missing
    public String getMapValue(String key, HashMap map) {
        String rtnstring = "";
    	try {
    		// When the key is absent, map.get returns null and toString throws a
    		// NullPointerException. The catch swallows it, leaving "". Any other value is stored
    		// through its toString; for example, an Integer 5 becomes "5" and a Double 12.5
    		// becomes "12.5".
    		rtnstring = map.get(key).toString();	
    		if (rtnstring == null) {
    			rtnstring = "";
    		}
    	} catch (Exception ex) {
    		
    	}
        
        return rtnstring;
    }
    
    // Getting all saved boxes, newest first
    public List<SaveBoxModel> getAllBoxes() {
        List<SaveBoxModel> boxList = new ArrayList<SaveBoxModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BOXES + " ORDER BY ID DESC";
 
        SQLiteDatabase db = this.getWritableDatabase();
        // ORDER BY ID matches the id column because SQLite identifiers are case-insensitive, and
        // descending ids list the most recently added boxes first. On an empty table, moveToFirst
        // returns false, the loop is skipped, and an empty list is returned rather than null.
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SaveBoxModel box = new SaveBoxModel();
                // SELECT * yields the columns in CREATE TABLE order, so index 0 is id, 1 is name,
                // and so on up to 39 for cutport3. getString on the integer id returns its text
                // form, for example "7".
                box.setID(cursor.getString(0));
                box.setName(cursor.getString(1));
                box.setUOM(cursor.getString(2));
                box.setwoodthickness(cursor.getString(3));
                box.setdisplacements(cursor.getString(4));
                box.set_boxLength(cursor.getString(5));
                box.setboxLength2(cursor.getString(6));
                box.set_boxWidth(cursor.getString(7));
                box.set_boxHeight(cursor.getString(8));
                box.setboxHeight2(cursor.getString(9));
                box.set_portType(cursor.getString(10));
                box.set_portVal1(cursor.getString(11));
                box.set_portVal2(cursor.getString(12));
                box.set_portVal3(cursor.getString(13));
                // Values come back exactly as addBox stored them, so any key that was missing from
                // the map at save time reads back as "".
                box.set_boxVolumeImperial(cursor.getString(14));
                box.set_boxVolumeMetric(cursor.getString(15));
                box.set_portVolumeImperial(cursor.getString(16));
                box.set_portVolumeMetric(cursor.getString(17));
                box.set_tuningFrequency(cursor.getString(18));
                box.set_portDisplacementImperial(cursor.getString(19));
                box.set_portDisplacementMetric(cursor.getString(20));
                box.set_netVolumeImperial(cursor.getString(21));
                box.set_netVolumeMetric(cursor.getString(22));
                box.set_grossVolumeImperial(cursor.getString(23));
                box.set_grossVolumeMetric(cursor.getString(24));
                box.set_portAreaImperial(cursor.getString(25));
                box.set_portAreaMetric(cursor.getString(26));
                box.set_portAreaPerFoot(cursor.getString(27));
                box.set_portAreaPerLitre(cursor.getString(28));
                box.setBoxType(cursor.getString(29));
                box.setVolumeSelected(cursor.getString(30));
                box.setVolumeInput(cursor.getString(31));
                box.setBoxTypeSelected(cursor.getString(32));
                // Indexes 33 to 39 are the last seven columns in the CREATE statement, cutsheettop
                // through cutport3, in that same order.
                box.setCutSheetTop(cursor.getString(33));
                box.setCutSheetBottom(cursor.getString(34));
                box.setCutSheetSides(cursor.getString(35));
                box.setCutSheetFront(cursor.getString(36));
                box.setCutPort1(cursor.getString(37));
                box.setCutPort2(cursor.getString(38));
                box.setCutPort3(cursor.getString(39));
                	
                // Adding box to list
                boxList.add(box);
            } while (cursor.moveToNext());
        }
        cursor.close();
 
        // return box list
        return boxList;
    }
    
    public void deleteBox(SaveBoxModel box) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a string parameter. SQLite applies the id column's integer affinity
        // to it before comparing, so "7" matches row 7. An id with no matching row deletes nothing
        // and raises no error.
        db.delete(TABLE_BOXES, KEY_ID + " = ?",
                new String[] { String.valueOf(box.getID()) });
        db.close();
    }
    // Getting saved box count
    public int getBoxCount() {
        // Counts by running a full select and taking the cursor's row count, so the cost grows
        // with the table. An empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_BOXES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // getCount makes the cursor step through the whole result set to find its size.
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
}
