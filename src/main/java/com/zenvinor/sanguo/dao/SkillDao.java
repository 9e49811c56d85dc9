/*
 * Reads and changes rows of the skill table, joining skill_base on SkillID for names, types,
 * ranks, descriptions and buffs. A skill's owner is kept in GenID, GenName and Place: GenID "0"
 * with Place 0 marks an unattached skill, and Places 1 to 3 are a dizi's slots. Every call goes
 * through the shared DatabaseManager handle. Most write methods print and swallow exceptions, and
 * several build where clauses by concatenating IDs into SQL. rebuildSkillOwners ties this to
 * DiziDao and DiziStatCalculator to refresh each owner after a skill row is removed.
 */
package com.zenvinor.sanguo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.DiziStatCalculator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkillDao {
	private DatabaseManager dbManager = null;
	/**
	 * Kept for the DiziDao and DiziStatCalculator calls in rebuildSkillOwners.
	 */
	private Context context;
	
	public SkillDao(Context context) {
		dbManager = DatabaseManager.getInstance(context);
		this.context=context;
	}
	
	/**
	 * Returns an empty SkillInfo, never null, when the general has no skill in slot 1 or the query
	 * fails; with several matches only the first row is read.
	 */
	public SkillInfo loadSkillForGeneral(String genId) {

		SkillInfo s = new SkillInfo();

		String whereStr = " and s.GenID=? AND s.Place = 1 ";

		try {
			Cursor cursor = dbManager
					.getDatabase()
					.rawQuery(
							"select s.[SkillID],s_base.[SkillName],s_base.[SkillType], s_base.[SkillRank],s.[ATT],s.[DEF],s.[MAG],s.[STR],s_base.[SkillDirections],s_base.[XGFNDirections],s.[SkillPrice],s.[SkillLevel] ,s.[exp] from skill s,skill_base s_base where s.[SkillID]= s_base.[SkillID]"
									+ whereStr, new String[] { genId });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				s.skillId = cursor.getString(0);//SkillID
				s.skillName = cursor.getString(1);
				s.skillType = cursor.getString(2);
				s.skillRank = cursor.getString(3);
				s.att = cursor.getString(4);
				s.def = cursor.getString(5);
				s.mag = cursor.getString(6);
				s.str = cursor.getString(7);
				s.skillDirections = cursor.getString(8);
				s.xgfnDirections = cursor.getString(9);
				s.skillPrice = cursor.getString(10);
				s.skillLevel = cursor.getString(11);
				s.exp = cursor.getString(12);
			} 
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return s;
	}

	/**
	 * A non-empty where is appended after " and ", so it must be a bare SQL condition, and a null
	 * order_by falls back to "s._id". When an error occurs, the rows read so far are returned, or
	 * an empty list.
	 */
	public List listSkills(String where, String order_by) {

		List r = new ArrayList();

		if (where != null && where.length() > 0) {
			where = " and " + where;
		} else {
			where = "";
		}

		try {
			if (order_by == null) {
				order_by = "s._id";
			}
			Cursor cursor = dbManager
					.getDatabase()
					.rawQuery(
							"select s.[ID],s.[GenID],s.[GenName], s.[SkillID],s_base.[SkillName],s_base.[SkillType],s_base.[SkillRank],s.[SkillLevel],s.[SkillPrice],s.[ATT],s.[DEF],s.[MAG],s.[STR],s.[Place],s_base.[SkillDirections],s_base.[XGFNDirections] ,s_base.[ATTBuff],s_base.[DEFBuff],s_base.[MAGBuff],s_base.[STRBuff],s.[exp] from skill s,skill_base s_base where s.[SkillID]= s_base.[SkillID]"
									+ where + " order by " + order_by, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					SkillInfo s = new SkillInfo();
					s.id = cursor.getString(0);
					s.genId = cursor.getString(1);
					s.genName = cursor.getString(2);
					s.skillId = cursor.getString(3);//SkillID
					s.skillName = cursor.getString(4);
					s.skillType = cursor.getString(5);
					s.skillRank = cursor.getString(6);
					s.skillLevel = cursor.getString(7);
					s.skillPrice = cursor.getString(8);
					s.att = cursor.getString(9);
					s.def = cursor.getString(10);
					s.mag = cursor.getString(11);
					s.str = cursor.getString(12);
					// Place is read as an integer and stored as its decimal string, so 2 becomes
					// "2".
					s.place = "" + cursor.getInt(13);
					s.skillDirections = cursor.getString(14);
					s.xgfnDirections = cursor.getString(15);
			
					// buffs
					s.attBuff = cursor.getString(16);
					s.defBuff=cursor.getString(17);
					s.magBuff=cursor.getString(18);
					s.strBuff=cursor.getString(19);
					
					s.exp = cursor.getString(20);
					r.add(s);

					cursor.moveToNext();
				}
			} 
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return r;
	}

	/**
	 * Closes the shared handle for every DAO, not just this one.
	 */
	public void close() {
		if (dbManager != null) {
			dbManager.close();
		}
	}

	/**
	 * A slot becomes null when no skill holds that GenID and Place; if several do, loadSkillWhere
	 * keeps the last.
	 */
	public void loadSkillSlots(Dizi d) {
		d.firstSkill = loadSkillWhere("s.[GenID]='" + d.genId + "' and s.[Place]=1");
		d.secondSkill = loadSkillWhere("s.[GenID]='" + d.genId + "' and s.[Place]=2");
		d.thirdSkill = loadSkillWhere("s.[GenID]='" + d.genId + "' and s.[Place]=3");
	}

	/*update skills between 2 dizis*/
	public void updateSkillSlots(Dizi toD,Dizi fromD){		
		// Only slots 2 and 3 of toD are handled. A slot whose skill has the same skillId as
		// fromD's first skill is detached; any other skill in the slot moves to fromD and keeps
		// its Place. For example, if toD's slot 2 holds skillId "S7" and fromD's first skill is
		// also "S7", that row gets GenID "0" and Place 0. fromD.firstSkill must be set; otherwise
		// the exception is printed and any remaining slot is skipped.
		try{
			if(toD.secondSkill!=null){ //place 2
				ContentValues cv = new ContentValues();
				if(fromD.firstSkill.skillId.equals(toD.secondSkill.skillId)){
					cv.put("GenID", "0");//reset genId and genName so the skill no longer belongs to a dizi
					cv.put("GenName", "");
					cv.put("Place", 0);//value 0 means that it is not attached to a dizi
					dbManager.update("skill",cv, "GenId='"+toD.genId+"' AND Place = 2 ");	
				} else {
					cv.put("GenID", fromD.genId);
					cv.put("GenName", fromD.genName);
					dbManager.update("skill",cv, "GenId='"+toD.genId+"' AND Place = 2 ");
				}
			}

			// Reached only if the slot-2 step did not throw; the same match against fromD's first
			// skill decides between detaching and reassigning.
			if(toD.thirdSkill!=null){ //place 3
				ContentValues cv = new ContentValues();
				if(fromD.firstSkill.skillId.equals(toD.thirdSkill.skillId)){
					cv.put("GenID", "0");//reset genId and genName so the skill no longer belongs to a dizi
					cv.put("GenName", "");
					cv.put("Place", 0);//value 0 means that it is not attached to a dizi
					dbManager.update("skill",cv, "GenId='"+toD.genId+"' AND Place = 3 ");	
				} else {
					cv.put("GenID", fromD.genId);
					cv.put("GenName", fromD.genName);
					dbManager.update("skill",cv, "GenId='"+toD.genId+"' AND Place = 3 ");
				}
			}
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * The row is picked by skill.id and takes its slot from skill.place; a non-numeric place is
	 * caught, and the row stays unchanged.
	 */
	public void assignSkillToGeneral(Dizi d, SkillInfo skill) {
		try {

			ContentValues cv = new ContentValues();
			cv.put("GenID", d.genId);
			cv.put("GenName", d.genName);
			cv.put("Place", Integer.parseInt(skill.place));
			dbManager.update("skill", cv, "ID='" + skill.id + "'");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void updateSkillStats(SkillInfo s) {
		try {

			ContentValues cv = new ContentValues();
			cv.put("ATT", s.att);
			cv.put("DEF", s.def);
			cv.put("MAG", s.mag);
			cv.put("STR", s.str);
			cv.put("SkillLevel", s.skillLevel);
			cv.put("SkillPrice", s.skillPrice);
			cv.put("exp", s.exp);
			dbManager.update("skill", cv, "ID='" + s.id + "'");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * s2 takes the owner and slot that s1 held according to the s1 object's fields, so the first
	 * update, which detaches s1 in the database, does not change what s2 receives.
	 */
	public void swapSkillOwner(SkillInfo s1, SkillInfo s2) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("GenID", "0");
			cv.put("GenName", "");
			cv.put("Place", 0);
			dbManager.update("skill", cv, "ID='" + s1.id + "'");

			// Removes the detach values before the same ContentValues is refilled for s2.
			cv.clear();
			cv.put("GenID", s1.genId);
			cv.put("GenName", s1.genName);
			cv.put("Place", Integer.parseInt(s1.place));
			dbManager.update("skill", cv, "ID='" + s2.id + "'");

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Fills in defaults for a missing owner ("0"), level ("1"), place and exp (0); a non-numeric
	 * place or exp makes valueOf throw out of this method.
	 */
	public void insertSkill(SkillInfo s, boolean is_local) {

		ContentValues cv = new ContentValues();

		cv.put("ID", s.id);
		cv.put("GenId", s.genId == null ? "0" : s.genId);
		cv.put("GenName", s.genName);
		cv.put("SkillID", s.skillId);
		cv.put("SkillLevel", s.skillLevel == null ? "1" : s.skillLevel);
		cv.put("SkillPrice", s.skillPrice);
		cv.put("ATT", s.att);
		cv.put("DEF", s.def);
		cv.put("MAG", s.mag);
		cv.put("STR", s.str);
		cv.put("Place", Integer.valueOf(s.place == null ? "0" : s.place));
		cv.put("exp", Integer.valueOf(s.exp == null ? "0" : s.exp));

		dbManager.insert("skill", cv);
	}

	public void deleteSkill(String objapp_id, boolean is_local) {

		String whereClause = "ID='" + objapp_id + "'";

		try {
			dbManager.delete("skill", whereClause);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void insertSkills(List objApps) {
		
		// A null or empty list returns before any transaction is opened.
		if (objApps == null || objApps.size() <= 0)
			return;

		// begin transaction
		dbManager.beginTransaction();
		try {
			for (Iterator i = objApps.iterator(); i.hasNext();) {
				SkillInfo s = (SkillInfo) i.next();
				this.insertSkill(s, false);
			}
		} catch (RuntimeException ex) {
			// Ending without setTransactionSuccessful rolls back every insert made in this call
			// before the exception is rethrown.
			dbManager.getDatabase().endTransaction();
			throw ex;
		}
		// commit transaction
		dbManager.commitTransaction();
	}

	/**
	 * Works like loadSkillForGeneral but matches on the row ID. On a match the id is set from
	 * objId; otherwise an empty SkillInfo is returned. exp comes from index 13 because index 12
	 * holds the selected ID.
	 */
	public SkillInfo loadSkill(String objId) {

		SkillInfo s = new SkillInfo();

		String whereStr = " and s.ID=?";

		try {
			Cursor cursor = dbManager
					.getDatabase()
					.rawQuery(
							"select s.[SkillID],s_base.[SkillName],s_base.[SkillType], s_base.[SkillRank],s.[ATT],s.[DEF],s.[MAG],s.[STR],s_base.[SkillDirections],s_base.[XGFNDirections],s.[SkillPrice],s.[SkillLevel],s.[ID],s.[exp] from skill s,skill_base s_base where s.[SkillID]= s_base.[SkillID]"
									+ whereStr, new String[] { objId });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				s.skillId = cursor.getString(0);
				s.skillName = cursor.getString(1);
				s.skillType = cursor.getString(2);
				s.skillRank = cursor.getString(3);
				s.att = cursor.getString(4);
				s.def = cursor.getString(5);
				s.mag = cursor.getString(6);
				s.str = cursor.getString(7);
				s.skillDirections = cursor.getString(8);
				s.xgfnDirections = cursor.getString(9);
				s.skillPrice = cursor.getString(10);
				s.skillLevel = cursor.getString(11);
				s.exp = cursor.getString(13);
				
				s.id=objId;
			} 
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return s;
	}

	/** Opens the database for writing */
	public void openWritable() {
		if (dbManager != null) {
			dbManager.openWritable();
		}
	}

	/**
	 * For every skill the row is deleted first. When the skill has a real owner (genId neither
	 * null nor "0"), that dizi is loaded, passed with the skill through both calculator steps and
	 * written back, once per skill.
	 */
	public void rebuildSkillOwners(List skills) {

		DiziDao ddao = new DiziDao(context);

		for (Iterator i = skills.iterator(); i.hasNext();) {
			SkillInfo s = (SkillInfo) i.next();
			// remove the skill and recalculate its owner
			deleteSkill(s.id, false);
			if (s.genId != null && !s.genId.equals("0")) {
				Dizi d = ddao.queryDizi(s.genId, null);
				DiziStatCalculator.applySkillStat(d, s, false);
				
				DiziStatCalculator.applyItemRules(d, s, false, context);
				
				ddao.updateDizi(d);
			}
		}
	}

	/**
	 * Returns the last matching row, since each loop pass replaces s, or null when nothing matches
	 * or the query fails. Buff columns are not selected here, so those fields stay unset.
	 */
	public SkillInfo loadSkillWhere(String whereStr) {
		SkillInfo s = null;
		if (whereStr != null && whereStr.length() > 0) {
			whereStr = " and " + whereStr;
		} else {
			whereStr = "";
		}
		try {
			Cursor cursor = dbManager
					.getDatabase()
					.rawQuery(
							"select s.[ID],s.[GenID],s.[GenName], s.[SkillID],s_base.[SkillName],s_base.[SkillType],s_base.[SkillRank],s.[SkillLevel],s.[SkillPrice],s.[ATT],s.[DEF],s.[MAG],s.[STR],s.[Place],s_base.[SkillDirections],s_base.[XGFNDirections] ,s.[exp] from skill s,skill_base s_base where s.[SkillID]= s_base.[SkillID]"
									+ whereStr, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					s = new SkillInfo();
					s.id = cursor.getString(0);
					s.genId = cursor.getString(1);
					s.genName = cursor.getString(2);
					s.skillId = cursor.getString(3);
					s.skillName = cursor.getString(4);
					s.skillType = cursor.getString(5);
					s.skillRank = cursor.getString(6);
					s.skillLevel = cursor.getString(7);
					s.skillPrice = cursor.getString(8);
					s.att = cursor.getString(9);
					s.def = cursor.getString(10);
					s.mag = cursor.getString(11);
					s.str = cursor.getString(12);
					s.place = "" + cursor.getInt(13);
					s.skillDirections = cursor.getString(14);
					s.xgfnDirections = cursor.getString(15);
					s.exp = cursor.getString(16);
					cursor.moveToNext();
				}
			} 
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			s = null;
		}

		return s;
	}

	/**
	 * Empties the skill table without checking for it first, through the shared handle, which is
	 * opened if needed.
	 */
	public void clearSkills() {
		dbManager.getDatabase().execSQL("delete from skill");
	}
}
