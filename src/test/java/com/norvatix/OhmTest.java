/*
 * Exercises the three tabs of the Ohm calculator: the Simple tab's radio choices, the Advanced
 * tab's typed quantity and ohms, number output under a German default locale, and the Diagrams
 * list leading to SingleListItem. Each tab is launched on its own from the intent held by its tab
 * spec. This lets each tab's activity be tested apart from the host.
 */
package com.norvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import java.util.Locale;

public class OhmTest extends AppTest {

	/** Opens a tab of the Ohm Calculator by launching the intent of its tab spec, as the host does. */
	private Activity tab(String tag) throws Exception {
		TabActivity tabs = (TabActivity) open(R.id.btn_sealedbox);
		// getContentAsIntent gives the intent the spec was built with, and launch starts it as a
		// separate activity; each call also opens a fresh menu and host.
		return launch(shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent());
	}

	@Test
	public void simpleTabGivesParallelAndSeriesLoad() throws Exception {
		Activity simple = tab("Simple");
		assertEquals("Parallel - ", text(simple, R.id.amploadparallel));
		click(simple, R.id.rd_DualVC);
		click(simple, R.id.rd_impfour);
		// With coil type and impedance chosen but no sub count, the load shows only its label.
		assertEquals("Parallel - ", text(simple, R.id.amploadparallel));
		click(simple, R.id.rd_subtwo);
		// a dual 4 ohm coil is 2 ohms in parallel, 8 in series; two subs: 1 and 16 ohms
		assertEquals("Parallel - 1.0 ohms", text(simple, R.id.amploadparallel));
		assertEquals("Series - 16.0 ohms", text(simple, R.id.amploadseries));
		click(simple, R.id.rd_SingleVC);
		// Back to a single coil, with two 4 ohm subs still chosen: 4 / 2 = 2 in parallel and 4 x 2
		// = 8 in series.
		assertEquals("Parallel - 2.0 ohms", text(simple, R.id.amploadparallel));
		assertEquals("Series - 8.0 ohms", text(simple, R.id.amploadseries));
	}

	@Test
	public void advancedTabGivesLoadAsTheFieldsAreTyped() throws Exception {
		Activity advanced = tab("Advanced");
		type(advanced, R.id.et_subqty, "4");
		type(advanced, R.id.et_ohms, "2");
		// 2 ohms over 4 subs gives 2 / 4 = 0.5 in parallel and 2 x 4 = 8 in series, shown once
		// both fields hold numbers.
		assertEquals("0.5 Ohms", text(advanced, R.id.ptotal));
		assertEquals("8.0 Ohms", text(advanced, R.id.stotal));
	}

	@Test
	public void advancedTabTakesABareDotAndZeroSubs() throws Exception {
		Activity advanced = tab("Advanced");
		type(advanced, R.id.et_ohms, "4");
		type(advanced, R.id.et_subqty, ".");
		// A lone dot is not a number, so the result stays blank and the screen keeps running.
		assertEquals("", text(advanced, R.id.ptotal));
		// no subs: 4 / 0 is an open circuit in parallel and 0 ohms in series
		type(advanced, R.id.et_subqty, "0");
		// Double division by zero yields Infinity, which is printed as it is.
		assertEquals("Infinity Ohms", text(advanced, R.id.ptotal));
		assertEquals("0.0 Ohms", text(advanced, R.id.stotal));
	}

	@Test
	public void loadsWithAFractionShowInACommaLocale() throws Exception {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			// three 4 ohm subs: 4 / 3 = 1.33 ohms in parallel
			Activity simple = tab("Simple");
			click(simple, R.id.rd_SingleVC);
			click(simple, R.id.rd_impfour);
			click(simple, R.id.rd_subthree);
			// The result keeps a dot as the decimal separator even though the default locale uses
			// a comma.
			assertEquals("Parallel - 1.33 ohms", text(simple, R.id.amploadparallel));
			Activity advanced = tab("Advanced");
			type(advanced, R.id.et_subqty, "3");
			type(advanced, R.id.et_ohms, "4");
			assertEquals("1.33 Ohms", text(advanced, R.id.ptotal));
		} finally {
			// Restoring the locale in finally keeps later tests in the same JVM on their usual
			// default.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void diagramsTabOpensTheDiagramsOfAConfiguration() throws Exception {
		Activity diagrams = tab("Diagrams");
		ListView list = (ListView) diagrams.findViewById(R.id.list);
		String[] configurations = diagrams.getResources().getStringArray(R.array.wiring_diagrams);
		// Finding the row by its text keeps the test independent of the order in the string array.
		int row = java.util.Arrays.asList(configurations).indexOf("Dual 4 Ohm 2 Speaker");
		shadowOf(list).performItemClick(row);
		Activity item = next(diagrams);
		assertEquals(SingleListItem.class, item.getClass());
		assertEquals("", text(item, R.id.tv2));
		assertEquals("Dual 4 Ohm 2 Speaker parallel", text(item, R.id.tv3));
		assertEquals("Dual 4 Ohm 2 Speaker series parallel", text(item, R.id.tv4));
		assertEquals(R.drawable.dual_4_ohm_2_speaker_parallel, drawable(item, R.id.imageView3));
		assertEquals(R.drawable.dual_4_ohm_2_speaker_series_parallel, drawable(item, R.id.imageView4));
		assertNull(((ImageView) item.findViewById(R.id.imageView2)).getDrawable());
	}

	private static int drawable(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
