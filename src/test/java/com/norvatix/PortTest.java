package com.norvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import database.DatabaseHandler;

import models.SaveBoxModel;

public class PortTest extends AppTest {

	private Activity roundMetricNet() throws Exception {
		Activity port = open(R.id.btn_portCalc);
		// Units are switched first so 40 is read as litres, and Net says that 40 already excludes
		// the port.
		click(port, R.id.unitToggle);
		type(port, R.id.et_totalVolume, "40");
		click(port, R.id.rd_netVol);
		click(port, R.id.rd_roundPort);
		assertTrue(shown(port, R.id.roundPortLayout));
		assertFalse(shown(port, R.id.slotPortLayout));
		type(port, R.id.et_roundPortlength, "20");
		// For a round port the width field is the diameter and the height field the number of
		// ports.
		type(port, R.id.et_roundPortWidth, "10");
		type(port, R.id.et_roundPortHeight, "1");
		return port;
	}

	@Test
	public void slotPortFromAnImperialGrossVolume() throws Exception {
		Activity port = open(R.id.btn_portCalc);
		type(port, R.id.et_totalVolume, "2");
		type(port, R.id.et_displacment, "0.2");
		click(port, R.id.rd_slotPort);
		type(port, R.id.et_slotPortlength, "12");
		type(port, R.id.et_slotPortWidth, "10");
		type(port, R.id.et_slotPortHeight, "2");
		// port 11.25 x 3.5 x 11.5 in = 0.26 ft³; net 2 - 0.26 - 0.2 = 1.54 ft³ = 43.61 L
		assertEquals("0.26 ft³", text(port, R.id.tv_portdisp));
		assertEquals("1.54 ft³", text(port, R.id.tv_netVol));
		assertEquals("43.61 L", text(port, R.id.tv_netVolumeLiters));
		assertEquals("2.0 ft³", text(port, R.id.tv_grossvol));
		// Gross shows as typed with one decimal; 2 / 0.035315 = 56.63 L.
		assertEquals("56.63 L", text(port, R.id.tv_grossVolumeLiters));
		assertEquals("47.22 hz", text(port, R.id.tv_freq));
		assertEquals("20.0 in²", text(port, R.id.tv_portarea));
		// 20 in² over 1.54 ft³ net gives 12.99 in² per ft³, printed without a space before the
		// unit.
		assertEquals("12.99in²", text(port, R.id.tv_portareaperfoot));
		assertEquals("18.0-25.0 in²", text(port, R.id.tv_portrange));
		assertFalse(shown(port, R.id.missingValuesError));
	}

	@Test
	public void roundPortFromAMetricNetVolume() throws Exception {
		Activity port = roundMetricNet();
		// 40 L = 1.41 ft³ net; a 0.06 ft³ (1.71 L) port gives 1.47 ft³ and 41.71 L gross
		assertEquals("1.41 ft³", text(port, R.id.tv_netVol));
		assertEquals("40.0 L", text(port, R.id.tv_netVolumeLiters));
		assertEquals("1.47 ft³", text(port, R.id.tv_grossvol));
		assertEquals("41.71 L", text(port, R.id.tv_grossVolumeLiters));
		assertEquals("1.71 L", text(port, R.id.tv_portdispLitres));
		// 12.17 in², 1 port: 0.159 x sqrt(12.17 x 1.84E8 / (1728 x 1.41 x (7.86 + 0.823 x
		// sqrt(12.17)))) = 46.47 hz, as 1.41 ft³ with a 7.874 x 3.937 in port gives in inches
		assertEquals("46.47 hz", text(port, R.id.tv_freq));
		assertEquals("12.17 in²", text(port, R.id.tv_portarea));
		// 9 x 1.41 / 0.155 = 81.9 and 13 x 1.41 / 0.155 = 118.3 cm²
		assertEquals("82.0-118.0 cm²", text(port, R.id.tv_portrangeMetric));
		// 78.52 / 40 = 1.96 cm² per litre; 1.96 x 0.155 / 0.035315 = 8.60 in² per ft³
		assertEquals("8.6in²", text(port, R.id.tv_portareaperfoot));
	}

	@Test
	public void aMissingValueClearsTheResults() throws Exception {
		Activity port = roundMetricNet();
		type(port, R.id.et_totalVolume, "");
		assertTrue(shown(port, R.id.missingValuesError));
		assertEquals("", text(port, R.id.tv_freq));
		// "0" on the way to "0.8" gives an infinite frequency, which must not stop the screen;
		// 0.8 L is 0.03 ft³: 0.159 x sqrt(12.13 x 1.84E8 / (1728 x 0.03 x 10.73)) = 318.55 hz
		type(port, R.id.et_totalVolume, "0");
		type(port, R.id.et_totalVolume, "0.8");
		assertEquals("318.55 hz", text(port, R.id.tv_freq));
	}

	@Test
	public void saveStoresARoundPortDesignWithTheVolumeTyped() throws Exception {
		Activity port = roundMetricNet();
		saveAs(port, "Round port");
		SaveBoxModel design = new DatabaseHandler(port).getAllBoxes().get(0);
		assertEquals("Port", design.getBoxType());
		assertEquals("Metric", design.getUOM());
		assertEquals("Net", design.getVolumeSelected());
		// The volume is stored as the typed text, not converted to feet.
		assertEquals("40", design.getVolumeInput());
		assertEquals("Circle", design.getportType());
		assertEquals("20", design.getportVal1());
		assertEquals("10", design.getportVal2());
		assertEquals("1", design.getportVal3());
		// The frequency is stored with its unit text.
		assertEquals("46.47 hz", design.gettuningFrequency());
	}
}
