/*
 * Computes enclosure figures: the inner volume of rectangular and wedge boxes, the space a slot or
 * round port takes, and the tuning frequency of a ported box. Every method is stateless arithmetic
 * on its arguments. Most volume methods come in pairs that differ only in dividing by 1728 or by
 * 1000. All of them except portCalculateRound pass their result through roundTwoDecimals.
 */
package com.norvatix;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BTCHelper {

	public BTCHelper() {
	}

	/**
	 * Splits the side profile into three parts, each reduced by wall thickness, then multiplies
	 * the area by the inner width. The parts are a full-height rectangle up to length, a heighttwo
	 * rectangle over the remaining run, and a right triangle above that. Example with height 14,
	 * heighttwo 10, length 10, lengthtwo 13, width 12 and thickness 0.5: 123.5 + 23.75 + 3.76 =
	 * 151.01, times 11 is 1661.11, and divided by 1728 that gives 0.96.
	 */
	public double getWedgeBoxVolume(double height, double heighttwo,
			double width, double length, double lengthtwo, double wdthickness) {

		double wddouble = (wdthickness * 2);
		double boxone, boxtwo, triangleup, triangleacross, boxarea, trianglearea;

		boxone = (height - wddouble) * (length - wdthickness);
		boxtwo = (heighttwo - wdthickness)
				* ((lengthtwo - length) - wdthickness);
		// Each triangle leg is cut back by the thickness, scaled by the hypotenuse over the other
		// leg. The height difference and the length difference must both be nonzero, or a divisor
		// is zero.
		triangleup = (height - heighttwo)
				- (Math.sqrt(Math.pow((height - heighttwo), 2)
						+ Math.pow((lengthtwo - length), 2)) * wdthickness / (lengthtwo - length));
		triangleacross = (lengthtwo - length)
				- (Math.sqrt(Math.pow((height - heighttwo), 2)
						+ Math.pow((lengthtwo - length), 2)) * wdthickness / (height - heighttwo));
		trianglearea = (triangleup * triangleacross) * 0.5;

		boxarea = boxone + boxtwo + trianglearea;

		return (roundTwoDecimals((boxarea * (width - wddouble)) / 1728));
	}

	public double getWedgeBoxVolumeMetric(double height, double heighttwo,
			double width, double length, double lengthtwo, double wdthickness) {

		double wddouble = (wdthickness * 2);
		double boxone, boxtwo, triangleup, triangleacross, boxarea, trianglearea;

		boxone = (height - wddouble) * (length - wdthickness);
		boxtwo = (heighttwo - wdthickness)
				* ((lengthtwo - length) - wdthickness);
		triangleup = (height - heighttwo)
				- (Math.sqrt(Math.pow((height - heighttwo), 2)
						+ Math.pow((lengthtwo - length), 2)) * wdthickness / (lengthtwo - length));
		triangleacross = (lengthtwo - length)
				- (Math.sqrt(Math.pow((height - heighttwo), 2)
						+ Math.pow((lengthtwo - length), 2)) * wdthickness / (height - heighttwo));
		trianglearea = (triangleup * triangleacross) * 0.5;

		boxarea = boxone + boxtwo + trianglearea;

		return (roundTwoDecimals((boxarea * (width - wddouble)) / 1000));
	}

	public double volumeCalculator(double length, double width, double height,
			double woodthickness, boolean subtractWoodthickness) {

		double volume;

		// Subtracting two thicknesses from each side turns outer sizes into inner ones. For 24 ×
		// 12 × 12 at 0.75 this gives 22.5 × 10.5 × 10.5 = 2480.63, and divided by 1728 that is
		// 1.44, against 2.00 without the subtraction.
		if (subtractWoodthickness) {
			volume = (roundTwoDecimals((length - (2 * woodthickness))
					* (width - (2 * woodthickness)) * (height - (2 * woodthickness)) / 1728));
		} else {
			volume = roundTwoDecimals(length * width * height / 1728);
		}
		return volume;
	}

	public double volumeCalculatorMetric(double length, double width,
			double height, double woodthickness, boolean subtractWoodthickness) {

		double volume;

		if (subtractWoodthickness) {
			volume = (roundTwoDecimals((length - (2 * woodthickness))
					* (width - (2 * woodthickness)) * (height - (2 * woodthickness)) / 1000));
		} else {
			volume = roundTwoDecimals(length * width * height / 1000);
		}
		return volume;
	}

	/********* VOLUME TAKEN BY PORT ************/
	// Port length is entered interior dimension

	public double portVolumeCalc(double dbl_portLength, double dbl_portHeight,
			double dbl_portWidth, double dbl_woodthickness) {

		// 10 × 2 × 3 = 60, and 60 / 1728 = 0.0347, which is stored as 0.03.
		double portVolume = roundTwoDecimals(dbl_portLength * dbl_portHeight
				* dbl_portWidth / 1728);
		return portVolume;
	}

	public double portVolumeCalcMetric(double dbl_portLength,
			double dbl_portHeight, double dbl_portWidth,
			double dbl_woodthickness) {

		double portVolume = roundTwoDecimals(dbl_portLength * dbl_portHeight
				* dbl_portWidth / 1000);
		return portVolume;
	}

	// Port length is interior dimension
	// Port length subtracts one wood thickness
	// Port height and port width add 2x wood thickness

	public double portCalculate(double dbl_portLength, double dbl_portHeight,
			double dbl_portWidth, double dbl_woodthickness) {

		// Adds a wall on each side of height and width and takes one thickness off the length. For
		// length 10, height 2, width 3 and thickness 0.75 that gives 9.25 × 3.5 × 4.5 = 145.69,
		// and divided by 1728 that is 0.08.
		double portDisp = roundTwoDecimals((dbl_portLength - dbl_woodthickness)
				* ((2 * dbl_woodthickness) + dbl_portHeight)
				* ((2 * dbl_woodthickness) + dbl_portWidth) / 1728);

		return portDisp;
	}

	public double portCalculateMetric(double dbl_portLength,
			double dbl_portHeight, double dbl_portWidth,
			double dbl_woodthickness) {

		double portDisp = roundTwoDecimals((dbl_portLength - dbl_woodthickness)
				* ((2 * dbl_woodthickness) + dbl_portHeight)
				* ((2 * dbl_woodthickness) + dbl_portWidth) / 1000);

		return portDisp;
	}

	public double portCalculateRound(double dbl_portLength,
			double dbl_portHeight, double dbl_portWidth,
			double dbl_woodthickness) {

		// Treats width as a diameter, adds 0.1875 to the radius, and multiplies the circle area by
		// the shortened length and by portHeight. portVolumeCalcRound rounds this same expression.
		double portVolumeCircle = ((dbl_portLength - dbl_woodthickness)
				* Math.pow(((dbl_portWidth / 2) + .1875), 2) * Math.PI / 1728 * dbl_portHeight);

		return portVolumeCircle;
	}

	public double portVolumeCalcRound(double dbl_portLength,
			double dbl_portHeight, double dbl_portWidth,
			double dbl_woodthickness) {

		double portVolumeCircle = roundTwoDecimals((dbl_portLength - dbl_woodthickness)
				* Math.pow(((dbl_portWidth / 2) + .1875), 2) * Math.PI / 1728 * dbl_portHeight);

		return portVolumeCircle;
	}

	public double portVolumeCalcRoundMetric(double dbl_portLength,
			double dbl_portHeight, double dbl_portWidth,
			double dbl_woodthickness) {

		// Unlike the imperial form, this one uses the full port length with no thickness
		// subtracted.
		double portVolumeCircle = roundTwoDecimals(Math.pow(
				((dbl_portWidth / 2) + .1875), 2)
				* dbl_portLength * Math.PI / 1000 * dbl_portHeight);

		return portVolumeCircle;
	}

	/**************** DETERMINE FREQ. OF BOX WITH PORT ***************/

	public double calculateBoxFrequencySlot(double portHeight,
			double portWidth, double portLength, double boxvolume) {

		// The frequency comes from the port area, the box volume, and an effective length of
		// portLength + 0.823 × √area. Example: height 2, width 10, length 10 and volume 1 give
		// area 20, effective length 13.68, and a result of 62.73.
		double frequency = 0.159 * Math.sqrt((portHeight * portWidth)
				* 1.84E08
				/ (1728 * boxvolume * (portLength + (0.823 * Math.sqrt(portHeight * portWidth)))));

		return roundTwoDecimals(frequency);
	}

	public double calculateBoxFrequencyRound(double portHeight,
			double portWidth, double portLength, double boxvolume) {

		// Uses π × portHeight × (portWidth/2)² as the area, both in the numerator and in the
		// length term.
		double frequency = 0.159
				* Math.sqrt(Math.PI * portHeight * Math.pow((portWidth / 2), 2)
						* 1.84E08
						/ (1728 * boxvolume * (portLength + (0.823 * (Math.sqrt(Math.PI
								* portHeight * Math.pow((portWidth / 2), 2)))))));

		return roundTwoDecimals(frequency);
	}

	/******* METRIC CALCULATIONS ******/

	public double calculateBoxFrequencySlotMetric(double portHeight,
			double portWidth, double portLength, double boxvolume) {

		// Each port size is scaled by 0.393 first, while boxvolume is used as given, with the same
		// 1728.
		double frequency = 0.159 * Math.sqrt(0.393 * portHeight * (0.393 * portWidth)
				* 1.84E08
				/ (1728 * boxvolume * ((0.393 * portLength) + 0.823 * (Math.sqrt(0.393 * portHeight * (0.393 * portWidth))))));

		return roundTwoDecimals(frequency);
	}

	public double calculateBoxFrequencyRoundMetric(double portHeight,
			double portWidth, double portLength, double boxvolume) {

		double frequency = 0.159
				* Math.sqrt(portHeight * Math.PI * Math.pow((0.393 * portWidth / 2), 2)
						* 1.84E08
						/ (1728 * boxvolume * ((0.393 * portLength) + (0.823 * (Math.sqrt(portHeight
								* Math.PI * Math.pow((0.393 * portWidth / 2), 2)))))));

		return roundTwoDecimals(frequency);
	}

	double roundTwoDecimals(double d) {
		// English symbols fix '.' as the decimal point, so Double.valueOf can parse the text under
		// any device locale. With no leading digit, 0.9613 is written as ".96" and still parses to
		// 0.96.
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
		otherSymbols.setDecimalSeparator('.');
		otherSymbols.setGroupingSeparator('.');
		// Infinity is written as text that Double.valueOf reads back, so a zero volume shows
		// Infinity or NaN instead of throwing.
		otherSymbols.setInfinity("Infinity");
		// With "#.00", 1.005 may give 1.00 or 1.01 because of the binary value and half-even
		// rounding.
		DecimalFormat df = new DecimalFormat("#.00",otherSymbols);
		return Double.valueOf(df.format(d));
	}

}
