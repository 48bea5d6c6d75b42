/*
 * Checks the wedge box screen end to end. Each test opens it from its button, types dimensions and
 * port sizes, then reads the shown volumes, tuning frequency, port areas, errors, help image or
 * saved record. The helpers from AppTest drive the screen, and the two local helpers bundle the
 * usual input order.
 */
package com.norvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import database.DatabaseHandler;

import models.SaveBoxModel;

public class WedgeTest extends AppTest {

	/**
	 * Opens the wedge screen and types the five box fields in a fixed order: first height, second
	 * height, first length, second length, width. The activity is returned so a test can add a
	 * port and read results.
	 */
	private Activity wedge(String height, String height2, String length, String length2, String width) throws Exception {
		Activity wedge = open(R.id.btn_wedgebox);
		type(wedge, R.id.et_boxHeight, height);
		type(wedge, R.id.et_boxHeightsecond, height2);
		type(wedge, R.id.et_boxlength, length);
		type(wedge, R.id.et_boxlengthsecond, length2);
		type(wedge, R.id.et_boxWidth, width);
		return wedge;
	}

	/**
	 * Picks the port shape by its radio id before typing, so the three port fields are read for
	 * that shape. With the circle shape, the width field is the diameter, labelled "Dia".
	 */
	private static void port(Activity wedge, int type, String length, String width, String height) {
		click(wedge, type);
		type(wedge, R.id.et_slotPortlength, length);
		type(wedge, R.id.et_slotPortWidth, width);
		type(wedge, R.id.et_slotPortHeight, height);
	}

	@Test
	public void slotPortImperial() throws Exception {
		Activity wedge = wedge("15", "10", "10", "20", "12");
		// inner area 124.875 + 85.5625 + 17.318 = 227.756 in², x 10.5 in = 1.38 ft³
		assertEquals("1.38 ft³", text(wedge, R.id.tv_totalventedvolume));
		port(wedge, R.id.rd_square, "12", "10", "3");
		// port 11.25 x 4.5 x 11.5 in = 0.34 ft³; net 1.04 ft³ = 29.45 L
		assertEquals("0.34 ft³", text(wedge, R.id.tv_portdisp));
		assertEquals("1.04 ft³", text(wedge, R.id.tv_netVol));
		assertEquals("29.45 L", text(wedge, R.id.tv_netVolumeLiters));
		assertEquals("1.38 ft³", text(wedge, R.id.tv_grossvol));
		assertEquals("39.08 L", text(wedge, R.id.tv_grossVolumeLiters));
		assertEquals("68.59 hz", text(wedge, R.id.tv_freq));
		click(wedge, R.id.showMoreBoxInfo);
		assertTrue(shown(wedge, R.id.showMoreInfoLayout));
		// The square port's area is width times height, 10 x 3 = 30 in², and 30 x 6.4516 = 193.55
		// cm².
		assertEquals("30.0 in²", text(wedge, R.id.tv_portarea));
		assertEquals("193.55 cm²", text(wedge, R.id.tv_portareaMetric));
		assertEquals("12.0-17.0 in²", text(wedge, R.id.tv_portrange));
		// The cut sheet button stays hidden for this design.
		assertFalse(shown(wedge, R.id.btn_cutsheet));
	}

	@Test
	public void roundPortMetric() throws Exception {
		Activity wedge = open(R.id.btn_wedgebox);
		// The unit toggle is clicked before any value is typed, so the dimensions go in under the
		// toggled units and the box volume is checked in litres.
		click(wedge, R.id.unitToggle);
		type(wedge, R.id.et_boxHeight, "40");
		type(wedge, R.id.et_boxHeightsecond, "25");
		type(wedge, R.id.et_boxlength, "25");
		type(wedge, R.id.et_boxlengthsecond, "50");
		type(wedge, R.id.et_boxWidth, "30");
		assertEquals("40.17 Litres", text(wedge, R.id.tv_totalventedvolumeLitres));
		port(wedge, R.id.rd_circle, "20", "10", "1");
		assertEquals("Dia", text(wedge, R.id.tv_portw));
		// 40.17 L = 1.42 ft³, less a 0.06 ft³ port: 1.36 ft³ = 38.51 L
		assertEquals("1.36 ft³", text(wedge, R.id.tv_netVol));
		assertEquals("38.51 L", text(wedge, R.id.tv_netVolumeLiters));
		// area pi x (3.93 / 2)² = 12.13 in², 1 port: 0.159 x sqrt(12.13 x 1.84E8 / (1728 x 1.36 x
		// (7.86 + 0.823 x sqrt(12.13)))) = 47.31 hz
		assertEquals("47.31 hz", text(wedge, R.id.tv_freq));
		// A 10 cm diameter gives pi x 5² = 78.54 cm², and 78.54 / 6.4516 = 12.17 in².
		assertEquals("78.54 cm²", text(wedge, R.id.tv_portareaMetric));
		assertEquals("12.17 in²", text(wedge, R.id.tv_portarea));
		// 9 x 1.36 / 0.155 = 79.0 and 13 x 1.36 / 0.155 = 114.1 cm²
		assertEquals("79.0-114.0 cm²", text(wedge, R.id.tv_portrangeMetric));
		// 78.54 / 38.51 = 2.04 cm² per litre; 2.04 x 0.155 / 0.035315 = 8.95 in² per ft³
		assertEquals("8.95in²", text(wedge, R.id.tv_portareaperfoot));
	}

	@Test
	public void dimensionsAgainstTheWedgeRuleShowTheError() throws Exception {
		// Swaps the two lengths of the passing design, so the second length (10) is shorter than
		// the first (20).
		Activity wedge = wedge("15", "10", "20", "10", "12");
		port(wedge, R.id.rd_square, "12", "10", "3");
		assertTrue(shown(wedge, R.id.error));
		assertTrue(shown(wedge, R.id.missingValuesError));
		// No frequency is shown while the error is up.
		assertEquals("", text(wedge, R.id.tv_freq));
		// Raising the second length to 30 clears the error without retyping anything else.
		type(wedge, R.id.et_boxlengthsecond, "30");
		assertFalse(shown(wedge, R.id.error));
	}

	@Test
	public void helpShowsTheWedgePicture() throws Exception {
		assertEquals(R.drawable.wedge_help_image, helpImage(open(R.id.btn_wedgebox)));
	}

	@Test
	public void saveStoresTheDesign() throws Exception {
		Activity wedge = wedge("15", "10", "10", "20", "12");
		port(wedge, R.id.rd_circle, "12", "4", "2");
		saveAs(wedge, "Wedge 12");
		// Takes entry 0, so the check relies on this save being the first box returned.
		SaveBoxModel design = new DatabaseHandler(wedge).getAllBoxes().get(0);
		assertEquals("Wedge", design.getBoxType());
		// The record keeps the typed strings as entered, not computed values.
		assertEquals("20", design.getboxLength2());
		assertEquals("10", design.getboxHeight2());
		assertEquals("Circle", design.getportType());
		assertEquals("4", design.getportVal2());
		assertEquals("2", design.getportVal3());
		// The frequency is compared with the text on screen, so it must match that display
		// exactly.
		assertEquals(text(wedge, R.id.tv_freq), design.gettuningFrequency());
	}
}
