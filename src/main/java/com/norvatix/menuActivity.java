/*
 * Builds the main menu screen. It reports a screen view to Google Analytics, shows a one-time
 * notice until the user confirms it, and wires each menu button to start another activity or open
 * a dialog. The notice state lives in the private "BTC-PREF" preferences under
 * "isBetaShownOnStartup". onCreate reads that flag, and only the notice's OK handler writes it.
 * The disclaimer text is read from a raw resource each time its button is pressed, and onStart and
 * onStop bracket the activity's visible time for EasyTracker.
 */
package com.norvatix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class menuActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		// Select the New Tracker 
        Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
 
        // Record an Appview
        Map <String,String> appView = new HashMap <String,String>();
 
        // The "&t" and "&cd" entries set the hit type and the screen name, so each onCreate sends
        // one appview hit for "Menu Screen".
        appView.put("&t", "appview");
        appView.put("&cd", "Menu Screen");
        t.send(appView);

		// The flag defaults to false, so the notice appears on every creation until OK has been
		// pressed once. Dismissing it any other way leaves the flag unset.
		if (!getSharedPreferences("BTC-PREF", MODE_PRIVATE).getBoolean("isBetaShownOnStartup", false)) {
			showAlertDialog();
		}
	
		final Button btn_ventedbox = (Button)findViewById(R.id.btn_ventedBox);
		// This field is bound to the btn_sealedbox view, and its click opens
		// btcTableLayoutActivity.
		final Button btn_ohmcalc = (Button)findViewById(R.id.btn_sealedbox);
		final Button btn_portCalc = (Button)findViewById(R.id.btn_portCalc);
		final Button btn_wedgeBox = (Button)findViewById(R.id.btn_wedgebox);
		final Button btn_donate = (Button)findViewById(R.id.btn_donate);
		final Button btn_disc = (Button)findViewById(R.id.btn_disc);
		final Button btn_feedback = (Button)findViewById(R.id.btn_feedback);
		final Button btn_boxVolCalc = (Button)findViewById(R.id.btn_volumeCalculator);
		final Button btn_deals = (Button)findViewById(R.id.btn_deals);
		final Button btn_savedfiles = (Button)findViewById(R.id.btn_savedfiles);
		
		btn_ventedbox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), VentedActivity.class));
			}
		});
		btn_boxVolCalc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), BoxVolumeCalculator.class));
			}
		});
		btn_wedgeBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), WedgeActivity.class));
			}
		});
		btn_ohmcalc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), btcTableLayoutActivity.class));
			}
		});
		btn_portCalc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), PortActivity.class));
			}
		});
		btn_donate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID");
		        startActivity( new Intent( Intent.ACTION_VIEW, uri ) );
			}
		});
		btn_feedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), feedbackActivity.class));
			}
		});
		btn_savedfiles.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), SavedBoxes.class));
			}
		});
		btn_deals.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), Adverts.class));
			}
		});
		btn_disc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String strdisc = "";
				try {
					// If reading fails, the stack trace is printed and strdisc stays "", so the
					// dialog below still opens with an empty message.
					strdisc = getDisclaimerstring();
				} catch (IOException e) {
					e.printStackTrace();
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(menuActivity.this);
				// Back presses and outside taps cannot close this dialog. The Ok handler can stay
				// empty because a positive button dismisses the dialog on click.
				builder.setMessage(strdisc)
				       .setCancelable(false)
				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				           }
				       });
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
	/**
	 * Called only from onCreate while the flag is false. The text sits in a TextView inside a
	 * vertical LinearLayout used as the dialog's custom view, with its size set to 16.
	 */
	public void showAlertDialog() {
		 AlertDialog.Builder myDialog =new AlertDialog.Builder(this);
		 myDialog.setTitle("Notice");
		 
		 TextView tv = new TextView(this);//use TextView object to add text
		 tv.setTextSize(16);
		  tv.setText("Metric Input now available. \n\n Please report any issues using the feedback menu option.\n\nThank you");
		 LinearLayout layout = new LinearLayout(this);
		 layout.setOrientation(LinearLayout.VERTICAL);
		 layout.addView(tv);
		 myDialog.setView(layout);
		

		 myDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
		   SharedPreferences settings = getSharedPreferences("BTC-PREF", MODE_PRIVATE);
		   SharedPreferences.Editor editor = settings.edit();
		   editor.putBoolean("isBetaShownOnStartup", true);

		   // commit writes the flag synchronously before returning, so the next onCreate reads
		   // true and skips the notice.
		   editor.commit();
		  }
		 });
		 myDialog.show();
		}
	
	/**
	 * readLine strips each line terminator, and the loop appends "\n\n" after every line, so each
	 * source line becomes its own paragraph. For example, the lines "A" and "B" yield
	 * "A\n\nB\n\n", and an empty resource yields "".
	 */
	protected String getDisclaimerstring() throws IOException {

        InputStream input = getResources().openRawResource(
                R.raw.disclaimer);
        
        StringBuffer sBuffer = new StringBuffer();

        DataInputStream dataIO = new DataInputStream(input);
        String strLine = null;
        while ((strLine = dataIO.readLine()) != null) {
            sBuffer.append(strLine + "\n\n");
        }

        dataIO.close();
        input.close();
		return sBuffer.toString();
	}
		
	@Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so EasyTracker sees a matching start and stop for
        // this activity.
        EasyTracker.getInstance(this).activityStart(this);
    }
 
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
