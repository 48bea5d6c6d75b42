/*
 * Shows a list of SaveBoxModel entries, one row each, by inflating the listitemsingle layout. The
 * constructor's list goes both to ArrayAdapter and to getView, so the count and the rows come from
 * the same items.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvatix.R;

import java.util.List;

import models.SaveBoxModel;

public class ListAdapter extends ArrayAdapter<SaveBoxModel> {
	private final Activity context;
	private List<SaveBoxModel> cutsheets;
	
	public ListAdapter(Activity context,  List<SaveBoxModel>cutsheets) {
		  super(context, R.layout.listitemsingle, cutsheets);
		  this.context = context;
		  this.cutsheets = cutsheets;
		  
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView=context.getLayoutInflater().inflate(R.layout.listitemsingle, null,true);

		TextView txtTitle = (TextView) rowView.findViewById(R.id.text);
		TextView txtName = (TextView) rowView.findViewById(R.id.name);
		
		SaveBoxModel cutsheet = cutsheets.get(position);
		
		// append adds the values after any text the layout already gives these views.
		txtName.append(cutsheet.getName());
		txtTitle.append(cutsheet.getBoxType());  
	return rowView;
	}
}
