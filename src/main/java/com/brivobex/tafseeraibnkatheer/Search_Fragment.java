/*
 * Runs a text search and shows the results in a list. When the search button is pressed, it opens
 * a database adapter and runs a query on the entered text. Each result becomes a list row with the
 * matched text wrapped in red font markup, and each row's integer id is kept in a parallel list.
 * Tapping a row sends that id to LastSearch_Fragment, which replaces the frame container and is
 * added to the back stack.
 */
package com.brivobex.tafseeraibnkatheer;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class Search_Fragment extends Fragment {
	ListView list;
	LazyAdapter5 adapter;
	/**
	 * The adapter reads this list, and the search handler clears and refills it on every search.
	 */
	ArrayList<HashMap<String, String>> mainlist = new ArrayList<HashMap<String, String>>();
	static final String KEY_TITLE = "title";
	static final String KEY_ADD = "Name";
	private Button SButton;
	private EditText SText;
	TempDatabaseAdapter db;
	/**
	 * Holds column 0 of each result row, in the same order as mainlist, so a tapped list position
	 * maps to its row id.
	 */
	private ArrayList<Integer> items;

	private ListView mainListView;
	private ArrayAdapter<String> listAdapter;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.search_fragment, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// ADS
				AdView mAdView = getActivity().findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);

		// Sets the shared MainActivity.chk flag to 1 for this screen; a row click sets it to 2.
		MainActivity.chk = 1;

		// get the listview
		mainListView = getActivity().findViewById(R.id.list);

		ListView list = getActivity().findViewById(R.id.list);
		// buttons
		SButton = getActivity().findViewById(R.id.txtSearch);
		SText = getActivity().findViewById(R.id.filterText);

		LazyAdapter5 adapter = new LazyAdapter5(getActivity(), mainlist);
		list.setAdapter(adapter);

		// listening to single listitem on click
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MainActivity.chk = 2;
				Fragment newFragment = new LastSearch_Fragment();
				Bundle args = new Bundle();
				// The position indexes items correctly because each loop step appends to items and
				// mainlist together.
				args.putInt("id", items.get(position));

				newFragment.setArguments(args);
				FragmentManager fragmentManager = getFragmentManager();
				// Adding the transaction to the back stack lets the back button return to this
				// search list.
				fragmentManager.beginTransaction()
						.replace(R.id.frame_container, newFragment, null)
						.addToBackStack(null).commit();
			}
		});
		// search button
		SButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				db = new TempDatabaseAdapter(getActivity());

				try {
					db.open();

				} catch (SQLException sqle) {
					Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);
				} catch (IOException sqle) {
					Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", sqle);
				}

				// Clear the Listview before add items in it
				Cursor c = db.Name_Res(SText.getText().toString());
				items = new ArrayList<Integer>();
				items.clear();
				// Without this clear, results from earlier searches would build up in the list.
				mainlist.clear();
				if (c.moveToFirst()) {
					do {
						HashMap<String, String> map = new HashMap<String, String>();

						byte[] blob1 = c.getBlob(1);
						// Column 1 is read as bytes and decoded with the platform's default
						// charset.
						String str = new String(blob1);

						// String.replace wraps every exact, case-sensitive occurrence; for
						// example, searching "ab" in "xaby" gives "x<font
						// color='#FF0000'>ab</font>y".
						String newWord = str.replace(SText.getText()
								.toString(), "<font color='#FF0000'>" + SText.getText()
												.toString()
										+ "</font>");

						// adding each child node to HashMap key => value
						map.put(KEY_TITLE, newWord);

						// adding HashList to ArrayList
						mainlist.add(map);
						items.add(c.getInt(0));

					} while (c.moveToNext());
				}
				c.close();
				db.close();

				ListView list = getActivity().findViewById(R.id.list);

				// add items in Listview
				LazyAdapter5 adapter = new LazyAdapter5(getActivity(),
						mainlist);
				// A new adapter over the refilled mainlist is set, so the view shows only the new
				// results.
				mainListView.setAdapter(adapter);
			}
		});

	}

	public void setTitle(CharSequence title) {
		// The title is set on the hosting activity's action bar, not on the fragment.
		getActivity().getActionBar().setTitle(title);
	}
}
