/*
 * Runs the screens' reads and favourite writes on the database handle that open() stores in db.
 * Every query method uses that handle, so open() must come first, and close() ends it. Each
 * returned Cursor belongs to the caller to close, and values are passed as bound parameters rather
 * than joined into the SQL.
 */
package com.brivobex.tafseeraibnkatheer;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * The queries of the screens on the database that TempDatabaseHelper copies from the assets.
 * An aya row has the columns of table aya in order: 0 row key, 1 aya id, 2 sura id, 3 aya text,
 * 4 commentary, 5 heading, 6 the aya's number, 7 favourite flag.
 */
public class TempDatabaseAdapter {

	/**
	 * Left without ORDER BY so that callers can append more conditions before sorting.
	 */
	private static final String AYAT = "SELECT * FROM aya WHERE sura_id = ?";
	private final TempDatabaseHelper helper;
	private SQLiteDatabase db;

	public TempDatabaseAdapter(Context context) {
		helper = new TempDatabaseHelper(context);
	}

	/** Copies the database on first use, then opens it. */
	public TempDatabaseAdapter open() throws SQLException, IOException {
		helper.createDataBase();
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/** Every sura: column 0 its id, column 1 its name. */
	public Cursor Name_Poem() {
		return db.rawQuery("SELECT id, name FROM sura ORDER BY id", null);
	}

	/** The sura's aya rows, in the same order as Poemtable. */
	public Cursor Namepoem(int sura) {
		return Poemtable(sura);
	}

	public Cursor Poemtable(int sura) {
		// Sorted by the aya's number, so list positions follow the sura's order.
		return query(AYAT + " ORDER BY number", sura);
	}

	public Cursor Poemtable1(int ayaId) {
		return query("SELECT * FROM aya WHERE aya_id = ?", ayaId);
	}

	public void FavAdd(int ayaId) {
		setFavorite(ayaId, 1);
	}

	public void favdelete(int ayaId) {
		setFavorite(ayaId, 0);
	}

	/** Column 0: the id of each sura that holds a favourite, once each. */
	public Cursor Fav() {
		// DISTINCT means that two favourites in the first sura give the single row 1. An id with
		// no sura row is still returned.
		return db.rawQuery("SELECT DISTINCT sura_id FROM aya WHERE favorite = 1 ORDER BY sura_id", null);
	}

	/** The sura's row: column 0 its id, column 1 its name. */
	public Cursor favCheck(int sura) {
		return query("SELECT id, name FROM sura WHERE id = ?", sura);
	}

	public Cursor FavResult(int sura) {
		return query(AYAT + " AND favorite = 1 ORDER BY number", sura);
	}

	/** Ayat whose text holds text: column 0 the aya id, column 1 the aya text. */
	public Cursor Name_Res(String text) {
		// instr is a plain, case-sensitive substring test, so % and _ in text match literally,
		// unlike LIKE.
		return db.rawQuery("SELECT aya_id, text FROM aya WHERE instr(text, ?) > 0 ORDER BY _id",
				new String[] { text });
	}

	private Cursor query(String sql, int value) {
		return db.rawQuery(sql, new String[] { String.valueOf(value) });
	}

	private void setFavorite(int ayaId, int flag) {
		// An aya_id that matches no row updates nothing and raises no error.
		db.execSQL("UPDATE aya SET favorite = ? WHERE aya_id = ?", new Object[] { flag, ayaId });
	}
}
