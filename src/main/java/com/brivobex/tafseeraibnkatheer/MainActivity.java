/*
 * Hosts every screen as a fragment in frame_container and switches among the three top-level lists
 * from the options menu. Each menu choice builds a new fragment and replaces the current one
 * through a back-stacked transaction, so Back walks through earlier screens before it leaves.
 */
package com.brivobex.tafseeraibnkatheer;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The start: shows the sura list in frame_container, and its options menu opens the sura list,
 * the favourites and the search there.
 */
public class MainActivity extends Activity {

	/** 1 while a top-level list is shown, 2 once one of its rows is opened; the fragments set it. */
	static int chk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Only on a fresh start; after a restore the fragment manager has already put back the
		// shown fragment, which this would replace.
		if (savedInstanceState == null) {
			// Not added to the back stack, so Back from this first list leaves the activity.
			getFragmentManager().beginTransaction().replace(R.id.frame_container, new Name_Fragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Fragment newFragment;
		// Each choice builds a new fragment, even when the same list is already shown.
		switch (item.getItemId()) {
		case R.id.menu_suras:
			newFragment = new Name_Fragment();
			break;
		case R.id.menu_fav:
			newFragment = new Fav_Fragment();
			break;
		case R.id.menu_search:
			newFragment = new Search_Fragment();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Like the fragments' own transactions, so that Back returns to the screen before.
		getFragmentManager().beginTransaction().replace(R.id.frame_container, newFragment, null).addToBackStack(null).commit();
		return true;
	}
}
