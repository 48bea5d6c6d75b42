/*
 * Shows up to five captioned drawings for one product named by the launching intent, after logging
 * a screen view to Google Analytics. onCreate turns the product name into a resource name and
 * looks up a bare drawable plus four suffixed variants. For each one that exists it fills a
 * caption and an image slot; slots whose drawable is missing keep their layout defaults. onStart
 * and onStop report the activity's lifecycle to EasyTracker.
 */
package com.norvatix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;

public class SingleListItem extends Activity{
	/**
	 * Image slots in layout order: slot 1 shows the bare drawable, slots 2 to 5 the _series,
	 * _parallel, _series_parallel and _parallel_series variants.
	 */
	ImageView imageView1, imageView2, imageView3, imageView4, imageView5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_list_item_view);
		// Sends one appview hit with a fixed screen name each time the activity is created,
		// separate from the start and stop reporting in onStart and onStop.
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "View Diagram");
		tracker.send(hitParameters);
		
		TextView view = (TextView) findViewById(R.id.product_label);
		TextView tv1 = (TextView) findViewById(R.id.tv1);
		TextView tv2 = (TextView) findViewById(R.id.tv2);
		TextView tv3 = (TextView) findViewById(R.id.tv3);
		TextView tv4 = (TextView) findViewById(R.id.tv4);
		TextView tv5 = (TextView) findViewById(R.id.tv5);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView5 = (ImageView) findViewById(R.id.imageView5);

		Intent i = getIntent();
		// getting attached intent data
		String product = i.getStringExtra("product");
		// Resource names are lowercase with underscores, so a product of "Single Coil" becomes
		// "single_coil" and is looked up as single_coil, single_coil_series and so on; the intent
		// must carry a "product" extra, since getStringExtra returns null otherwise and this call
		// then throws.
		String imagename = product.replaceAll(" ", "_");
		String lowercase = imagename.toLowerCase();
		
		int drawableId = 0;
		int drawableIdtwo = 0;
		int sp1 = 0;
		int sp2 = 0;
		int sp3 = 0;
		int sp4 = 0;
		int sp5 = 0;
		
		try {
			// getIdentifier returns 0 for a name with no matching drawable in the com.norvatix
			// package, and an exception leaves any ids not yet assigned at 0, so each check below
			// treats 0 as not available.
			sp1 = getResources().getIdentifier(lowercase+"_series", "drawable", "com.norvatix");
			sp2 = getResources().getIdentifier(lowercase+"_parallel", "drawable", "com.norvatix");
			sp3 = getResources().getIdentifier(lowercase+"_series_parallel", "drawable", "com.norvatix");
			sp4 = getResources().getIdentifier(lowercase+"_parallel_series", "drawable", "com.norvatix");
			sp5 = getResources().getIdentifier(lowercase, "drawable", "com.norvatix");
		} catch (Exception e) {}

		
		// Each found drawable sets its own caption and image, and the caption carries the suffix
		// in words, e.g. sp2 for "Single Coil" puts "Single Coil parallel" in slot 3.
		if (sp5 != 0){
			tv1.setText(product);
			imageView1.setImageDrawable(getResources().getDrawable(sp5));
		}

		if (drawableId != 0) {
			tv1.setText(product);
			imageView1.setImageDrawable(getResources().getDrawable(
					drawableId));
		}
		if (drawableIdtwo != 0) {
			tv2.setText(product);
			imageView2.setImageDrawable(getResources().getDrawable(
					drawableIdtwo));
		}
		
		if (sp1 != 0){
			tv2.setText(product + " series");
			imageView2.setImageDrawable(getResources().getDrawable(
					sp1));
		}
		
		if (sp2 != 0){
			tv3.setText(product + " parallel");
			imageView3.setImageDrawable(getResources().getDrawable(
					sp2));
		}
		
		if (sp3 != 0){
			tv4.setText(product + " series parallel");
			imageView4.setImageDrawable(getResources().getDrawable(
					sp3));
		}
		
		if (sp4 != 0){
			tv5.setText(product + " parallel series");
			imageView5.setImageDrawable(getResources().getDrawable(
					sp4));
		}
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
