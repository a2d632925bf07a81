/*
 * Adds nothing to LazyAdapter: rows show "title", with "Body" beneath only when the map holds that
 * key.
 */
package com.brivobex.tafseeraibnkatheer;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/** The favourites' sura list. */
public class LazyAdapter2 extends LazyAdapter {

	public LazyAdapter2(Activity activity, ArrayList<HashMap<String, String>> data) {
		super(activity, data);
	}
}
