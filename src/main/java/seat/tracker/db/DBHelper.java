/*
 * Gives a single shared instance that copies a prebuilt SQLite file from the app's assets into the
 * databases folder on first run and then answers read queries against it. The constructor first
 * opens the helper's own database. createDataBase then copies the asset over that file unless a
 * SharedPreferences flag says a copy has already been made, and openDataBase opens the copied file
 * read-write as the connection the query methods use. getAirlines, getQuestions and getAirports
 * each build a select statement into the shared query builder and read the shared cursor into a
 * list. Each returns null on an SQLiteException.
 */
package seat.tracker.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.preference.PreferenceManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import seat.tracker.entities.Airport;
import seat.tracker.entities.Question;

public class DBHelper {
	private Context context;
	/**
	 * Created on the first getInstance call with the context given then. Later calls return it
	 * whatever context they pass.
	 */
	public static DBHelper dbHelper = null;
	/**
	 * copyDataBase writes to this path and openDataBase opens it, so it must be where
	 * SQLiteOpenHelper puts DATABASE_NAME for this package.
	 */
	private final String DATABASE_PATH = "/data/data/seat.tracker/databases/";
	private final String DATABASE_NAME = "seat_tracker.sqlite";
	/**
	 * Passed to OpenHelper. Its onUpgrade is empty, so raising this number does not change the
	 * schema.
	 */
	private static final int DATABASE_VERSION = 1;
	private SQLiteDatabase database = null;
	OpenHelper openHelper = null;

	StringBuilder query = null;
	Cursor cursor = null;

	private DBHelper(Context context) {
		this.context = context;

		openHelper = new OpenHelper(this.context);
		// Opening through the helper creates the database file in the databases folder.
		// openDataBase later replaces this connection.
		this.database = openHelper.getWritableDatabase();

		// The copy must come before the open so that the final connection sees the asset's tables.
		// A copy failure is thrown as an Error, which this IOException catch does not handle.
		try {
			createDataBase();
			openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static DBHelper getInstance(Context context) {
		if (dbHelper == null)
			dbHelper = new DBHelper(context);

		return dbHelper;
	}

	/**
	 * Replaces the database field with a new read-write connection to the file at the fixed path.
	 * All the query methods go through this connection.
	 */
	public void openDataBase() throws SQLException {
		// Open the database
		String myPath = DATABASE_PATH + DATABASE_NAME;
		database = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	public void createDataBase() throws IOException {
		// Opening the helper makes sure the file and its folder exist before copyDataBase writes
		// the output stream there.
		openHelper.getReadableDatabase();
		// The helper's connection to the empty file is closed before the file is overwritten.
		openHelper.close();

		// The flag lives in the default shared preferences. Once it is set, the asset is never
		// copied again. If the preferences are cleared, the asset is copied again over the
		// existing file.
		if (!getDBAlreadyCopiedToDeviceOnceFlag(context)) {
			try {
				copyDataBase();
				setDBAlreadyCopiedToDeviceOnceFlag(context);
			} catch (IOException e) {
				e.printStackTrace();
				// An Error is thrown instead of continuing, so the app stops rather than running
				// against a database without the asset's tables.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Opens the file read-write to test whether it exists. An SQLiteException counts as absent,
	 * and any connection it opened is closed before returning.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DATABASE_PATH + DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {

			// database doesn't exist yet.

		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}

	// Copies your database from your local assets-folder to the just
	// created empty database in the system folder, from where it
	// can be accessed and handled. This is done by transfering
	// bytestream.
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DATABASE_NAME);

		// Path to the just created empty db
		String outFileName = DATABASE_PATH + DATABASE_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the
		// outputfile
		byte[] buffer = new byte[1024];
		// Copies in 1024-byte chunks until read reports no more bytes. For example, a 2500-byte
		// asset is written as 1024, 1024 and 452 bytes.
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void setDBAlreadyCopiedToDeviceOnceFlag(Context ctx) {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctx);

		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("isDBAlreadyCopiedToDeviceOnce", true);

		// commit writes the flag synchronously, so it is stored before the constructor goes on to
		// openDataBase.
		editor.commit();

	}

	// Get isDBAlreadyCopiedToDeviceOnceFlag from the default Shared Preferences
	public boolean getDBAlreadyCopiedToDeviceOnceFlag(Context ctx) {
		// The default is false, so a fresh install always triggers the copy.
		boolean isDBAlreadyCopiedToDeviceOnce = PreferenceManager
				.getDefaultSharedPreferences(ctx).getBoolean(
						"isDBAlreadyCopiedToDeviceOnce", false);
		return isDBAlreadyCopiedToDeviceOnce;

	}

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// Functions
	// ///////////////////////////////////////////////////////////////////////////////////////////

	public ArrayList<String> getAirlines() {
		ArrayList<String> airlines = new ArrayList<String>();
		try {
			query = new StringBuilder();
			query.append("select * from ");
			query.append(AirlinesTable.TABLE_NAME);

			cursor = database.rawQuery(query.toString(), null);
			// On an empty table moveToFirst returns false and an empty list is returned. A null
			// return means the query itself failed.
			if (cursor.moveToFirst()) {
				do {
					airlines.add(cursor.getString(cursor
							.getColumnIndex(AirlinesTable.NAME)));
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (SQLiteException e) {
			airlines = null;
			e.printStackTrace();
		}

		return airlines;
	}

	public ArrayList<Question> getQuestions() {
		ArrayList<Question> questions = new ArrayList<Question>();
		try {
			query = new StringBuilder();
			query.append("select * from ");
			query.append(QuestionsTable.TABLE_NAME);

			cursor = database.rawQuery(query.toString(), null);
			if (cursor.moveToFirst()) {
				do {
					Question q = new Question();
					q.question = cursor.getString(cursor
							.getColumnIndex(QuestionsTable.QUESTION));
					// Answers are not read from the table. Every question starts at "0", the code
					// QuestionsAdapter treats as unanswered.
					q.answer = String.valueOf(0);
					questions.add(q);
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (SQLiteException e) {
			questions = null;
			e.printStackTrace();
		}

		return questions;
	}

	public ArrayList<Airport> getAirports(String queryStr) {
		ArrayList<Airport> airports = new ArrayList<Airport>();
		try {
			query = new StringBuilder();
			query.append("select * from ");
			query.append(AirportsTable.TABLE_NAME);
			query.append(" where " + AirportsTable.NAME + " like ? or "
					+ AirportsTable.CODE + " like ?");

			// search text is bound as an argument, not concatenated into the SQL
			String pattern = "%" + queryStr + "%";
			cursor = database.rawQuery(query.toString(), new String[] {
					pattern, pattern });
			if (cursor.moveToFirst()) {
				do {
					Airport a = new Airport();
					a.name = cursor.getString(cursor
							.getColumnIndex(AirportsTable.NAME));
					a.code = cursor.getString(cursor
							.getColumnIndex(AirportsTable.CODE));
					airports.add(a);
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (SQLiteException e) {
			airports = null;
			e.printStackTrace();
		}

		return airports;
	}

	// /////////////////////////////////////////////////////////////////////////////////
	private class OpenHelper extends SQLiteOpenHelper {
		SQLiteStatement insertStmt;

		public OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
