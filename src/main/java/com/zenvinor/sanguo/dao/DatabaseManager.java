/*
 * Holds one process-wide SQLite handle in a static field that DatabaseHelper and every DAO using
 * this singleton share. The handle is opened lazily for reads or writes and nulled on close, so
 * the next call reopens it. getInstance must run first: it creates the helper and rebuilds the
 * package-based file paths from the caller's context. openDatabase seeds the database file from a
 * bundled raw resource. The insert, query, update and delete wrappers take their where strings as
 * literal SQL with no bound arguments.
 */
package com.zenvinor.sanguo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.zenvinor.sanguo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Database utility class
 * 
 */
public class DatabaseManager {

	private static final byte[] lock = new byte[0];

	public static String packageName = "com.zenvinor.sanguo.DK";

	/**
	 * Until getInstance runs, this and sqlitePath use the hard-coded package name; with a data
	 * directory of "/data" the result reads "/data/data/<package>/databases".
	 */
	public static String databasesPath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ packageName + "/databases";

	public static String sqlitePath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ packageName + "/databases/Sqlite";

	private DatabaseHelper helper;

	/**
	 * Shared handle: DatabaseHelper also assigns it, and each wrapper below opens it when it is
	 * null.
	 */
	static SQLiteDatabase database;

	private static DatabaseManager instance;

	private DatabaseManager(Context context) {
		helper = new DatabaseHelper(context);
	}

	public static void createTables(Context context) {

		new SchemaCreator(database, context).createTables(1);
	}

	public static DatabaseManager getInstance(Context context) {
		if (instance == null) {
			synchronized ("Sqlite") {
				instance = new DatabaseManager(context);
			}
		}
		// The paths are rebuilt on every call, not only the first, so they follow whichever
		// context was passed last.
		packageName = context.getPackageName();
		databasesPath = "/data"
				+ Environment.getDataDirectory().getAbsolutePath() + "/"
				+ packageName + "/databases";
		sqlitePath = "/data"
				+ Environment.getDataDirectory().getAbsolutePath() + "/"
				+ packageName + "/databases/Sqlite";

		return instance;
	}

	public static SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase result = null;
		File destDir = new File(databasesPath);
		if (!destDir.exists()) {
			destDir.mkdir();
		}
		File file = new File(destDir, "Sqlite");
		try {
			if (file != null && !file.exists()) {
				file.createNewFile();
			}
			// Each call overwrites the Sqlite file with the whole bundled raw resource, copying up
			// to 1024 bytes per read until read returns no more.
			InputStream is = context.getResources().openRawResource(
					R.raw.sanguo_db_1);
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int count = 0;
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
			database = SQLiteDatabase.openOrCreateDatabase(sqlitePath, null);

			// createTables runs on the freshly copied file before the finally block closes the
			// handle.
			createTables(context);
			// the returned reference is closed by the finally block below
			return database;
		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
			return result;
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
			return result;
		}finally{
			if (database != null) {
				database.close();
				database = null;
			}
		}
	}

	/** insert operation */
	public long insert(String tableName, ContentValues values) {

		if (database == null) {
			openWritable();
		}
		return database.insert(tableName, null, values);
	}

	/** query operation */
	public Cursor query(String tableName, String columns[], String where,
			String orderBy) {

		if (database == null) {
			openReadable();
		}

		// Both query wrappers pass distinct=true; this one also moves the cursor to its first row,
		// so callers can read columns at once without calling moveToFirst.
		Cursor cursor = database.query(true, tableName, columns, where, null,
				null, null, orderBy, null);

		if (cursor != null) {
			cursor.moveToFirst();
		}

		return cursor;
	}

	public void beginTransaction() {
		getDatabase().beginTransaction();
	}

	/** check if table exists */
	public boolean tableExists(String tableName) {

		// The table counts as existing only when its first row's first column is a positive
		// integer; an empty table, a missing table or any query error gives false.
		Cursor cursor = null;
		boolean result = false;

		if (tableName != null) {
			try {
				cursor = helper
						.getReadableDatabase()
						.rawQuery(
								"select * from " + tableName.trim().toString(),
								null);
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						result = true;
					}
				}
				cursor.close();
			} catch (Exception e) {
				result = false;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return result;
	}

	/** update operation */
	public boolean update(String tableName, ContentValues values, String where) {

		if (database == null) {
			openWritable();
		}

		long count = database.update(tableName, values, where, null);

		// True when at least one row changed, so a where that matches nothing reports false.
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/** delete operation */
	public boolean delete(String tableName, String where) {

		if (database == null) {
			openWritable();
		}

		long count = database.delete(tableName, where, null);

		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/** query operation */
	public Cursor queryDistinct(String tableName, String columns[],
			String where, String orderBy) {

		if (database == null) {
			openReadable();
		}

		Cursor cursor = database.query(true, tableName, columns, where, null,
				null, null, orderBy, null);
		return cursor;
	}

	/**
	 * Does nothing while no handle is open; beginTransaction opens one.
	 */
	public void commitTransaction() {
		if (database != null) {
			database.setTransactionSuccessful();
			database.endTransaction();
		}
	}

	public void openReadable() {
		database = helper.getReadableDatabase();
	}

	public void openWritable() {
		database = helper.getWritableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		if (database == null) {
			openWritable();
		}
		return database;
	}

	/**
	 * Closing the helper and the shared handle affects every DAO at once, since they all share
	 * this instance and field.
	 */
	public void close() {
		if (helper != null) {
			helper.close();
		}
		if (database != null) {
			database.close();
			database = null;
		}
	}

	public void clearAllTables() {
		// Makes sure the shared handle is open before execSQL; each table is emptied only when
		// tableExists reports it holds data.
		getDatabase();
		if (tableExists("dizi"))
			database.execSQL("delete from dizi");

		if (tableExists("skill"))
			database.execSQL("delete from skill");

		if (tableExists("equ"))
			database.execSQL("delete from equ");

		if (tableExists("chenghao"))
			database.execSQL("delete from chenghao");

		if (tableExists("hunpo"))
			database.execSQL("delete from hunpo");

		if (tableExists("koujue"))
			database.execSQL("delete from koujue");

		if (tableExists("kismet"))
			database.execSQL("delete from kismet");
	}
}
