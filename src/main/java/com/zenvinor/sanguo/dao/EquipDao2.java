package com.zenvinor.sanguo.dao;

import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.ItemInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the fixed per-EquID data of the equipment from equ_base.
 */
public class EquipDao2 {
	private DatabaseManager dbManager = null;

	public EquipDao2(Context context) {
		dbManager = DatabaseManager.getInstance(context);
	}

	/**
	 * Fills the base fields of e from the row of e.equId. Fields stay as they are when no row
	 * matches.
	 */
	public void fillEquip(EquInfo e) {
		Cursor cursor = query("EquID=?", new String[] { e.equId });
		if (cursor.moveToFirst()) {
			read(cursor, e);
		}
		cursor.close();
	}

	/**
	 * Fills a piece that has only its code; a piece read with its base fields (its name) keeps
	 * them, its stats carrying its refines.
	 */
	public void loadDetail(EquInfo e) {
		if (e.equName == null)
			fillEquip(e);
	}

	/**
	 * The result is never null; its base fields stay null when no row matches.
	 */
	public EquInfo getEquInfo(String equId) {
		EquInfo e = new EquInfo();
		e.equId = equId;
		fillEquip(e);
		return e;
	}

	public EquInfo findEquip(String equId) {
		return getEquInfo(equId);
	}

	public EquInfo queryEquip(String equId) {
		return getEquInfo(equId);
	}

	/** Every piece of equipment as a catalogue card, by rank and then EquID. */
	public List getAll() {
		List list = new ArrayList();
		Cursor cursor = query(null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			EquInfo e = new EquInfo();
			read(cursor, e);
			list.add(new ItemInfo2(e.equId, e.equName, e.equRank, 4));
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * Names an equipment card by its code, card.id.
	 */
	public void fillCard(ItemInfo2 card) {
		EquInfo e = getEquInfo(card.id);
		card.name = e.equName;
		card.quality = e.equRank;
		card.equipKind = e.equType;
		card.description = e.equDirections;
	}

	private Cursor query(String where, String[] args) {
		return dbManager.getDatabase().rawQuery("select EquID,EquName,EquType,EquRank,HP,ATT,DEF,MAG,EquPrice,EquDirections,XGFNDirections from equ_base"
				+ (where == null ? "" : " where " + where) + " order by EquRank desc,EquID", args);
	}

	private void read(Cursor cursor, EquInfo e) {
		e.equId = cursor.getString(0);
		e.equName = cursor.getString(1);
		e.equType = cursor.getString(2);
		e.equRank = cursor.getString(3);
		e.hp = cursor.getString(4);
		e.att = cursor.getString(5);
		e.def = cursor.getString(6);
		e.mag = cursor.getString(7);
		if (e.equPrice == null) {
			e.equPrice = cursor.getString(8);
		}
		e.equDirections = cursor.getString(9);
		e.xgfnDirections = cursor.getString(10);
	}
}
