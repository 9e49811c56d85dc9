package com.zenvinor.sanguo.dao;

import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.SkillInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the fixed per-SkillID data of the skills from skill_base.
 */
public class SkillDao2 {
	private DatabaseManager dbManager = null;

	public SkillDao2(Context context) {
		dbManager = DatabaseManager.getInstance(context);
	}

	/**
	 * Fills the base fields of s from the row of s.skillId. Fields stay as they are when no row
	 * matches.
	 */
	public void fillSkill(SkillInfo s) {
		Cursor cursor = query("SkillID=?", new String[] { s.skillId });
		if (cursor.moveToFirst()) {
			read(cursor, s);
		}
		cursor.close();
	}

	/**
	 * The result is never null; its base fields stay null when no row matches.
	 */
	public SkillInfo getSkillInfo(String skillId) {
		SkillInfo s = new SkillInfo();
		s.skillId = skillId;
		fillSkill(s);
		return s;
	}

	public SkillInfo getSkill(String skillId) {
		return getSkillInfo(skillId);
	}

	public SkillInfo findSkill(String skillId) {
		return getSkillInfo(skillId);
	}

	public SkillInfo findSkillBase(String skillId) {
		return getSkillInfo(skillId);
	}

	public SkillInfo querySkill(String skillId) {
		return getSkillInfo(skillId);
	}

	/** Every skill as a catalogue card, by rank and then SkillID. */
	public List getAll() {
		List list = new ArrayList();
		Cursor cursor = query(null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SkillInfo s = new SkillInfo();
			read(cursor, s);
			list.add(new ItemInfo2(s.skillId, s.skillName, s.skillRank, 3));
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * Names a skill card by its code, card.id.
	 */
	public void fillCard(ItemInfo2 card) {
		SkillInfo s = getSkillInfo(card.id);
		card.name = s.skillName;
		card.quality = s.skillRank;
		card.skillKind = s.skillType;
		card.description = s.skillDirections;
	}

	private Cursor query(String where, String[] args) {
		return dbManager.getDatabase().rawQuery("select SkillID,SkillName,SkillType,SkillRank,ATT,DEF,MAG,STR,SkillPrice,SkillDirections,XGFNDirections,ATTBuff,DEFBuff,MAGBuff,STRBuff from skill_base"
				+ (where == null ? "" : " where " + where) + " order by SkillRank desc,SkillID", args);
	}

	private void read(Cursor cursor, SkillInfo s) {
		s.skillId = cursor.getString(0);
		s.skillName = cursor.getString(1);
		s.skillType = cursor.getString(2);
		s.skillRank = cursor.getString(3);
		s.att = cursor.getString(4);
		s.def = cursor.getString(5);
		s.mag = cursor.getString(6);
		s.str = cursor.getString(7);
		if (s.skillPrice == null) {
			s.skillPrice = cursor.getString(8);
		}
		s.skillDirections = cursor.getString(9);
		s.xgfnDirections = cursor.getString(10);
		s.attBuff = cursor.getString(11);
		s.defBuff = cursor.getString(12);
		s.magBuff = cursor.getString(13);
		s.strBuff = cursor.getString(14);
	}
}
