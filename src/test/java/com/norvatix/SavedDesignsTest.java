/*
 * Checks the Saved Files list and the ViewSavedBox screen against designs written straight into
 * the database. Each test stores its maps, opens Saved Files from the menu, and clicks a row; the
 * counts assume the database starts empty in each test. The view tests check which rows the screen
 * labels and which it hides for each box type. The delete tests walk SavedBoxes through its
 * lifecycle so that its onResume reads the list again.
 */
package com.norvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import database.DatabaseHandler;

import java.util.HashMap;

import models.SaveBoxModel;

public class SavedDesignsTest extends AppTest {

	/** Stores a design the way the calculators do: a map of the keys DatabaseHandler reads. */
	private static void store(String... keysAndValues) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Arguments alternate key and value; an odd count throws when reading keysAndValues[i +
		// 1].
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		// Rows stored through the application context show up in the activities, as the list
		// counts below confirm.
		new DatabaseHandler(RuntimeEnvironment.getApplication()).addBox(map);
	}

	/** Opens Saved Files and the design in the given row. */
	private static Activity view(Activity saved, int row) throws Exception {
		// performItemClick fires the list's click listener, which starts ViewSavedBox with that
		// row's model; next then launches that intent.
		shadowOf((ListView) saved.findViewById(R.id.list)).performItemClick(row);
		return next(saved);
	}

	private static void storePortDesign() {
		// An empty boxvolumeimperial and a stored boxlength let the tests check that a port design
		// hides both rows.
		store("boxType", "Port", "name", "Round port", "uom", "Metric", "volumeSelected", "Gross", "volumeInput", "40",
				"boxlength", "20", "porttype", "Circle", "portval1", "20", "portval2", "10", "portval3", "1",
				"boxvolumeimperial", "", "tuningfrequency", "30.7 hz");
	}

	@Test
	public void savedFilesListsDesignsNewestFirstAndOpensOne() throws Exception {
		storePortDesign();
		store("boxType", "Sealed", "boxTypeSelected", "Rectangle", "name", "Trunk box", "uom", "Imperial");
		Activity saved = open(R.id.btn_savedfiles);
		ListView list = (ListView) saved.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// Trunk box was stored last and is row 0, so the list is newest first.
		assertEquals("Trunk box", ((SaveBoxModel) list.getAdapter().getItem(0)).getName());

		Activity design = view(saved, 0);
		assertEquals(ViewSavedBox.class, design.getClass());
		assertEquals("Name: Trunk box", text(design, R.id._name));
		assertEquals("Box Shape: Rectangle", text(design, R.id._boxTypeSelected));
		// This sealed design has no porttype key, and its port row is hidden.
		assertFalse(shown(design, R.id._portType));
	}

	@Test
	public void aPortDesignShowsItsVolumeAndRoundPortButNoBoxSizes() throws Exception {
		storePortDesign();
		Activity design = view(open(R.id.btn_savedfiles), 0);
		assertEquals("Volume Entered As: Gross", text(design, R.id._boxVolumeMeasurement));
		assertEquals("Volume Entered: 40", text(design, R.id._boxVolume));
		// boxlength is stored, but a Port design still hides the box sizes.
		assertFalse(shown(design, R.id._boxLength));
		assertEquals("Port Length: 20", text(design, R.id._portVal1));
		// A Circle port labels its second value as diameter and its third as quantity; a Slot port
		// calls the second value width, as the wedge test shows.
		assertEquals("Port Diameter: 10", text(design, R.id._portVal2));
		assertEquals("Port Quantity: 1", text(design, R.id._portVal3));
		assertEquals("Tuning Frequency: 30.7 hz", text(design, R.id._tuningFrequency));
		assertFalse(shown(design, R.id._boxVolumeImperial));
	}

	@Test
	public void aWedgeDesignShowsBothLengthsAndHeights() throws Exception {
		store("boxType", "Wedge", "name", "Wedge", "boxlength", "10", "boxlength2", "20", "boxheight", "15",
				"boxheight2", "10", "volumeSelected", "Gross", "porttype", "Slot", "portval2", "10");
		Activity design = view(open(R.id.btn_savedfiles), 0);
		assertEquals("Length: 10", text(design, R.id._boxLength));
		assertEquals("Length 2: 20", text(design, R.id._boxLength2));
		assertEquals("Height 2: 10", text(design, R.id._boxHeight2));
		assertEquals("Port Width: 10", text(design, R.id._portVal2));
		// A Wedge design hides the volume-entered row even though volumeSelected is stored.
		assertFalse(shown(design, R.id._boxVolumeMeasurement));
	}

	@Test
	public void aCutSheetShowsItsCuts() throws Exception {
		store("boxType", "Vented-Cutsheet", "name", "Sheet", "uom", "Imperial(inch)", "porttype", "Slot",
				"cuttop", "12.0 x 20.0", "cutsides", "13.5 x 18.5", "cutport1", "11.25", "cutport2", "11.5 x 11.25",
				"cutport3", "2.0 x 11.25");
		Activity design = view(open(R.id.btn_savedfiles), 0);
		assertEquals("Top: 12.0 x 20.0", text(design, R.id._cutSheetTop));
		assertEquals("Sides: 13.5 x 18.5", text(design, R.id._cutSheetSides));
		assertEquals("Port Length: 11.25", text(design, R.id._cutPort1));
		assertEquals("Port Top/Bottom: 11.5 x 11.25", text(design, R.id._cutPort2));
		assertEquals("Port Sides: 2.0 x 11.25", text(design, R.id._cutPort3));
		// No cutbottom key was stored, so that row is hidden.
		assertFalse(shown(design, R.id._cutSheetBottom));
		assertFalse(shown(design, R.id._boxLength));
	}

	@Test
	public void deleteAsksThenRemovesTheDesign() throws Exception {
		storePortDesign();
		store("boxType", "Sealed", "name", "Trunk box");
		Activity menu = menu();
		click(menu, R.id.btn_savedfiles);
		// The controller is kept so the test can pause, stop and later restart Saved Files around
		// the delete, as happens while ViewSavedBox covers it.
		ActivityController<SavedBoxes> screen = Robolectric.buildActivity(SavedBoxes.class, shadowOf(menu).getNextStartedActivity()).setup();
		Activity saved = screen.get();
		Activity design = view(saved, 0);
		screen.pause().stop();
		click(design, R.id.delete);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Confirming deletes row 0, the newest design Trunk box, and finishes the view screen.
		assertTrue(design.isFinishing());

		// back on Saved Files, the list is read again
		screen.restart().start().resume();
		// resume runs onResume, which reloads the list; only Round port is left.
		ListView list = (ListView) saved.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Round port", ((SaveBoxModel) list.getAdapter().getItem(0)).getName());
	}

	@Test
	public void cancelKeepsTheDesign() throws Exception {
		storePortDesign();
		Activity design = view(open(R.id.btn_savedfiles), 0);
		click(design, R.id.delete);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		// The negative button leaves the screen open and the row in the database.
		assertFalse(design.isFinishing());
		assertEquals(1, new DatabaseHandler(design).getAllBoxes().size());
	}
}
