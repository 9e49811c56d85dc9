/*
 * Reads and writes the single koujue row with ID=0 through the shared DatabaseManager, converting
 * between its integer level columns and the string fields of EsotericaInfo. The load methods
 * derive the four stat values from the levels rather than from the stored stat columns. The save
 * and update methods write whatever stat and experience strings the object carries.
 */
package com.zenvinor.sanguo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.EsotericaInfo;

public class KoujueDao {

	private DatabaseManager dbManager = null;
	
	public KoujueDao(Context context) {
		dbManager = DatabaseManager.getInstance(context);
	}

	/**
	 * Returns null when no row matches or when any step fails; query has already put the cursor on
	 * the first row.
	 */
	public EsotericaInfo loadKoujue() {

		Cursor cursor = null;
		EsotericaInfo e = null;
		try {
			cursor = dbManager.query("koujue", new String[] { "IHPLevel", "IATTLevel", "IDEFLevel", "IMAGLevel" },
					"ID=0", null);
			if (cursor != null && cursor.getCount() > 0) {
				e = new EsotericaInfo();
				
				int ihplevel = cursor.getInt(0);
		    	int iattlevel = cursor.getInt(1);
		    	int ideflevel = cursor.getInt(2);
		        int imaglevel = cursor.getInt(3);
		        // IMPORTANT!!! CONVERT THESE TO TEXT BY ADDING EMPTY STRING TO NUM
				e.hpLevel = "" + ihplevel;// HP LEVEL!!!                      
				e.attLevel = "" + iattlevel;//ATT LEVEL
				e.defLevel = "" + ideflevel;//DEF LEVEL
				e.magLevel  = "" + imaglevel;//MAG LEVEL
				// Each stat is a fixed multiple of its level: an HP level of 5 gives hp "30", and
				// a MAG level of 5 gives mag "40".
				e.hp  = "" + ihplevel*6;//HP 
				e.att  = "" + iattlevel*3;//ATT
				e.def  = "" + ideflevel*2;//DEF
				e.mag  = "" + imaglevel*8;//MAG
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return e;
	}
	
	/**
	 * Flags 1 to 4 select the HP, ATT, DEF or MAG group; any other flag reaches update with no
	 * columns set. parseInt throws on a null or non-numeric level, and this method does not catch
	 * it.
	 */
	public void updateKoujueLevel(int flag, EsotericaInfo koujue) {
		ContentValues cv = new ContentValues();
		switch (flag) {
		case 1:
			cv.put("IHPLevel", Integer.parseInt(koujue.hpLevel));
			cv.put("IHP", koujue.hp);
			cv.put("IHPEXP", koujue.hpExp);
			cv.put("IHPNEXTEXP", koujue.hpNextExp);
			break;
		case 2:
			cv.put("IATTLevel", Integer.parseInt(koujue.attLevel));
			cv.put("IATT", koujue.att);
			cv.put("IATTEXP", koujue.attExp);
			cv.put("IATTNEXTEXP", koujue.attNextExp);
			break;
		case 3:
			cv.put("IDEFLevel", Integer.parseInt(koujue.defLevel));
			cv.put("IDEF", koujue.def);
			cv.put("IDEFEXP", koujue.defExp);
			cv.put("IDEFNEXTEXP", koujue.defNextExp);
			break;
		case 4:
			cv.put("IMAGLevel", Integer.parseInt(koujue.magLevel));
			cv.put("IMAG", koujue.mag);
			cv.put("IMAGEXP", koujue.magExp);
			cv.put("IMAGNEXTEXP", koujue.magNextExp);
			break;
		}
		dbManager.update("koujue", cv, "ID=0");
	}
	
	public void saveKoujue(EsotericaInfo koujue) {
		ContentValues cv = new ContentValues();
		// A null argument is replaced by an empty object and null level strings become 0, so only
		// non-numeric levels make valueOf throw.
		if (koujue == null) koujue = new EsotericaInfo();
		
		cv.put("IHPLevel", Integer.valueOf(koujue==null?"0" : koujue.hpLevel==null?"0":koujue.hpLevel));
		cv.put("IATTLevel", Integer.valueOf(koujue==null?"0" : koujue.attLevel==null?"0":koujue.attLevel));
		cv.put("IDEFLevel", Integer.valueOf(koujue==null?"0" : koujue.defLevel==null?"0":koujue.defLevel));
		cv.put("IMAGLevel", Integer.valueOf(koujue==null?"0" : koujue.magLevel==null?"0":koujue.magLevel));
		
		cv.put("IHP", koujue.hp);
		cv.put("IATT", koujue.att);
		cv.put("IDEF", koujue.def);
		cv.put("IMAG", koujue.mag);
		
		cv.put("IHPNEXTEXP", koujue.hpNextExp);
		cv.put("IHPEXP", koujue.hpExp);
		
		cv.put("IATTEXP", koujue.attExp);
		cv.put("IATTNEXTEXP", koujue.attNextExp);
		
		cv.put("IDEFEXP", koujue.defExp);
		cv.put("IDEFNEXTEXP", koujue.defNextExp);
		
		cv.put("IMAGEXP", koujue.magExp);
		cv.put("IMAGNEXTEXP", koujue.magNextExp);
		
		cv.put("GroupID", koujue.groupId);
		
		// Adds a row through insert rather than changing an existing one.
		dbManager.insert("koujue", cv);
	}
	
	public EsotericaInfo loadFullKoujue() {

		Cursor cursor = null;
		EsotericaInfo e = null;
		try {
			cursor = dbManager.query("koujue",
					new String[] { "IHPLevel", "IATTLevel", "IDEFLevel",
							"IMAGLevel", "IHP", "IATT", "IDEF", "IMAG",
							"IHPEXP", "IHPNEXTEXP", "IATTEXP", "IATTNEXTEXP",
							"IDEFEXP", "IDEFNEXTEXP", "IMAGEXP",
							"IMAGNEXTEXP", "GroupID" }, "ID=0", null);
			// The stored IHP to IMAG columns at indexes 4 to 7 are selected but never read; the
			// stats are recomputed from the levels as in loadKoujue.
			if (cursor != null && cursor.getCount() > 0) {
				e = new EsotericaInfo();

				int ihplevel = cursor.getInt(0);
				int iattlevel = cursor.getInt(1);
				int ideflevel = cursor.getInt(2);
				int imaglevel = cursor.getInt(3);
				// IMPORTANT!!! CONVERT THESE TO TEXT BY ADDING EMPTY STRING TO
				// NUM
				e.hpLevel = "" + ihplevel;// HP LEVEL!!!
				e.attLevel = "" + iattlevel;// ATT LEVEL
				e.defLevel = "" + ideflevel;// DEF LEVEL
				e.magLevel = "" + imaglevel;// MAG LEVEL
				e.hp = "" + ihplevel * 6;// HP
				e.att = "" + iattlevel * 3;// ATT
				e.def = "" + ideflevel * 2;// DEF
				e.mag = "" + imaglevel * 8;// MAG

				// Experience and group values are kept as strings exactly as stored, and are null
				// when the column is null.
				e.hpExp = cursor.getString(8);
				e.hpNextExp = cursor.getString(9);
				e.attExp = cursor.getString(10);
				e.attNextExp = cursor.getString(11);
				e.defExp = cursor.getString(12);
				e.defNextExp = cursor.getString(13);
				e.magExp = cursor.getString(14);
				e.magNextExp = cursor.getString(15);

				e.groupId = cursor.getString(16);
			}
			cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return e;
	}
}
