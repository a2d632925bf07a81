/*
 * Drives MainActivity under Robolectric as a user would, through options-menu items, list taps,
 * button clicks and Back. It then reads the action-bar title, list rows, WebView content, icon
 * visibility, toasts, share intents and the stored favourite flag. Every action helper idles the
 * main looper afterwards, so fragment transactions and posted work finish before the next check.
 * openAya and search always begin from the options menu, so a test can reach a screen from
 * wherever it is.
 */
package com.brivobex.tafseeraibnkatheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCompatibilityWalFlags;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each screen and action of the app, tapped through from MainActivity on the sample database. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static final String SURA1 = "الأولى";
	private static final List<String> SURAS = Arrays.asList(SURA1, "الثانية", "الثالثة");
	/**
	 * Headings carry the aya's number in brackets; FOUND's search rows show the aya text without
	 * it.
	 */
	private static final String HEAD1 = "بداية الكلام في النور والهدى (1)";
	private static final String BODY1 = "شرح الآية الأولى من السورة الأولى";
	private static final String HEAD2 = "والصبر مفتاح الفرج (2)";
	private static final String BODY2 = "شرح الآية الثانية من السورة الأولى";
	private static final String HEAD3 = "والعلم يرفع أهله (3)";
	private static final String BODY3 = "شرح الآية الثالثة من السورة الأولى";
	private static final List<String> FOUND = Arrays.asList("بداية الكلام في النور والهدى", "والقلب يعرف النور إذا رآه");
	private MainActivity activity;

	@Before
	public void launch() {
		// As on devices since Android 9, where the app's databases log ahead of writes.
		SQLiteCompatibilityWalFlags.init("legacy_compatibility_wal_enabled=true");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void resetWal() {
		// The WAL flag is static, so it is reset to keep it from reaching other tests.
		SQLiteCompatibilityWalFlags.reset();
	}

	@Test
	public void start() {
		System.out.println(title() + ": " + rows(R.id.title));
		assertEquals("القائمة الرئيسية", title());
		assertEquals(SURAS, rows(R.id.title));
	}

	@Test
	public void suraListsItsAyatWithTheSuraUnderEach() {
		tap(0);
		// The double space is part of the title the screen sets, and assertEquals needs it
		// exactly.
		assertEquals("آيات سورة  " + SURA1, title());
		// In a sura's ayat list the row titles are the commentary texts, and each body is the
		// sura's name.
		assertEquals(Arrays.asList(BODY1, BODY2, BODY3), rows(R.id.title));
		assertEquals(Arrays.asList("سورة " + SURA1, "سورة " + SURA1, "سورة " + SURA1), rows(R.id.body));
	}

	@Test
	public void ayaShowsItsCommentaryAndHeading() {
		openAya(0, 1);
		assertEquals("النص", title());
		assertShows(HEAD2, BODY2);
		assertFavouriteIcon(false);
	}

	@Test
	public void nextAndBackStepThroughTheSuraAndStopAtItsEnds() {
		openAya(0, 0);
		// Trace: at aya 1 back stays at 1, next twice reaches 3, next stays at 3, and back returns
		// to 2.
		click(R.id.img_pre);
		assertShows(HEAD1, BODY1);
		click(R.id.img_next);
		click(R.id.img_next);
		assertShows(HEAD3, BODY3);
		click(R.id.img_next);
		assertShows(HEAD3, BODY3);
		click(R.id.img_pre);
		assertShows(HEAD2, BODY2);
	}

	@Test
	public void zoomRaisesAndLowersTheTextOnEveryTextScreen() {
		openAya(0, 0);
		assertZoomSteps();
		click(R.id.img_addfav);
		menu(R.id.menu_fav);
		// The first tap opens the first sura in the favourites, the second opens its favourite
		// aya, added above.
		tap(0);
		tap(0);
		assertZoomSteps();
		// From the text screen filterText is absent, so search opens the search screen first.
		search("النور");
		tap(0);
		assertZoomSteps();
	}

	@Test
	public void shareSendsTheHeadingAndBodyShown() {
		openAya(0, 0);
		assertShares(HEAD1, BODY1);
		click(R.id.img_next);
		assertShares(HEAD2, BODY2);
	}

	@Test
	public void favouriteIsStoredAndShownWhenTheAyaIsOpenedAgain() {
		openAya(0, 0);
		click(R.id.img_addfav);
		assertFavouriteIcon(true);
		// flag reads the row from the database, so this checks the write and not only the icon;
		// 101 is the first sura's first aya.
		assertEquals(1, flag(101));
		// The icon follows the aya shown: the next aya is not a favourite, and going back shows
		// the icon again.
		click(R.id.img_next);
		assertFavouriteIcon(false);
		click(R.id.img_pre);
		assertFavouriteIcon(true);

		// Reopening through the menu builds the screen anew, so the icon must come from the stored
		// flag.
		openAya(0, 0);
		assertFavouriteIcon(true);
		click(R.id.img_removefav);
		assertFavouriteIcon(false);
		assertEquals(0, flag(101));
		openAya(0, 0);
		assertFavouriteIcon(false);
	}

	@Test
	public void favouritesListShowsTheSurasHoldingFavourites() {
		menu(R.id.menu_fav);
		assertEquals("عذرا لا يوجد مفضلة لديك  ...", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, view(R.id.imageView3).getVisibility());
		assertTrue(rows(R.id.title).isEmpty());

		openAya(0, 1);
		click(R.id.img_addfav);
		openAya(2, 0);
		click(R.id.img_addfav);
		// A favourite whose sura has no row is left out, and each row still opens its own sura.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("Alqurtube.sqlite").getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
		// sura_id 0 makes Fav() return a third id; the two-row list expected below shows that the
		// screen drops it.
		db.execSQL("INSERT INTO aya (aya_id, sura_id, text, tafseer, heading, number, favorite)"
				+ " VALUES (901, 0, x'', x'', x'', 1, 1)");
		db.close();
		menu(R.id.menu_fav);
		assertEquals("المفضلة", title());
		assertEquals(Arrays.asList(SURA1, "الثالثة"), rows(R.id.title));
		assertEquals(View.GONE, view(R.id.imageView3).getVisibility());
		// Position 1 must open the third sura, not the second, although an id was skipped.
		tap(1);
		assertEquals("آيات سورة  الثالثة", title());
		assertEquals(Arrays.asList("والقلب يعرف النور إذا رآه (1)"), rows(R.id.title));
	}

	@Test
	public void favouriteSuraListsItsFavouriteAyatAndOpensTheirText() {
		openAya(0, 0);
		click(R.id.img_addfav);
		click(R.id.img_next);
		click(R.id.img_next);
		click(R.id.img_addfav);
		menu(R.id.menu_fav);
		tap(0);
		assertEquals("آيات سورة  " + SURA1, title());
		assertEquals(Arrays.asList(HEAD1, HEAD3), rows(R.id.title));
		assertEquals(Arrays.asList("سورة " + SURA1, "سورة " + SURA1), rows(R.id.body));

		// Row 1 holds the second favourite, the first sura's third aya, 103.
		tap(1);
		assertShows(HEAD3, BODY3);
		assertFavouriteIcon(true);
		assertShares(HEAD3, BODY3);
		click(R.id.img_removefav);
		assertFavouriteIcon(false);
		assertEquals(0, flag(103));
		// Adding back right after removing shows that both writes work on the same screen.
		click(R.id.img_addfav);
		assertEquals(1, flag(103));
	}

	@Test
	public void searchMarksTheWordInTheAyatHoldingItAndOpensOne() {
		search("غائب");
		assertTrue(rows(R.id.title).isEmpty());

		search("النور");
		assertEquals(FOUND, rows(R.id.title));
		Spanned first = (Spanned) row(0, R.id.title).getText();
		ForegroundColorSpan[] red = first.getSpans(0, first.length(), ForegroundColorSpan.class);
		assertEquals(1, red.length);
		// 0xFFFF0000 is opaque red in ARGB; the single span must cover exactly the word.
		assertEquals(0xFFFF0000, red[0].getForegroundColor());
		assertEquals("النور", first.subSequence(first.getSpanStart(red[0]), first.getSpanEnd(red[0])).toString());

		tap(1);
		// A text screen reached from search names its own sura in txtSura.
		assertEquals("سورة الثالثة", ((TextView) view(R.id.txtSura)).getText().toString());
		assertShows("والقلب يعرف النور إذا رآه (1)", "شرح الآية الأولى من السورة الثالثة");
		assertFavouriteIcon(false);
		assertShares("والقلب يعرف النور إذا رآه (1)", "شرح الآية الأولى من السورة الثالثة");
		click(R.id.img_addfav);
		assertFavouriteIcon(true);
		assertEquals(1, flag(301));
	}

	@Test
	public void backFromATextScreenReturnsToItsList() {
		openAya(1, 1);
		// The first back pops the text screen, the second the ayat list.
		back();
		assertEquals("آيات سورة  الثانية", title());
		assertEquals(2, rows(R.id.title).size());
		back();
		assertEquals(SURAS, rows(R.id.title));

		search("النور");
		tap(0);
		// Back from a result keeps the search results listed.
		back();
		assertEquals(FOUND, rows(R.id.title));
	}

	private void openAya(int sura, int aya) {
		menu(R.id.menu_suras);
		tap(sura);
		tap(aya);
	}

	private void search(String word) {
		// Null means the search screen is not shown; otherwise the same screen is reused, as a
		// second search does.
		if (view(R.id.filterText) == null) {
			menu(R.id.menu_search);
		}
		((EditText) view(R.id.filterText)).setText(word);
		click(R.id.txtSearch);
	}

	private void assertShows(String heading, String body) {
		// contains rather than equals, because the loaded page may hold markup around the text.
		assertTrue(loaded(R.id.wVHead).contains(heading));
		assertTrue(loaded(R.id.wV).contains(body));
	}

	private void assertFavouriteIcon(boolean favourite) {
		assertEquals(favourite ? View.GONE : View.VISIBLE, view(R.id.img_addfav).getVisibility());
		assertEquals(favourite ? View.VISIBLE : View.GONE, view(R.id.img_removefav).getVisibility());
	}

	private void assertZoomSteps() {
		WebView wv = (WebView) view(R.id.wV);
		int zoom = wv.getSettings().getTextZoom();
		click(R.id.img_plus);
		// Steps of 10: for example, 100 becomes 110, then two minus clicks give 90.
		assertEquals(zoom + 10, wv.getSettings().getTextZoom());
		click(R.id.img_minus);
		click(R.id.img_minus);
		assertEquals(zoom - 10, wv.getSettings().getTextZoom());
	}

	private void assertShares(String heading, String body) {
		click(R.id.img_share);
		// getNextStartedActivity consumes the intent, so each call sees only its own share.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Heading and body are joined by a newline, a space and a newline.
		assertEquals(heading + "\n \n" + body, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** The aya's favourite flag as the database holds it. */
	private int flag(int ayaId) {
		TempDatabaseAdapter db = new TempDatabaseAdapter(activity);
		try {
			// A separate adapter on the same file. Column 7 is the favourite flag, and a missing
			// aya_id fails the moveToFirst check.
			Cursor c = db.open().Poemtable1(ayaId);
			assertTrue(c.moveToFirst());
			int flag = c.getInt(7);
			c.close();
			return flag;
		} catch (Exception e) {
			throw new AssertionError(e);
		} finally {
			db.close();
		}
	}

	private String title() {
		return activity.getActionBar().getTitle().toString();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	/** A list row's view as the list's adapter makes it. */
	private TextView row(int position, int id) {
		ListView list = (ListView) view(R.id.list);
		// Asks the adapter for a fresh row with no convertView, so the text read is what getView
		// writes for that position.
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
	}

	private List<String> rows(int id) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < ((ListView) view(R.id.list)).getCount(); i++) {
			rows.add(row(i, id).getText().toString());
		}
		return rows;
	}

	private String loaded(int id) {
		return shadowOf((WebView) view(id)).getLastLoadDataWithBaseURL().data;
	}

	private void tap(int position) {
		ListView list = (ListView) view(R.id.list);
		assertTrue(position < list.getCount());
		// The position doubles as the id, matching LazyAdapter's getItemId.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	private void click(int id) {
		assertTrue(view(id).performClick());
		idle();
	}

	private void menu(int id) {
		// Runs the item as a choice from the options panel, reaching onOptionsItemSelected; true
		// means it was handled.
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
		idle();
	}

	/** What Back does on a device; Robolectric's shadow of Activity.onBackPressed only finishes. */
	private void back() {
		// Immediate, so the earlier fragment is back before the next lookup; true proves an entry
		// was on the stack.
		assertTrue(activity.getFragmentManager().popBackStackImmediate());
		idle();
	}

	private void idle() {
		// Runs everything queued on the main looper, including fragment commits.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
