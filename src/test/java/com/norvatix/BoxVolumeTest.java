/*
 * Drives the box volume calculator from its menu button and checks the texts it shows. It covers
 * gross and net volume for rectangle and wedge shapes in both unit systems, the wedge input rules,
 * the missing-values state, the help picture and saving. Each helper opens a fresh calculator and
 * types into its fields. The screen recalculates on every edit, so assertions read results right
 * after typing.
 */
package com.norvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import database.DatabaseHandler;

import java.util.List;

import models.SaveBoxModel;

public class BoxVolumeTest extends AppTest {

	private Activity rectangle(String length, String width, String height) throws Exception {
		Activity box = open(R.id.btn_volumeCalculator);
		type(box, R.id.et_boxlength, length);
		type(box, R.id.et_boxWidth, width);
		type(box, R.id.et_boxHeight, height);
		return box;
	}

	/**
	 * Width is fixed at 12, so each wedge case changes only the lengths and heights; 12 - 1.5
	 * gives the 10.5 in inner width used in the wedge volume.
	 */
	private Activity wedge(String length, String length2, String height, String height2) throws Exception {
		Activity box = open(R.id.btn_volumeCalculator);
		click(box, R.id.rd_wedge);
		type(box, R.id.et_wedgeBoxWidth, "12");
		type(box, R.id.et_wedgeBoxlength, length);
		type(box, R.id.et_wedgeBoxlengthsecond, length2);
		type(box, R.id.et_wedgeBoxHeight, height);
		type(box, R.id.et_wedgeBoxHeightsecond, height2);
		return box;
	}

	@Test
	public void rectangleGivesGrossAndNetVolume() throws Exception {
		// (20-1.5) x (12-1.5) x (15-1.5) = 2622.375 in³ = 1.52 ft³ = 43.04 L
		Activity box = rectangle("20", "12", "15");
		// 1.52 is 2622.375 / 1728 = 1.5176 rounded to two places, and 43.04 L is that rounded 1.52
		// / 0.035315, not the unrounded 42.97.
		assertEquals("1.52 ft³", text(box, R.id.boxVolumeResult));
		assertEquals("43.04 L", text(box, R.id.tv_grossVolumeLiters));
		// 0.2 ft³ of displacements: 1.32 ft³, and 43.04 - 0.2 / 0.035315 = 37.38 L
		type(box, R.id.et_boxDisplacements, "0.2");
		assertEquals("1.32 ft³", text(box, R.id.tv_netVolume));
		assertEquals("37.38 L", text(box, R.id.tv_netVolumeLitresbv));
		assertFalse(shown(box, R.id.missingValuesError));
	}

	@Test
	public void wedgeGivesItsVolume() throws Exception {
		// inner area 124.875 + 85.5625 + 17.318 = 227.756 in², x 10.5 in = 2391.4 in³ = 1.38 ft³
		Activity box = wedge("10", "20", "15", "10");
		assertTrue(shown(box, R.id.wedgeBoxLayout));
		assertFalse(shown(box, R.id.rectangleBoxLayout));
		assertEquals("1.38 ft³", text(box, R.id.boxVolumeResult));
		// 39.08 L is again the rounded 1.38 / 0.035315; no wedge rule is broken, so the error text
		// stays empty.
		assertEquals("39.08 L", text(box, R.id.tv_grossVolumeLiters));
		assertEquals("", text(box, R.id.errorMsg));
	}

