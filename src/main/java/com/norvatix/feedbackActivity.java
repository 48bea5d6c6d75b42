/*
 * Builds a send intent from the subject and message fields when Send is pressed, then shows the
 * system chooser so the user picks which mail app sends it.
 */
package com.norvatix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Feedback screen: the subject and message typed here are handed to the user's mail app.
 */
public class feedbackActivity extends Activity {

	EditText editTextSubject, editTextMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		editTextSubject = (EditText) findViewById(R.id.editTextSubject);
		editTextMessage = (EditText) findViewById(R.id.editTextMessage);
		Button buttonSend = (Button) findViewById(R.id.buttonSend);

		buttonSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL takes a String array, even for a single recipient.
				email.putExtra(Intent.EXTRA_EMAIL, new String[] { "YOUR_EMAIL@example.com" });
				// The field texts are read when Send is pressed, so the latest typed text goes
				// into the mail.
				email.putExtra(Intent.EXTRA_SUBJECT, editTextSubject.getText().toString());
				email.putExtra(Intent.EXTRA_TEXT, editTextMessage.getText().toString());
				// message/rfc822 narrows the chooser to mail apps.
				email.setType("message/rfc822");
				// createChooser wraps the send intent in an ACTION_CHOOSER intent that carries it
				// in EXTRA_INTENT.
				startActivity(Intent.createChooser(email, "Choose an Email client :"));
			}
		});
	}
}
