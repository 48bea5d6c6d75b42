/*
 * Checks the main menu: the screen each button opens, the donate and disclaimer buttons, the
 * notice dialog shown on start, the mail intent built by feedback, and the screen hit logged on
 * start. Every test builds its own menu activity. Anything a second menu shows differently
 * therefore comes from state kept outside the activity.
 */
package com.norvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

public class MenuTest extends AppTest {

	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		int[] buttons = { R.id.btn_ventedBox, R.id.btn_volumeCalculator, R.id.btn_wedgebox, R.id.btn_sealedbox,
				R.id.btn_portCalc, R.id.btn_savedfiles, R.id.btn_deals, R.id.btn_feedback };
		// screens[i] is the class that buttons[i] must open; the sealed box button leads to the
		// tab host that the Ohm tests use.
		Class<?>[] screens = { VentedActivity.class, BoxVolumeCalculator.class, WedgeActivity.class,
				btcTableLayoutActivity.class, PortActivity.class, SavedBoxes.class, Adverts.class, feedbackActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(screens[i], open(buttons[i]).getClass());
		}
	}

	@Test
	public void donateHandsThePayPalLinkToABrowser() {
		Activity menu = menu();
		click(menu, R.id.btn_donate);
		// Robolectric records the started intent instead of resolving it, so no browser is needed.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getData().toString().startsWith("https://www.paypal.com/cgi-bin/webscr"));
	}

	@Test
	public void disclaimerShowsEachLineFollowedByABlankLine() throws Exception {
		Activity menu = menu();
		click(menu, R.id.btn_disc);
		StringBuilder expected = new StringBuilder();
		// The path is relative to the working directory, so this test must run from the project
		// root.
		for (String line : Files.readAllLines(Paths.get("src/main/res/raw/disclaimer.txt"))) {
			expected.append(line).append("\n\n");
		}
		assertEquals(expected.toString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void noticeShowsUntilOkIsPressed() {
		menu();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(notice).getTitle().toString());
		press(notice, DialogInterface.BUTTON_POSITIVE);

		menu();
		// The second menu shows no new dialog, so the latest one is still the first notice; the OK
		// press is remembered beyond that activity.
		assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void feedbackHandsSubjectAndMessageToAMailApp() throws Exception {
		Activity feedback = open(R.id.btn_feedback);
		type(feedback, R.id.editTextSubject, "Port sizes");
		type(feedback, R.id.editTextMessage, "Works well");
		click(feedback, R.id.buttonSend);

		Intent chooser = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual mail intent as its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Port sizes", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Works well", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void screenHitsReachTheAnalyticsStandIn() {
		menu();
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv3")) {
			// The flag stays true once any message under that tag names the menu screen.
			logged |= item.msg.contains("&cd=Menu Screen");
		}
		assertTrue(logged);
	}
}
