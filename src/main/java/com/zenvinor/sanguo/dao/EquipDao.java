package com.zenvinor.sanguo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.util.DiziStatCalculator;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the equ table, joining equ_base for the fixed per-EquID data. Place 0 means
 * the piece is worn by nobody; places 4 to 6 are the three equipment slots of a dizi.
 */
public class EquipDao {
	private DatabaseManager dbManager = null;
	private Context context;

	public EquipDao(Context context) {
		dbManager = DatabaseManager.getInstance(context);
		this.context = context;
	}

	/**
	 * type 0 lists every type, any other value only that EquType. where is raw SQL appended after
	 * "and", and order defaults to e._id.
	 */
	public List listEquips(int type, String where, String order) {
		StringBuffer sql = new StringBuffer("select e.[ID],e.[GenID],e.[EquID],e.[GenName],e.[EquName],e.[EquType],e.[EquRank],e.[EquLevel],e.[EquPrice],e.[HP],e.[ATT],e.[DEF],e.[MAG],e.[Place],e.[EquDirections],e.[XGFNDirections],e.[EquNum],e.[EquRefining],e.[Crit],e.[refiningLevel],e.[refiningValue],e.[God] from equ e left join equ_base e_base on e.[EquID] = e_base.[EquID] where 1=1");
		String[] args = null;
		if (type != 0) {
			sql.append(" and e.[EquType]=?");
			args = new String[] { String.valueOf(type) };
		}
		if (where != null && where.length() > 0) {
			sql.append(" and " + where);
		}
		sql.append(" order by " + (order == null || order.length() == 0 ? "e._id" : order));
		List list = new ArrayList();
		Cursor cursor = dbManager.getDatabase().rawQuery(sql.toString(), args);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			list.add(read(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public List query(int type, String where, String order) {
		return listEquips(type, where, order);
	}

	public List queryEquips(int type, String where, String order) {
		return listEquips(type, where, order);
	}

	/**
	 * Fills slots 4 to 6 of d from the database. A slot with no equipment becomes null.
	 */
	public void loadEquipment(Dizi d) {
		d.firstEquip = loadSlot(d, 4);
		d.secondEquip = loadSlot(d, 5);
		d.thirdEquip = loadSlot(d, 6);
	}

	private EquInfo loadSlot(Dizi d, int place) {
		List list = listEquips(0, "e.[GenID]='" + d.genId + "' and e.[Place]=" + place, null);
		return list.isEmpty() ? null : (EquInfo) list.get(0);
	}

	/**
	 * Defaults: owner "0" and place 0. A non-numeric place throws NumberFormatException before the
	 * insert.
	 */
	public void insertEquip(EquInfo e, boolean is_local) {
		ContentValues cv = values(e);
		cv.put("ID", e.id);
		cv.put("EquID", e.equId);
		dbManager.insert("equ", cv);
	}

	/**
	 * The whole batch is inserted in one transaction. A null or empty list does nothing.
	 */
	public void insertAll(List equips) {
		if (equips == null || equips.size() <= 0)
			return;
		dbManager.beginTransaction();
		try {
			for (int i = 0; i < equips.size(); i++) {
				insertEquip((EquInfo) equips.get(i), false);
			}
		} catch (RuntimeException ex) {
			dbManager.getDatabase().endTransaction();
			throw ex;
		}
		dbManager.commitTransaction();
	}

	/** Writes every stored field of e back to its row. */
	public void saveEquip(EquInfo e) {
		dbManager.update("equ", values(e), "ID='" + e.id + "'");
	}

	/**
	 * Stores the new values of a piece (after strengthening) and, when a dizi wears it, moves that
	 * dizi's stats from the old values to the new ones.
	 */
	public void updateEquInfo(EquInfo newEqu, EquInfo oldEqu) {
		saveEquip(newEqu);
		if (oldEqu.genId != null && !oldEqu.genId.equals("0")) {
			DiziDao ddao = new DiziDao(context);
			Dizi d = ddao.queryDizi(oldEqu.genId, null);
			if (d != null) {
				DiziStatCalculator.applyEquipStat(d, oldEqu, false);
				DiziStatCalculator.applyEquipStat(d, newEqu, true);
				ddao.updateDizi(d);
			}
		}
	}

	/** oldEqu holds only the refined value; the wearer and the price are the refined piece's own. */
	public void updateRefine(EquInfo newEqu, EquInfo oldEqu) {
		oldEqu.genId = newEqu.genId;
		oldEqu.equPrice = newEqu.equPrice;
		updateEquInfo(newEqu, oldEqu);
	}

	/** e (with e.place set) is worn by d from now on. */
	public void attachEquip(Dizi d, EquInfo e) {
		ContentValues cv = new ContentValues();
		cv.put("GenID", d.genId);
		cv.put("GenName", d.genName);
		cv.put("Place", Integer.parseInt(e.place));
		dbManager.update("equ", cv, "ID='" + e.id + "'");
	}

	/**
	 * oldEqu is taken off, and newEqu takes its owner and slot from the in-memory oldEqu fields.
	 */
	public void swapEquip(EquInfo oldEqu, EquInfo newEqu) {
		ContentValues cv = new ContentValues();
		cv.put("GenID", "0");
		cv.put("GenName", "");
		cv.put("Place", 0);
		dbManager.update("equ", cv, "ID='" + oldEqu.id + "'");
		cv.clear();
		cv.put("GenID", oldEqu.genId);
		cv.put("GenName", oldEqu.genName);
		cv.put("Place", Integer.parseInt(oldEqu.place));
		dbManager.update("equ", cv, "ID='" + newEqu.id + "'");
	}

	/** Everything fromD wears passes to toD, in the same slots. */
	public void transferEquips(Dizi fromD, Dizi toD) {
		ContentValues cv = new ContentValues();
		cv.put("GenID", toD.genId);
		cv.put("GenName", toD.genName);
		dbManager.update("equ", cv, "GenID='" + fromD.genId + "' and Place>0");
	}

	/** Deletes the rows of the given pieces. */
	public void deleteAll(List equips) {
		for (int i = 0; i < equips.size(); i++) {
			dbManager.delete("equ", "ID='" + ((EquInfo) equips.get(i)).id + "'");
		}
	}

	public void clearAll() {
		dbManager.getDatabase().execSQL("delete from equ");
	}

	private ContentValues values(EquInfo e) {
		ContentValues cv = new ContentValues();
		cv.put("GenID", e.genId == null ? "0" : e.genId);
		cv.put("GenName", e.genName);
		cv.put("EquName", e.equName);
		cv.put("EquType", e.equType);
		cv.put("EquRank", e.equRank);
		cv.put("EquLevel", e.equLevel);
		cv.put("EquPrice", e.equPrice);
		cv.put("HP", e.hp);
		cv.put("ATT", e.att);
		cv.put("DEF", e.def);
		cv.put("MAG", e.mag);
		cv.put("Place", Integer.valueOf(e.place == null ? "0" : e.place));
		cv.put("EquDirections", e.equDirections);
		cv.put("XGFNDirections", e.xgfnDirections);
		cv.put("EquNum", e.equNum);
		cv.put("EquRefining", e.equRefining);
		cv.put("Crit", e.crit);
		cv.put("refiningLevel", e.refiningLevel);
		cv.put("refiningValue", e.refiningValue);
		cv.put("God", e.god);
		return cv;
	}

	private EquInfo read(Cursor cursor) {
		EquInfo e = new EquInfo();
		e.id = cursor.getString(0);
		e.genId = cursor.getString(1);
		e.equId = cursor.getString(2);
		e.genName = cursor.getString(3);
		e.equName = cursor.getString(4);
		e.equType = cursor.getString(5);
		e.equRank = cursor.getString(6);
		e.equLevel = cursor.getString(7);
		e.equPrice = cursor.getString(8);
		e.hp = cursor.getString(9);
		e.att = cursor.getString(10);
		e.def = cursor.getString(11);
		e.mag = cursor.getString(12);
		// Place is read as an int and turned into text, so place is always numeric text.
		e.place = "" + cursor.getInt(13);
		e.equDirections = cursor.getString(14);
		e.xgfnDirections = cursor.getString(15);
		e.equNum = cursor.getString(16);
		e.equRefining = cursor.getString(17);
		e.crit = cursor.getString(18);
		e.refiningLevel = cursor.getString(19);
		e.refiningValue = cursor.getString(20);
		e.god = cursor.getString(21);
		return e;
	}
}
