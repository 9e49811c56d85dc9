package com.zenvinor.sanguo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.HunPoInfo;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the hunpo table: how many souls of each general the group holds. Queries join
 * dizi_base as d, so an order such as "d.GenRank desc,h.SoulCount desc" can use the base rank.
 */
public class SoulDao {
	private DatabaseManager dbManager = null;

	public SoulDao(Context context) {
		dbManager = DatabaseManager.getInstance(context);
	}

	/**
	 * order is put into the SQL as written and defaults to h._id.
	 */
	public List queryAllOrdered(String order) {
		List list = new ArrayList();
		Cursor cursor = dbManager.getDatabase().rawQuery("select h.[SoulGenID],h.[GenName],h.[GenRank],h.[SoulCount],h.[SkillID] from hunpo h left join dizi_base d on h.[SoulGenID] = d.[GenId] order by "
				+ (order == null ? "h._id" : order), null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			HunPoInfo h = new HunPoInfo();
			h.soulGenId = cursor.getString(0);
			h.genName = cursor.getString(1);
			h.genRank = cursor.getString(2);
			h.soulCount = "" + cursor.getInt(3);
			h.skillId = cursor.getString(4);
			list.add(h);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public List querySoulList(String order) {
		return queryAllOrdered(order);
	}

	public void insertSoul(HunPoInfo h) {
		ContentValues cv = new ContentValues();
		cv.put("SoulGenID", h.soulGenId);
		cv.put("GenName", h.genName);
		cv.put("GenRank", h.genRank);
		cv.put("SoulCount", Integer.valueOf(h.soulCount == null ? "0" : h.soulCount));
		cv.put("SkillID", h.skillId);
		dbManager.insert("hunpo", cv);
	}

	/**
	 * The whole batch is inserted in one transaction. A null or empty list does nothing.
	 */
	public void insertAll(List souls) {
		if (souls == null || souls.size() <= 0)
			return;
		dbManager.beginTransaction();
		for (int i = 0; i < souls.size(); i++) {
			insertSoul((HunPoInfo) souls.get(i));
		}
		dbManager.commitTransaction();
	}

	public void deleteAll() {
		dbManager.getDatabase().execSQL("delete from hunpo");
	}

	public void updateCount(String soulGenId, int count, boolean b) {
		ContentValues cv = new ContentValues();
		cv.put("SoulCount", count);
		dbManager.update("hunpo", cv, "SoulGenID='" + soulGenId + "'");
	}

	/**
	 * Adds count souls of the general. A general with no row yet gets one, named and ranked from
	 * dizi_base.
	 */
	public void addSoul(String soulGenId, String count) {
		int n = Integer.parseInt(count);
		Cursor cursor = dbManager.getDatabase().rawQuery("select SoulCount from hunpo where SoulGenID=?", new String[] { soulGenId });
		boolean exists = cursor.moveToFirst();
		int old = exists ? cursor.getInt(0) : 0;
		cursor.close();
		if (exists) {
			updateCount(soulGenId, old + n, true);
			return;
		}
		HunPoInfo h = new HunPoInfo();
		h.soulGenId = soulGenId;
		h.soulCount = "" + n;
		cursor = dbManager.getDatabase().rawQuery("select GenName,GenRank,SkillID from dizi_base where GenId=?", new String[] { soulGenId });
		if (cursor.moveToFirst()) {
			h.genName = cursor.getString(0);
			h.genRank = cursor.getString(1);
			h.skillId = cursor.getString(2);
		}
		cursor.close();
		insertSoul(h);
	}

	public void insert(String soulGenId, String count) {
		addSoul(soulGenId, count);
	}

	/** A general the group already holds turns into its souls: as many as his quality gives. */
	public void convertToSoul(Dizi d) {
		addSoul(d.genId, "" + GameUtils.getSkillPoints(GameUtils.toQualityLevel(d.genRank).intValue()));
	}

	/**
	 * Each key is a SoulGenID and its value the Integer number of souls spent.
	 */
	public void consumeSouls(Map souls) {
		for (Iterator i = souls.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			dbManager.getDatabase().execSQL("update hunpo set SoulCount = SoulCount - ? where SoulGenID = ?",
					new Object[] { entry.getValue(), entry.getKey() });
		}
	}
}
