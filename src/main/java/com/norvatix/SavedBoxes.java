package com.norvatix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import adapters.ListAdapter;
import database.DatabaseHandler;

import java.util.List;

import models.SaveBoxModel;

/**
 * Lists the saved designs, newest first; a row opens it in ViewSavedBox.
 */
public class SavedBoxes extends Activity {

	DatabaseHandler db;
	ListView list;
	List<SaveBoxModel> boxes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.savedboxes);

		// One handler serves the activity; every onResume reads through it.
		db = new DatabaseHandler(this);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// boxes is the list handed to the adapter in onResume, so a row's position indexes the
			// same designs the list shows.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getApplicationContext(), ViewSavedBox.class);
				// The whole design travels as an extra, so ViewSavedBox shows it from the intent
				// rather than reading the database again.
				i.putExtra("boxSpec", boxes.get(position));
				startActivity(i);
			}
		});
	}

	// The list is read again each time the screen shows, so a design deleted in ViewSavedBox is gone.
	@Override
	public void onResume() {
		super.onResume();
		boxes = db.getAllBoxes();
		list.setAdapter(new ListAdapter(this, boxes));
	}
}
