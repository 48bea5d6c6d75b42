/*
 * Stateless arithmetic helpers for speaker box sizing: box volumes, port displacements and port
 * tuning frequencies, all taking plain double dimensions. Most results pass through
 * roundTwoDecimals, which formats to at most two decimals and parses the text back; getAddition
 * and the two wedge volume methods return unrounded values. Volumes divide a product of three
 * lengths by 1728, which is 12 cubed. No method touches shared state, so they can be called in any
 * order on any instance.
 */
package com.norvatix;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class calculatorHelper {
	
	/**
	 * The sum is taken in int arithmetic before widening to double, so totals beyond
	 * Integer.MAX_VALUE wrap around, e.g. Integer.MAX_VALUE + 1 gives -2147483648.
	 */
	public double getAddition(int oneValue, int twoValue){
		double added = oneValue + twoValue;
		return added;
	}
	
	//
	// calculate the port displacement
	public double portCalculate(double dbl_portLength, double dbl_portHeight, 
						  double dbl_portWidth, double dbl_woodthickness)
	{
		// The length loses one wood thickness while height and width each gain two. With length
		// 10, height 4, width 2 and thickness 0.75 this is 9.25 × 5.5 × 3.5 = 178.0625, which
		// divided by 1728 is about 0.103 and rounds to 0.1.
		Double portDisp = 0.00;
		portDisp = roundTwoDecimals((dbl_portLength-dbl_woodthickness) * (dbl_portHeight+(dbl_woodthickness+dbl_woodthickness))
				* (dbl_portWidth+(dbl_woodthickness+dbl_woodthickness)) / 1728);
		return portDisp;
	}
	
	public double portCalculateRound(double dbl_portLength, double dbl_portHeight, 
						  double dbl_portWidth, double dbl_woodthickness)
	{
		double portVolumeCircle = 0.00;
		// The radius is enlarged by 0.1875 to account for the port wall
		double portRadiusIn = ((dbl_portWidth/2) + 0.1875); 
		// Height multiplies the cylinder volume rather than entering the cross-section, so it
		// scales the result linearly; a width of 4 gives a radius of 2.1875.
		portVolumeCircle = roundTwoDecimals((dbl_portLength-dbl_woodthickness) * (Math.PI * (Math.pow(portRadiusIn,2))) / 1728 * dbl_portHeight);	
		return portVolumeCircle;
	}
	
	double roundTwoDecimals(double d) {
    	// Fixing US symbols keeps the decimal separator a period, which Double.valueOf needs in
    	// order to parse the text on devices whose locale uses a comma. The pattern "#.##" drops
    	// trailing zeros, so 3.0 becomes "3" and 1.236 becomes "1.24", with DecimalFormat's
    	// default half-even rounding.
    	DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    	return Double.valueOf(twoDForm.format(d));
	}
	
	public double calculateBoxFrequencySlot(double portHeight, double portWidth, 
												  double portLength, double boxvolume){

		double peak = 0.00;
		// Port area is height × width; its square root scaled by 0.823 is added to the port length
		// in the denominator, and rounding happens only after the outer square root.
		peak = 0.159 * Math.sqrt(((portHeight * portWidth) * 184000000) / 
						  (1728 * boxvolume * ((0.823) *
						   Math.sqrt(portHeight * portWidth) + portLength)));
		return roundTwoDecimals(peak);
	}
	
	public double calculateBoxFrequencyRound(double portHeight, double portWidth, 
			  		double portLength, double boxvolume){
	
		double peak = 0.00;
		// Same formula as the slot version, with the area replaced by π × (width/2)² × portHeight,
		// so portHeight multiplies the circular area both in the numerator and under the inner
		// square root.
		peak = ((0.159) * (Math.sqrt(((184000000 * Math.PI * portHeight * 
				Math.pow((portWidth/2),2)) /  
				(1728 * boxvolume * ((0.823 * 
					(Math.sqrt(Math.PI * portHeight * Math.pow((portWidth/2),2))) 
					+ portLength) ))) )));
		
		return roundTwoDecimals(peak);
	}
	
	public double getWedgeBoxVolume(double height, double heighttwo, double width, double length, double lengthtwo, double woodthickness){
		// Variables
		double heightInnerA = 0.00;
		double heightInnerB = 0.00;
		double lengthInnerA = 0.00;
		double lengthInnerB = 0.00;
		double widthInner = 0.00;
		double boxArea = 0.00;
		// Values that need to be removed from the height and length
		double woodfactor = 0.00;
		double triangle = 0.00;
	
		// Values to figure out everything
		widthInner = width - (woodthickness*2);
		woodfactor = (woodthickness * 0.667);
		
		// When the two lengths, or below the two heights, are equal, neither branch runs and the
		// inner values stay 0.
		if (lengthtwo > length)
		{
			lengthInnerA = length - (woodthickness*2);
			lengthInnerB = lengthtwo - (woodthickness*2);
		}
		else if (length > lengthtwo)
		{
			lengthInnerA = lengthtwo - (woodthickness*2);
			lengthInnerB = length - (woodthickness*2);
		}
		if (heighttwo > height)
		{
			heightInnerA = heighttwo - (woodthickness*2);
			heightInnerB = height - woodthickness;
		}
		else if (height > heighttwo)
		{	
			heightInnerA = height - (woodthickness*2);
			heightInnerB = heighttwo - woodthickness;
		}
		// ************************** CALCULATE ************************************
		
		// Height term of the sloped triangle section
		triangle =  (height-heighttwo) - (Math.sqrt(
				Math.pow(height-heighttwo,2) + ((lengthtwo-length)*(lengthtwo-length))) * woodthickness / (lengthtwo - length));
		
		//Main Box
		boxArea = ((height - (woodthickness*2)) * (length - woodthickness)) +
				 (lengthtwo - length - woodthickness) * (heighttwo - woodthickness) +
				 (((lengthtwo - length) - (Math.sqrt(Math.pow(height - heighttwo,2) +
						 				   ((lengthtwo - length)*(lengthtwo - length))) * woodthickness / (height - heighttwo))) * triangle * 0.5);
		
		double Volume = boxArea * widthInner;
		return Volume;
	}

	public double getWedgeBoxVolumenew(double height, double heighttwo, double width, double length, double lengthtwo, double wdthickness){

		// Inner area is a rectangle at full height, a rectangle at the lower height
		// and the triangle of the sloped section, times the inner width
		double wddouble = wdthickness * 2;
		// Same sum as getWedgeBoxVolume, split into named terms; height 12, heighttwo 8, width 20,
		// length 10, lengthtwo 16 and thickness 0.75 give 97.125 + 38.0625 + about 7.20, times
		// 18.5, which is about 2634.
		double boxone = ((height-wddouble) * (length-wdthickness));
		double boxtwo = ((heighttwo-wdthickness) * ((lengthtwo-length) - wdthickness));
		double triangleup = ((height-heighttwo)-((Math.sqrt(Math.pow((height - heighttwo),2) + ((lengthtwo-length)*(lengthtwo-length)))) * wdthickness/(lengthtwo-length)));
		double triangleacross = (lengthtwo-length) - ((Math.sqrt(Math.pow((height - heighttwo),2) + ((lengthtwo-length)*(lengthtwo-length)))) * wdthickness/(height-heighttwo));
		double trianglearea = (triangleup * triangleacross) * 0.5 ;
		double boxarea = boxone + boxtwo + trianglearea;
		double boxvolume = boxarea * (width-wddouble);
		
		return boxvolume;
	}	
	
	
	//
	// calculate the port volume
	public double portVolumeCalc(double dbl_portLength, double dbl_portHeight, 
									 double dbl_portWidth, double dbl_woodthickness)
	{
		Double portVolume = roundTwoDecimals((dbl_portLength * dbl_portHeight * dbl_portWidth) / 1728);
		return portVolume;
	}
	
	//
	// calculate the port volume from a box WITH rounded or circle port openings
	public double portVolumeCalcRound(double dbl_portLength, double dbl_portHeight, 
								  double dbl_portWidth, double dbl_woodthickness)
	{
		double portVolumeCircle = 0.00;
		
		// Unlike portCalculateRound, the full port length is used with no thickness deducted.
		portVolumeCircle = roundTwoDecimals((Math.pow(((dbl_portWidth/2) + 0.1875),2) * dbl_portLength * Math.PI) / 1728 *  dbl_portHeight);
		
		return portVolumeCircle;
	}
	//
	// calculate the basic volume
	public double volumeCalculator (double length, double width, double height, double woodthickness, boolean addWoodthickness)
	{
		
		double volume = 0.00;
		
		if (addWoodthickness)
		{
			// With the flag set, each dimension loses two thicknesses: 20 × 12 × 10 with 0.75
			// becomes 18.5 × 10.5 × 8.5 = 1651.125, which divided by 1728 is about 0.9555 and is
			// returned as 0.96.
			volume = roundTwoDecimals((length - 2 * woodthickness) * (width - 2 * woodthickness) * (height - 2 * woodthickness) / 1728);
		}
		else
		{
			volume = roundTwoDecimals((length * width * height) / 1728);
		}
		
		return volume;
	
	}
}
