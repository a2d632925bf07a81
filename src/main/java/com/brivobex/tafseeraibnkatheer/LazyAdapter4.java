/*
 * Inherits all of LazyAdapter's row building unchanged; the constructor only passes the activity
 * and list through.
 */
package com.brivobex.tafseeraibnkatheer;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/** A sura's favourite ayat, each with its sura under it. */
public class LazyAdapter4 extends LazyAdapter {

	public LazyAdapter4(Activity activity, ArrayList<HashMap<String, String>> data) {
		super(activity, data);
	}
}