	@Test
	public void metricTakesCentimetresAndLitres() throws Exception {
		Activity box = open(R.id.btn_volumeCalculator);
		click(box, R.id.unitToggle);
		// The toggle relabels the displacement field in litres, so the 2 typed below counts as
		// litres.
		assertEquals(" Box Displacements (Litre)", text(box, R.id.displacemnetsUOM));
		type(box, R.id.et_boxlength, "50");
		type(box, R.id.et_boxWidth, "30");
		type(box, R.id.et_boxHeight, "40");
		type(box, R.id.et_boxDisplacements, "2");
		// 46.4 x 26.4 x 36.4 cm = 44.59 L = 1.57 ft³; net 42.59 L and 1.57 - 2 x 0.035315 = 1.5 ft³
		assertEquals("44.59 L", text(box, R.id.tv_grossVolumeLiters));
		assertEquals("1.57 ft³", text(box, R.id.boxVolumeResult));
		assertEquals("42.59 L", text(box, R.id.tv_netVolumeLitresbv));
		assertEquals("1.5 ft³", text(box, R.id.tv_netVolume));
	}

	@Test
	public void wedgeRulesAreShown() throws Exception {
		// Each case breaks one rule: Length 2 must exceed Length, and Height must exceed Height 2;
		// when both fail, the two messages are joined with " and ".
		assertEquals("Length 2 needs to be greater than Length", text(wedge("20", "10", "15", "10"), R.id.errorMsg));
		assertEquals("Height needs to be greater than Height 2", text(wedge("10", "20", "10", "15"), R.id.errorMsg));
		assertEquals("Length 2 needs to be greater than Length and Height needs to be greater than Height 2",
				text(wedge("20", "10", "10", "15"), R.id.errorMsg));
		// Equal heights get their own message instead of the Height 2 one.
		assertEquals("Height and Height 2 cannot be the same value", text(wedge("10", "20", "15", "15"), R.id.errorMsg));
	}

	@Test
	public void anEmptyFieldShowsMissingValues() throws Exception {
		Activity box = rectangle("20", "12", "15");
		// Clearing one field blanks gross and net results rather than leaving the earlier values
		// on screen.
		type(box, R.id.et_boxWidth, "");
		assertTrue(shown(box, R.id.missingValuesError));
		assertEquals("", text(box, R.id.boxVolumeResult));
		assertEquals("", text(box, R.id.tv_netVolumeLitresbv));
	}

	@Test
	public void aClearedDisplacementShowsMissingValuesWhenTheUnitsChange() throws Exception {
		Activity box = rectangle("20", "12", "15");
		type(box, R.id.et_boxDisplacements, "");
		// The unit toggle recalculates with the cleared displacement and ends in the
		// missing-values state.
		click(box, R.id.unitToggle);
		assertTrue(shown(box, R.id.missingValuesError));
		assertEquals("", text(box, R.id.boxVolumeResult));
	}

	@Test
	public void helpShowsThePictureOfTheChosenShape() throws Exception {
		Activity box = open(R.id.btn_volumeCalculator);
		click(box, R.id.rd_wedge);
		// The help dialog follows the selected radio button, not the default shape.
		assertEquals(R.drawable.wedge_help_image, helpImage(box));
		assertEquals("Wedge Box", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void saveStoresTheDesignUnderItsNameOrBtcN() throws Exception {
		Activity box = rectangle("20", "12", "15");
		saveAs(box, "Trunk box");
		// An empty name still saves, under a generated name of BTC- followed by digits.
		saveAs(box, "");
		List<SaveBoxModel> saved = new DatabaseHandler(box).getAllBoxes();
		// getAllBoxes lists the newest first, so the unnamed save is row 0 and the named one is
		// row 1.
		assertEquals(2, saved.size());
		assertTrue(saved.get(0).getName().matches("BTC-\\d+"));
		SaveBoxModel design = saved.get(1);
		assertEquals("Trunk box", design.getName());
		assertEquals("Sealed", design.getBoxType());
		assertEquals("Rectangle", design.getBoxTypeSelected());
		assertEquals("Imperial", design.getUOM());
		assertEquals("20", design.getboxLength());
		// Gross volume is stored as the bare number, while net volume keeps its unit.
		assertEquals("1.52", design.getboxVolumeImperial());
		assertEquals("1.52 ft³", design.getnetVolumeImperial());
	}
}
