package com.zenvinor.sanguo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.Kismet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the kismet table. A kismet is worn by general GenID in slot Place; GenID "0"
 * with Place 0 means nobody wears it. Rows are keyed by ID: saving a kismet replaces the row of the
 * same ID, so a list fetched again does not double.
 */
public class KismetStore {
	private DatabaseManager dbManager = null;

	public KismetStore(Context context) {
		dbManager = DatabaseManager.getInstance(context);
	}

	/**
	 * where is raw SQL, empty or null for every row, and order defaults to _id.
	 */
	public List query(String where, String order) {
		List list = new ArrayList();
		Cursor cursor = dbManager.getDatabase().rawQuery("select ID,GenID,KismetID,KismetLV,KismetType,KismetValue,Place,KismetArea,KismetEXP,Kismetgrade,KismetName from kismet"
				+ (where == null || where.length() == 0 ? "" : " where " + where)
				+ " order by " + (order == null || order.length() == 0 ? "_id" : order), null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Kismet k = new Kismet();
			k.id = cursor.getString(0);
			k.genId = cursor.getString(1);
			k.kismetId = cursor.getString(2);
			k.kismetLv = cursor.getString(3);
			k.kismetType = cursor.getString(4);
			k.kismetValue = cursor.getString(5);
			k.place = cursor.getInt(6);
			k.kismetArea = cursor.getString(7);
			k.kismetExp = cursor.getString(8);
			k.kismetGrade = cursor.getString(9);
			k.name = cursor.getString(10);
			list.add(k);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public List queryKismets(String where, String order) {
		return query(where, order);
	}

	/** The first matching kismet, or null. */
	public Kismet queryOne(String where) {
		List list = query(where, null);
		return list.isEmpty() ? null : (Kismet) list.get(0);
	}

	public void save(Kismet k, boolean is_local) {
		dbManager.delete("kismet", "ID='" + k.id + "'");
		ContentValues cv = values(k);
		cv.put("ID", k.id);
		dbManager.insert("kismet", cv);
	}

	/**
	 * The whole batch is saved in one transaction. A null or empty list does nothing. A kismet the
	 * server sold at once (IsDelete 1) is not kept.
	 */
	public void insertAll(List kismets) {
		if (kismets == null || kismets.size() <= 0)
			return;
		dbManager.beginTransaction();
		for (int i = 0; i < kismets.size(); i++) {
			Kismet k = (Kismet) kismets.get(i);
			if (!"1".equals(k.isDelete))
				save(k, false);
		}
		dbManager.commitTransaction();
	}

	public void saveAll(List kismets) {
		insertAll(kismets);
	}

	/**
	 * Stores k's new values on its row. level is the value k had before.
	 */
	public void update(Kismet k, String level) {
		dbManager.update("kismet", values(k), "ID='" + k.id + "'");
	}

	/** Takes off every kismet that d wears. */
	public void update(Dizi d) {
		dbManager.update("kismet", unworn(), "GenID='" + d.genId + "'");
	}

	/**
	 * k goes on general genId in slot k.place; the kismet preKismetId that sat there, if any, is
	 * taken off.
	 */
	public void equip(Kismet k, String genId, String preKismetId) {
		if (preKismetId != null) {
			dbManager.update("kismet", unworn(), "ID='" + preKismetId + "'");
		}
		ContentValues cv = new ContentValues();
		cv.put("GenID", genId);
		cv.put("Place", k.place);
		dbManager.update("kismet", cv, "ID='" + k.id + "'");
	}

	/** Each key is the ID of a kismet to delete. */
	public void deleteAll(Map kismets) {
		for (Iterator i = kismets.keySet().iterator(); i.hasNext();) {
			dbManager.delete("kismet", "ID='" + i.next() + "'");
		}
	}

	private ContentValues unworn() {
		ContentValues cv = new ContentValues();
		cv.put("GenID", "0");
		cv.put("Place", 0);
		return cv;
	}

	private ContentValues values(Kismet k) {
		ContentValues cv = new ContentValues();
		cv.put("GenID", k.genId == null ? "0" : k.genId);
		cv.put("KismetID", k.kismetId);
		cv.put("KismetLV", k.kismetLv);
		cv.put("KismetType", k.kismetType);
		cv.put("KismetValue", k.kismetValue);
		cv.put("Place", k.place);
		cv.put("KismetArea", k.kismetArea);
		cv.put("KismetEXP", k.kismetExp);
		cv.put("Kismetgrade", k.kismetGrade);
		cv.put("KismetName", k.name);
		return cv;
	}
}
