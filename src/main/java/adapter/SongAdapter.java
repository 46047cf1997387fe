/*
 * Backs a list view with rows built from a list of string maps, one map per row, whose "title",
 * "artist" and "duration" values fill the row's three text views. Count and items are read from
 * the held list on every call, so the list's current size always decides how many rows show.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import car.engine.accelerate.simulator.sounds.R;

/**
 * Shows each entry's title, artist and duration. The list is shared with its owner, so entries
 * added later are counted too.
 */
public class SongAdapter extends BaseAdapter {

	private final ArrayList<HashMap<String, String>> data;
	private final LayoutInflater inflater;

	public SongAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.data = data;
		inflater = activity.getLayoutInflater();
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row is reused as it is; only a null convertView inflates list_row, with
		// attachToRoot false because the list view attaches rows itself.
		if (row == null)
			row = inflater.inflate(R.layout.list_row, parent, false);

		// Every field is set again on each call, so a reused row never keeps text from the entry
		// it showed before.
		HashMap<String, String> song = data.get(position);
		((TextView) row.findViewById(R.id.title)).setText(song.get("title"));
		((TextView) row.findViewById(R.id.artist)).setText(song.get("artist"));
		((TextView) row.findViewById(R.id.duration)).setText(song.get("duration"));
		return row;
	}
}
