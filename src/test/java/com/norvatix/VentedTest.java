/*
 * Drives the vented box calculator from the menu: box size with a slot or round port in either
 * unit system. It checks the figures in the main and extra-info sections, the help picture, the
 * missing-values state, saving, and the cut sheet screen the calculator opens. Most tests start
 * from slotImperial, a complete imperial slot design, and then change one field or press one
 * button.
 */
package com.norvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import database.DatabaseHandler;

import models.SaveBoxModel;

public class VentedTest extends AppTest {

	/** A 20 x 12 x 15 in box (1.52 ft³) with a 12 in long, 10 in wide, 2 in high slot. */
	private Activity slotImperial() throws Exception {
		Activity vented = open(R.id.btn_ventedBox);
		type(vented, R.id.et_boxlength, "20");
		type(vented, R.id.et_boxWidth, "12");
		type(vented, R.id.et_boxHeight, "15");
		// rd_square selects the slot port; the same three port fields later serve a round port.
		click(vented, R.id.rd_square);
		type(vented, R.id.et_slotPortlength, "12");
		type(vented, R.id.et_slotPortWidth, "10");
		type(vented, R.id.et_slotPortHeight, "2");
		return vented;
	}

	@Test
	public void slotPortImperial() throws Exception {
		Activity vented = slotImperial();
		assertEquals("1.52 ft³", text(vented, R.id.tv_totalventedvolume));
		// port: 11.25 x 3.5 x 11.5 in = 0.26 ft³; net 1.52 - 0.26 = 1.26 ft³ = 35.68 L
		assertEquals("0.26 ft³", text(vented, R.id.tv_portdisp));
		// 7.36 L is 0.26 / 0.035315; each litre figure here is the rounded cubic feet converted
		// the same way.
		assertEquals("7.36 L", text(vented, R.id.tv_portdispLitres));
		assertEquals("1.26 ft³", text(vented, R.id.tv_netVol));
		assertEquals("35.68 L", text(vented, R.id.tv_netVolumeLiters));
		assertEquals("1.52 ft³", text(vented, R.id.tv_grossvol));
		assertEquals("43.04 L", text(vented, R.id.tv_grossVolumeLiters));
		assertEquals("52.2 hz", text(vented, R.id.tv_freq));
		// Port area and ranges sit in a hidden section until showMoreBoxInfo is pressed.
		assertFalse(shown(vented, R.id.showMoreInfoLayout));
		click(vented, R.id.showMoreBoxInfo);
		assertTrue(shown(vented, R.id.showMoreInfoLayout));
		// 20 in² is the 10 x 2 in slot face, and 129.03 cm² is 20 / 0.155.
		assertEquals("20.0 in²", text(vented, R.id.tv_portarea));
		assertEquals("129.03 cm²", text(vented, R.id.tv_portareaMetric));
		// 15.87 is 20 / 1.26, the port area per cubic foot of net volume.
		assertEquals("15.87in²", text(vented, R.id.tv_portareaperfoot));
		// 12 x 1.26 = 15.12 and 16 x 1.26 = 20.16, rounded to whole square inches.
		assertEquals("15.0-20.0 in²", text(vented, R.id.tv_portrange));
		// 12 x 1.26 / 0.155 = 97.5 and 16 x 1.26 / 0.155 = 130.1 cm²
		assertEquals("98.0-130.0 cm²", text(vented, R.id.tv_portrangeMetric));
		// The cut sheet button is enabled here and disabled once a field is cleared, as
		// aMissingValueClearsTheResults checks.
		assertTrue(vented.findViewById(R.id.btn_cutsheet).isEnabled());
	}

	@Test
	public void roundPortMetric() throws Exception {
		Activity vented = open(R.id.btn_ventedBox);
		click(vented, R.id.unitToggle);
		assertEquals("Box Dimensions (cm)", text(vented, R.id.tv_boxVolumeTextString));
		type(vented, R.id.et_boxlength, "50");
		type(vented, R.id.et_boxWidth, "30");
		type(vented, R.id.et_boxHeight, "40");
		click(vented, R.id.rd_circle);
		// Choosing a round port relabels the width field as diameter; length, diameter and
		// quantity then come from the slot fields.
		assertEquals("Dia", text(vented, R.id.tv_portw));
		type(vented, R.id.et_slotPortlength, "20");
		type(vented, R.id.et_slotPortWidth, "10");
		type(vented, R.id.et_slotPortHeight, "1");
		// box 46.4 x 26.4 x 36.4 cm = 44.59 L = 1.57 ft³; port 0.06 ft³; net 1.51 ft³ = 42.76 L
		assertEquals("44.59 litres", text(vented, R.id.tv_totalventedvolumeMetric));
		assertEquals("0.06 ft³", text(vented, R.id.tv_portdisp));
		assertEquals("1.51 ft³", text(vented, R.id.tv_netVol));
		assertEquals("42.76 L", text(vented, R.id.tv_netVolumeLiters));
		// area pi x (3.93 / 2)² = 12.13 in², 1 port: 0.159 x sqrt(12.13 x 1.84E8 / (1728 x 1.51 x
		// (7.86 + 0.823 x sqrt(12.13)))) = 44.90 hz
		assertEquals("44.9 hz", text(vented, R.id.tv_freq));
		// a 10 cm port: pi x 5² = 78.54 cm² = 12.17 in²
		assertEquals("78.54 cm²", text(vented, R.id.tv_portareaMetric));
		assertEquals("12.17 in²", text(vented, R.id.tv_portarea));
		// 9 x 1.51 / 0.155 = 87.7 and 13 x 1.51 / 0.155 = 126.6 cm²
		assertEquals("88.0-127.0 cm²", text(vented, R.id.tv_portrangeMetric));
		// 78.54 / 42.76 = 1.84 cm² per litre; 1.84 x 0.155 / 0.035315 = 8.08 in² per ft³
		assertEquals("8.08in²", text(vented, R.id.tv_portareaperfoot));
	}

