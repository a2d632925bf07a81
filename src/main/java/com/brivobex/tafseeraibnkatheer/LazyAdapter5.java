/*
 * Renders each row's title as HTML by overriding title(), so markup in the string becomes styled
 * spans. The Body line is handled as in LazyAdapter.
 */
package com.brivobex.tafseeraibnkatheer;

import android.app.Activity;
import android.text.Html;

import java.util.ArrayList;
import java.util.HashMap;

/** The search results, whose titles carry the match's font markup, shown as formatted text. */
public class LazyAdapter5 extends LazyAdapter {

	public LazyAdapter5(Activity activity, ArrayList<HashMap<String, String>> data) {
		super(activity, data);
	}

	@Override
	CharSequence title(String title) {
		return Html.fromHtml(title);
	}
}
