package com.zenvinor.sanguo.dao;

import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.ItemInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the fixed per-GenId data of the generals from dizi_base.
 */
public class DiziDao2 {
	private DatabaseManager helper = null;

	public DiziDao2(Context context) {
		helper = DatabaseManager.getInstance(context);
	}

	public void open() {
		helper.openReadable();
	}

	public void close() {
		helper.close();
	}

	/**
	 * Returns null when no general has this GenId.
	 */
	public Dizi queryBaseDizi(String genId) {
		List list = queryList("GenId=?", new String[] { genId });
		return list.isEmpty() ? null : (Dizi) list.get(0);
	}

	public Dizi getById(String genId) {
		return queryBaseDizi(genId);
	}

	public Dizi getDizi(String genId) {
		return queryBaseDizi(genId);
	}

	public Dizi findDizi(String genId) {
		return queryBaseDizi(genId);
	}

	public Dizi find(String genId) {
		return queryBaseDizi(genId);
	}

	public Dizi queryDizi(String genId) {
		return queryBaseDizi(genId);
	}

	/** Every general as a catalogue card, by rank and then GenId. */
	public List getAll() {
		List list = new ArrayList();
		for (Object o : queryList(null, null))
			list.add(new ItemInfo2(((Dizi) o).genId, ((Dizi) o).genName, ((Dizi) o).genRank, 2));
		return list;
	}

	private List queryList(String where, String[] args) {
		List list = new ArrayList();
		Cursor cursor = helper.getDatabase().rawQuery("select GenId,GenName,GenRank,GHP,GATT,GDEF,GMAG,XGFNDirections,GenDirections,GenPrice,book,SkillID,Fate from dizi_base"
				+ (where == null ? "" : " where " + where) + " order by GenRank desc,GenId", args);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Dizi p = new Dizi();
			p.genId = cursor.getString(0);
			p.genName = cursor.getString(1);
			p.genRank = cursor.getString(2);
			p.ghp = cursor.getString(3);
			p.gatt = cursor.getString(4);
			p.gdef = cursor.getString(5);
			p.gmag = cursor.getString(6);
			p.xgfnDirections = cursor.getString(7);
			p.genDirections = cursor.getString(8);
			p.genPrice = cursor.getString(9);
			p.book = cursor.getString(10);
			p.skillId = cursor.getString(11);
			p.fate = cursor.getString(12);
			list.add(p);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
}
