/*
 * Opens the "Sqlite" database at version 1 through SQLiteOpenHelper. On first creation it builds
 * tables through SchemaCreator, and on create or upgrade it stores the handle in DatabaseManager's
 * shared static field.
 */
package com.zenvinor.sanguo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper class
 */
class DatabaseHelper extends SQLiteOpenHelper {

	private Context context;

	DatabaseHelper(Context context) {
		super(context, "Sqlite", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		new SchemaCreator(db, context).createTables(1);
		DatabaseManager.database = db;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		new SchemaCreator(db, context);
		DatabaseManager.database = db;
	}
}
