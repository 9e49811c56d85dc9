package com.zenvinor.sanguo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.ItemInfo3;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the goods table: the props, materials and gifts, keyed by GoodsID.
 */
public class CardDao {
	private DatabaseManager dbManager = null;

	public CardDao(Context context) {
		dbManager = DatabaseManager.getInstance(context);
	}

	/**
	 * Names a goods card by its code, card.id. Fields stay as they are when no row matches.
	 */
	public void fillCard(ItemInfo2 card) {
		ItemInfo3 g = getByCode(card.id);
		if (g != null) {
			card.name = g.name;
			card.description = g.explain;
		}
	}

	/**
	 * The goods whose GoodsID lies from fromId to toId, both included, by GoodsID.
	 */
	public List queryRange(int fromId, int toId) {
		return query("cast(GoodsID as integer) between ? and ?", new String[] { String.valueOf(fromId), String.valueOf(toId) });
	}

	/** The goods of this GoodsID, or null. */
	public ItemInfo3 getByCode(String goodsId) {
		List list = query("GoodsID=?", new String[] { goodsId });
		return list.isEmpty() ? null : (ItemInfo3) list.get(0);
	}

	private List query(String where, String[] args) {
		List list = new ArrayList();
		Cursor cursor = dbManager.getDatabase().rawQuery("select GoodsID,name,explain,GoodsNum,GoodsPrice,Glevel,GVIP from goods where " + where + " order by cast(GoodsID as integer)", args);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ItemInfo3 g = new ItemInfo3();
			g.goodsId = cursor.getString(0);
			g.name = cursor.getString(1);
			g.explain = cursor.getString(2);
			g.goodsNum = cursor.getString(3);
			g.goodsPrice = cursor.getString(4);
			g.gLevel = cursor.getString(5);
			g.gvip = cursor.getString(6);
			list.add(g);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * Each goods replaces the row of its GoodsID.
	 */
	public void saveGoods(List goods) {
		for (int i = 0; i < goods.size(); i++) {
			ItemInfo3 g = (ItemInfo3) goods.get(i);
			ContentValues cv = new ContentValues();
			cv.put("GoodsID", g.goodsId);
			cv.put("name", g.name);
			cv.put("explain", g.explain);
			cv.put("GoodsNum", g.goodsNum);
			cv.put("GoodsPrice", g.goodsPrice);
			cv.put("Glevel", g.gLevel);
			cv.put("GVIP", g.gvip);
			dbManager.getDatabase().insertWithOnConflict("goods", null, cv, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
		}
	}
}