	@Test
	public void helpShowsTheVentedBoxPicture() throws Exception {
		assertEquals(R.drawable.vented_help_image, helpImage(open(R.id.btn_ventedBox)));
	}

	@Test
	public void aMissingValueClearsTheResults() throws Exception {
		Activity vented = slotImperial();
		type(vented, R.id.et_slotPortHeight, "");
		assertTrue(shown(vented, R.id.missingValuesError));
		assertEquals("", text(vented, R.id.tv_freq));
		assertEquals("", text(vented, R.id.tv_netVol));
		// Clearing a port field also disables the cut sheet button, besides blanking the results.
		assertFalse(vented.findViewById(R.id.btn_cutsheet).isEnabled());
		// With the wood thickness empty, the next length edit leaves the box volume blank, so the
		// thickness counts as a required field.
		type(vented, R.id.et_woodthickness, "");
		type(vented, R.id.et_boxlength, "21");
		assertTrue(shown(vented, R.id.missingValuesError));
		assertEquals("", text(vented, R.id.tv_totalventedvolume));
	}

	@Test
	public void saveStoresTheDesign() throws Exception {
		Activity vented = slotImperial();
		saveAs(vented, "Vented 12");
		SaveBoxModel design = new DatabaseHandler(vented).getAllBoxes().get(0);
		assertEquals("Vented 12", design.getName());
		assertEquals("Vented", design.getBoxType());
		assertEquals("Slot", design.getportType());
		assertEquals("10", design.getportVal2());
		// Frequency and net volume are stored with their units, as shown on screen.
		assertEquals("52.2 hz", design.gettuningFrequency());
		assertEquals("1.26 ft³", design.getnetVolumeImperial());
	}

	@Test
	public void cutSheetListsThePanelsAndSaves() throws Exception {
		Activity vented = slotImperial();
		click(vented, R.id.btn_cutsheet);
		Activity sheet = next(vented);
		assertEquals(cutSheetActivity.class, sheet.getClass());
		// The sheet takes its figures from the vented screen's design, including the unit system,
		// frequency and volumes.
		assertEquals("Imperial(inch)", text(sheet, R.id.measurementDisplay));
		assertEquals("12.0 x 20.0", text(sheet, R.id.tv_dimtop));
		assertEquals("12.0 x 20.0", text(sheet, R.id.tv_dimbottom));
		// 13.5 = 15 - 1.5 and 18.5 = 20 - 1.5; the front and back pair the outer width 12.0 with
		// that inner height of 13.5.
		assertEquals("13.5 x 18.5", text(sheet, R.id.tv_dimsides));
		assertEquals("12.0 x 13.5", text(sheet, R.id.tv_dimfrontback));
		// 11.25 = 12 - 0.75 for the port length, and 2.0 is the typed slot height.
		assertEquals("2.0 x 11.25", text(sheet, R.id.tv_csportsides));
		assertEquals("11.5 x 11.25", text(sheet, R.id.tv_cstopbottom));
		assertEquals("11.25", text(sheet, R.id.tv_cscircleportlength));
		assertEquals("52.2 hz", text(sheet, R.id.tv_frequency));
		assertEquals("1.26 ft³", text(sheet, R.id.tv_netVolcs));
		assertEquals("43.04 L", text(sheet, R.id.tv_grossVolumeLiterscs));

		saveAs(sheet, "Sheet");
		SaveBoxModel design = new DatabaseHandler(sheet).getAllBoxes().get(0);
		// Saving from the sheet stores a separate box type that keeps the cut sizes and the port
		// type.
		assertEquals("Vented-Cutsheet", design.getBoxType());
		assertEquals("12.0 x 20.0", design.getCutSheetTop());
		assertEquals("13.5 x 18.5", design.getCutSheetSides());
		assertEquals("11.25", design.getCutPort1());
		assertEquals("Slot", design.getportType());
	}
}
