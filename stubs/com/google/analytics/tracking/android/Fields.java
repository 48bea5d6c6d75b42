// Stand-in for Google Analytics v3 (Fields), which no registry serves here.
package com.google.analytics.tracking.android;

/** Measurement Protocol parameter names. */
public class Fields {
	public static final String HIT_TYPE = "&t";
	public static final String SCREEN_NAME = "&cd";
}
