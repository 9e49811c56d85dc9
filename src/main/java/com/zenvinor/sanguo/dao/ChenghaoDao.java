package com.zenvinor.sanguo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.ChenghaoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the chenghao table: the group's titles.
 */
public class ChenghaoDao {
	private DatabaseManager dbManager = null;

	public ChenghaoDao(Context context) {
		dbManager = DatabaseManager.getInstance(context);
	}

	/**
	 * The whole batch is inserted in one transaction. A null or empty list does nothing.
	 */
	public void insertAll(List titles) {
		if (titles == null || titles.size() <= 0)
			return;
		dbManager.beginTransaction();
		for (int i = 0; i < titles.size(); i++) {
			ChenghaoInfo c = (ChenghaoInfo) titles.get(i);
			ContentValues cv = new ContentValues();
			cv.put("TitleID", c.titleId);
			cv.put("TitleName", c.titleName);
			cv.put("NowLevel", c.nowLevel);
			cv.put("GetVIG", c.getVig);
			cv.put("UpgradeCON", c.upgradeCon);
			cv.put("UpgradeVIG", c.upgradeVig);
			dbManager.insert("chenghao", cv);
		}
		dbManager.commitTransaction();
	}

	/** Every title in the order it was stored. */
	public List queryAll() {
		List list = new ArrayList();
		Cursor cursor = dbManager.getDatabase().rawQuery("select TitleID,TitleName,NowLevel,GetVIG,UpgradeCON,UpgradeVIG from chenghao order by _id", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ChenghaoInfo c = new ChenghaoInfo();
			c.titleId = cursor.getString(0);
			c.titleName = cursor.getString(1);
			c.nowLevel = cursor.getString(2);
			c.getVig = cursor.getString(3);
			c.upgradeCon = cursor.getString(4);
			c.upgradeVig = cursor.getString(5);
			list.add(c);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
}
