/*
 * Behaves exactly as LazyAdapter; its rows are plain title text with an optional Body line.
 */
package com.brivobex.tafseeraibnkatheer;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/** A sura's ayat, each with its sura under it. */
public class LazyAdapter3 extends LazyAdapter {

	public LazyAdapter3(Activity activity, ArrayList<HashMap<String, String>> data) {
		super(activity, data);
	}
}
