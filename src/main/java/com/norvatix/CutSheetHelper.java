/*
 * Declares an empty helper class whose only member is a no-argument constructor.
 */
package com.norvatix;

public class CutSheetHelper {
	
	public CutSheetHelper()
	{
		
	}
	
}
