/*
 * Creates the game's SQLite database on its first open and reads from it afterwards. onCreate
 * builds the score table and seeds a '0' row, then builds the question table and fills it from
 * assets/soal.csv, one row per line. getSkor returns the scores with the highest first. The three
 * public question getters each pass a fixed level (1, 2 or 3) to getQuestions, which returns that
 * level's rows in insertion order.
 */
package com.obnezo.tebakayat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the game's database: the saved scores (tblskor) and the questions (tblsoal), which are
 * loaded from assets/soal.csv when the database is created.
 */
public class DbHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "tebakayat.db";
	private static final int DATABASE_VERSION = 1;
	private final Context context;

	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs onCreate only when the database file has no version yet, so both
		// the seed row and the CSV load happen once per install.
		db.execSQL("CREATE TABLE tblskor (_id INTEGER PRIMARY KEY AUTOINCREMENT, nama TEXT, skor INTEGER)");
		// The '0' row is always there, so the best score is 0 before anything is saved.
		simpanskor("0", "0", db);
		db.execSQL("CREATE TABLE tblsoal (_id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, "
				+ "soal TEXT, opta TEXT, optb TEXT, optc TEXT, optd TEXT, jawaban TEXT)");
		// Each line: level;image path;option A;option B;option C;option D;answer
		String[] kolom = { "level", "soal", "opta", "optb", "optc", "optd", "jawaban" };
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("soal.csv"), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				// Every line needs at least seven ';'-separated fields, or isi[i] throws; fields
				// past the seventh are ignored.
				String[] isi = line.split(";");
				ContentValues values = new ContentValues();
				for (int i = 0; i < kolom.length; i++) {
					// Values go in as text; the INTEGER affinity of level turns "2" into 2, so the
					// level filter in getQuestions matches.
					values.put(kolom[i], isi[i]);
				}
				db.insert("tblsoal", null, values);
			}
			in.close();
		} catch (IOException e) {
			// The unchecked exception escapes onCreate, so the create transaction is not committed
			// and the next open runs onCreate again.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openDB() {
		// Opening for writing is what triggers onCreate on the first run, so the file and both
		// tables exist after this call.
		getWritableDatabase();
	}

	public void simpanskor(String skor, String nama, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("nama", nama);
		// Score arrives as text but the column's INTEGER affinity stores "130" as 130, so ORDER BY
		// skor sorts numerically: 180 comes before 45.
		values.put("skor", skor);
		db.insert("tblskor", null, values);
	}

	/** @return every saved score, best first */
	public List<Skor> getSkor() {
		List<Skor> skorList = new ArrayList<Skor>();
		// Index 0 of the result is the best score, and the seeded 0 row sorts last unless a
		// negative score is saved.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT skor, nama FROM tblskor ORDER BY skor DESC", null);
		while (cursor.moveToNext()) {
			skorList.add(new Skor(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		return skorList;
	}

	public List<Question> getAllQuestions() {
		return getQuestions(1);
	}

	public List<Question> getAllQuestionsSedang() {
		return getQuestions(2);
	}

	public List<Question> getAllQuestionsSulit() {
		return getQuestions(3);
	}

	private List<Question> getQuestions(int level) {
		List<Question> quesList = new ArrayList<Question>();
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT soal, opta, optb, optc, optd, jawaban FROM tblsoal WHERE level = ? ORDER BY _id",
				new String[] { String.valueOf(level) });
		while (cursor.moveToNext()) {
			// Column order matches the Question constructor: image path, options A to D, then
			// answer.
			quesList.add(new Question(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4), cursor.getString(5)));
		}
		cursor.close();
		return quesList;
	}
}
