package com.zenvinor.sanguo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseManagerTest {

	@Test
	public void openDatabaseCopiesTheBundledFileAndCreatesTheTables() {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseManager.getInstance(context);
		// the app's data folder, which a device gives every installed package
		new File(DatabaseManager.databasesPath).getParentFile().mkdirs();
		assertNotNull(DatabaseManager.openDatabase(context));

		SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseManager.sqlitePath, null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' and name in"
				+ " ('dizi','skill','equ','chenghao','hunpo','koujue','kismet')", null);
		assertEquals(7, cursor.getCount());
		cursor.close();
		db.close();
	}
}
