/*
 * Builds a three-tab screen where each tab hosts its own activity: the simple calculator, the
 * advanced calculator in ohmcalc, and the wiring diagrams. Each tab spec gets a tag, a text label
 * with an icon, and an Intent naming the activity that fills it, and only then is it added to the
 * host.
 */
package com.norvatix;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class btcTableLayoutActivity  extends TabActivity {
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	 
	        setContentView(R.layout.ohmcalctabs);
	 
	        // getTabHost relies on the ohmcalctabs layout set just above, which must contain the
	        // TabHost that TabActivity looks for, so setContentView must come first.
	        TabHost tabHost = getTabHost();
	 
	        // Tab for Simple
	        TabHost.TabSpec Simplespec = tabHost.newTabSpec("Simple");
	        // setting Title and Icon for the Tab
	        Simplespec.setIndicator("Simple", getResources().getDrawable(R.drawable.icon_photos_tab));
	        Intent simpleIntent = new Intent(this, SimpleOhmCalcTabActivity.class);
	        Simplespec.setContent(simpleIntent);
	 
	        // Tab for Advanced
	        TabHost.TabSpec Advancedspec = tabHost.newTabSpec("Advanced");        
	        Advancedspec.setIndicator("Advanced", getResources().getDrawable(R.drawable.icon_songs_tab));
	        Intent advancedIntent = new Intent(this, ohmcalc.class);
	        Advancedspec.setContent(advancedIntent);
	 
	        // Tab for Diagrams
	        TabHost.TabSpec Diagramsspec = tabHost.newTabSpec("Diagrams");
	        Diagramsspec.setIndicator("Diagrams", getResources().getDrawable(R.drawable.icon_videos_tab));
	        Intent diagramsIntent = new Intent(this, WiringDiagramsTabActivity.class);
	        Diagramsspec.setContent(diagramsIntent);
	 
	        // Adding all TabSpec to TabHost
	        tabHost.addTab(Simplespec);
	        tabHost.addTab(Advancedspec);
	        tabHost.addTab(Diagramsspec);
	    }

}
