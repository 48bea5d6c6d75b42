package com.norvatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Opens screens the way the app does: from the menu, through the intents the screens start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * The intent must name a component, as the app's own explicit intents do; setup() runs create,
	 * start and resume before returning.
	 */
	static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the given one asked for. */
	static Activity next(Activity from) throws Exception {
		// Taking the next started intent consumes it; null means the screen started nothing, and
		// then nothing is launched.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : launch(intent);
	}

	static Activity menu() {
		// Each call builds a new menu, so its create-time dialogs and analytics hit happen again.
		return Robolectric.buildActivity(menuActivity.class).setup().get();
	}

	/** Presses a menu button and opens the screen it starts. */
	static Activity open(int button) throws Exception {
		Activity menu = menu();
		menu.findViewById(button).performClick();
		return next(menu);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Presses Save, types the name into the dialog and confirms it. */
	static void saveAs(Activity a, String name) {
		click(a, R.id.btn_save);
		// The latest dialog is the one Save just opened; its view is the name field.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	/** Presses Help and gives the drawable that its dialog shows. */
	static int helpImage(Activity a) {
		click(a, R.id.btn_help);
		View layout = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// This relies on the help layout having the picture as its first child.
		ImageView image = (ImageView) ((LinearLayout) layout).getChildAt(0);
		// The resource id the drawable was loaded from, comparable with R.drawable values.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** Presses a dialog button; its listener runs once the main looper has handled the click. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
