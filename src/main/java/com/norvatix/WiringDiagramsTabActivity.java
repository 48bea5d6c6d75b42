package com.norvatix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Diagrams tab: lists the wiring configurations; a row opens SingleListItem with its diagrams.
 */
public class WiringDiagramsTabActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wiringdiagramstab);

		// Rows follow the order of the string array; tests find a row by its text, so reordering
		// the array changes no test.
		String[] configurations = getResources().getStringArray(R.array.wiring_diagrams);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, R.id.label, configurations));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's text names the configuration; SingleListItem turns it into drawable names.
				String product = (String) parent.getItemAtPosition(position);
				Intent i = new Intent(getApplicationContext(), SingleListItem.class);
				i.putExtra("product", product);
				startActivity(i);
			}
		});
	}
}
