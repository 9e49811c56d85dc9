/*
 * Recalculates a hero's stat strings on Dizi (ihp, iatt, idef, imag and sumPrice) when bonuses are
 * added or removed; the Boolean argument is true for adding and false for removing.
 * applyRulesForHero, applyRulesForHeroAlt and applyItemRules read bonus rows from YuanBaseReader
 * and match them against the team, the equipment or the skills. They then call applyRuleEffect or
 * applyRuleStats. Equipment, skill, skill-upgrade and KoujueDao bonuses have their own entry
 * points. Every stat update goes through applyDelta or calcLevelBonus, which parse the stored
 * strings and write back integer strings.
 */
package com.zenvinor.sanguo.util;

import android.content.Context;

import com.zenvinor.sanguo.dao.KoujueDao;
import com.zenvinor.sanguo.dao.YuanBaseReader;
import com.zenvinor.sanguo.model.ActivityInfo;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.EsotericaInfo;
import com.zenvinor.sanguo.model.SkillInfo;

import java.util.List;

public class DiziStatCalculator {
    /**
     * 与当前已拥有的神兵野地进行合并，重新计算相应属性<br/>
     * blnBSQH = true:装备操作<br/>
     * blnBSQH = false:卸下操作
     * */
    public static void applyRuleEffect(Dizi dizi, Boolean blnBSQH, ActivityInfo yuanDate, String effectKey) {
		/*
		1 单体攻击
		2 武力
		3 智力
		4 体力*/
		int lngRankID = GameUtils.parseDoubleToInt(yuanDate.statType);
		String reSetID = effectKey;
		// The delta is percent times the matching base field (pihp, piatt, pidef or pimag) over
		// 100.0. With percent 20 and piatt 150, the int product 3000 becomes 30.0 before
		// roundToInt, and that amount is added or subtracted.
		int lngValue = GameUtils.parseDoubleToInt(yuanDate.percent);
		
		// A statType outside 1..4 changes no stat, but the name marker below is still updated.
		switch(lngRankID){
			case 1:
				// 单体攻击 = 单体攻击 + 单体攻击总量 * 神兵或野地提供的单体攻击比例
				dizi.ihp = applyDelta(dizi.ihp, String.valueOf(GameUtils.roundToInt(lngValue * GameUtils.parseDoubleToInt(dizi.pihp) / 100.0)), blnBSQH);
				break;
			case 2:
				// 武力 = 武力 + 武力总量 * 神兵或野地提供的武力比例
				dizi.iatt = applyDelta(dizi.iatt, String.valueOf(GameUtils.roundToInt(lngValue * GameUtils.parseDoubleToInt(dizi.piatt) / 100.0)), blnBSQH);
				break;
			case 3:
				// 智力 = 智力 + 智力总量 * 神兵或野地提供的智力比例
				dizi.idef = applyDelta(dizi.idef, String.valueOf(GameUtils.roundToInt(lngValue * GameUtils.parseDoubleToInt(dizi.pidef) / 100.0)), blnBSQH);
				break;
			case 4:
				// 体力 = 体力 + 体力总量 * 神兵或野地提供的体力比例
				dizi.imag = applyDelta(dizi.imag, String.valueOf(GameUtils.roundToInt(lngValue * GameUtils.parseDoubleToInt(dizi.pimag) / 100.0)), blnBSQH);
				break;
		}

		// 已生效的名称前加 "A" 作为标记
		if(blnBSQH) {
			// String.replace rewrites every occurrence in fate, so each equip call puts one "A" in
			// front of every occurrence of the key and each removal takes one off. Equip and
			// removal calls therefore need to pair up for the marker to match the current state.
			dizi.fate = dizi.fate.replace(reSetID, "A" + reSetID);
		}
		else {
			dizi.fate = dizi.fate.replace("A" + reSetID, reSetID);
		}
	}

    /**
     * 与 applyRuleEffect 相同的属性计算，但不修改名称标记
     * */
    public static void applyRuleStats(Dizi dizi, Boolean blnBSQH, ActivityInfo yuanDate, String effectKey) {
		int lngRankID = GameUtils.parseDoubleToInt(yuanDate.statType);
		int lngValue = GameUtils.parseDoubleToInt(yuanDate.percent);
		
		switch(lngRankID){
			case 1:
				dizi.ihp = applyDelta(dizi.ihp, String.valueOf(GameUtils.roundToInt(lngValue * GameUtils.parseDoubleToInt(dizi.pihp) / 100.0)), blnBSQH);
				break;
			case 2:
				dizi.iatt = applyDelta(dizi.iatt, String.valueOf(GameUtils.roundToInt(lngValue * GameUtils.parseDoubleToInt(dizi.piatt) / 100.0)), blnBSQH);
				break;
			case 3:
				dizi.idef = applyDelta(dizi.idef, String.valueOf(GameUtils.roundToInt(lngValue * GameUtils.parseDoubleToInt(dizi.pidef) / 100.0)), blnBSQH);
				break;
			case 4:
				dizi.imag = applyDelta(dizi.imag, String.valueOf(GameUtils.roundToInt(lngValue * GameUtils.parseDoubleToInt(dizi.pimag) / 100.0)), blnBSQH);
				break;
		}
	}
	
    /**
     * 从字符串中取出对应的神兵或者野地名称
     * */
    public static String extractName(String yb) {
		String[] reValue;
		// A full-width colon takes precedence over an ASCII one. "name：detail" gives "name", and a
		// description with no colon comes back whole.
		if(yb.contains("：")) {
			reValue = yb.split("[：]");
		}
		else {
			reValue = yb.split("[:]");
		}
		return reValue[0];
	}
    /**
     * 判断是否存在对应的神兵野地属性，没有属性则不计算神兵野地
     * */
    public static void applyRulesForHero(Dizi dizi, List<Dizi> diziList, Boolean blnBSQH, Context context, List<SkillInfo> searchList, List<EquInfo> equList) {
    	// Step 1. 读取神兵野地
		int lngCount = 0;
		YuanBaseReader yuanBaseDao = new YuanBaseReader(context);
		yuanBaseDao.close();
		
		// Rows are those whose GenID equals this hero's genId. kind picks how target is matched: 1
		// is a comma-separated list of hero genIds, 2 is an equipment name and 3 is a skill name.
		List<ActivityInfo> activityList = yuanBaseDao.queryYuanBase("GenID= '" + dizi.genId + "'");
		
		String reSetID = "";
		/*
		1 将领（完全匹配）
		2 装备
		3 技能*/
		int lngRankID = 0;
		String[] dsCombination = null;
		
		for(ActivityInfo ybInfo:activityList) {
			 
			lngRankID = GameUtils.parseDoubleToInt(ybInfo.kind);
			reSetID = extractName(ybInfo.description);
			
			dsCombination = ybInfo.target.split(",");
			
			switch(lngRankID) {
			case 1:
				// lngCount is reset for each row and counts hero/entry pairs with equal genId.
				// With target "101,102" and both heroes in diziList once, it reaches 2, equals the
				// entry count, and the effect applies.
				lngCount = 0;
				for(Dizi dziTimes:diziList) {
					for(int j=0;j<dsCombination.length;j++) {
						if(dziTimes.genId.equals(dsCombination[j])) {
							lngCount++;
						}
					}
				}
				// 只有当将领全部满足条件才会组合
				if(lngCount == dsCombination.length) {
					applyRuleEffect(dizi, blnBSQH, ybInfo, reSetID);
				}
				break;
			case 2:
				if(equList!=null && !equList.isEmpty()) {
					for(EquInfo equItem:equList) {
						// The target is trimmed before comparing, and every matching item triggers
						// one applyRuleEffect call.
						if(equItem.equName.equals(ybInfo.target.trim())) {
							applyRuleEffect(dizi, blnBSQH, ybInfo, reSetID);
						}
					}
				}
				break;
			case 3:
				if(searchList!=null && !searchList.isEmpty()) {
					for(SkillInfo skillItem:searchList) {
						if(skillItem.skillName.equals(ybInfo.target.trim())) {
							applyRuleEffect(dizi, blnBSQH, ybInfo, reSetID);
						}
					}
				}
				break;
			}
		}
	}

    /**
     * 按神兵野地重新计算属性，不修改名称标记
     * */
    public static void applyRulesForHeroAlt(Dizi dizi, List<Dizi> diziList, Boolean blnBSQH, Context context, List<SkillInfo> searchList, List<EquInfo> equList) {
		List<ActivityInfo> activityList = new YuanBaseReader(context).queryYuanBase("GenID= '" + dizi.genId + "'");
		
		for(ActivityInfo ybInfo:activityList) {
			int lngRankID = GameUtils.parseDoubleToInt(ybInfo.kind);
			String reSetID = extractName(ybInfo.description);
			String[] dsCombination = ybInfo.target.split(",");
			
			switch(lngRankID) {
			case 1: {
				// Here genIds compare ignoring case, and the inner break counts each hero at most
				// once per row.
				int lngCount = 0;
				for(Dizi dziTimes:diziList) {
					for(String combinationId:dsCombination) {
						if(combinationId.equalsIgnoreCase(dziTimes.genId)) {
							lngCount++;
							break;
						}
					}
				}
				// 只有当将领全部满足条件才会组合
				if(lngCount == dsCombination.length) {
					applyRuleStats(dizi, blnBSQH, ybInfo, reSetID);
				}
				break;
			}
			case 2:
				// This method has no null checks, so equList and searchList must be non-null
				// whenever a kind 2 or 3 row exists. The target is compared untrimmed.
				for(EquInfo equItem:equList) {
					if(equItem.equName.equals(ybInfo.target)) {
						applyRuleStats(dizi, blnBSQH, ybInfo, reSetID);
					}
				}
				break;
			case 3:
				for(SkillInfo skillItem:searchList) {
					if(skillItem.skillName.equals(ybInfo.target)) {
						applyRuleStats(dizi, blnBSQH, ybInfo, reSetID);
					}
				}
				break;
			}
		}
	}
	
    /**
     * 与当前所穿装备进行合并，重新计算相应属性<br/>
     * dizi 表示被刷新属性的将领<br/>
     * blnBSQH = true:装备操作<br/>
     * blnBSQH = false:卸下操作
     * */
    public static void applyItemRules(Dizi dizi, Object searchInfoFrom, Boolean blnBSQH, Context context) {
    	YuanBaseReader yuanBao = new YuanBaseReader(context);
    	String queryStr = "GenID= '" + dizi.genId + "'";
    	// The extra NtypeID condition narrows the rows according to the type of object passed; any
    	// other object type adds no condition.
    	if(searchInfoFrom instanceof EquInfo) {
    		queryStr += " AND NtypeID= '2' ";
    	} else if(searchInfoFrom instanceof SkillInfo) {
    		queryStr += " AND NtypeID= '3' ";
    	}
    	List<ActivityInfo> ubList = yuanBao.queryYuanBase(queryStr);
    	for(ActivityInfo yuanItem:ubList) {
    		// 将领：1 装备：2 秘籍：3
    		int yuanType = GameUtils.parseDoubleToInt(yuanItem.kind);
	    	String yBString = extractName(yuanItem.description);
	    	
	    	// Step 1. 按装备名称完全进行匹配，相同才会进行属性刷新
	    	switch(yuanType) {
	    	case 2:
	    		if(((EquInfo)searchInfoFrom).equName.equals(yuanItem.target)) {
	    			applyRuleEffect(dizi, blnBSQH, yuanItem, yBString);
	    		}
	    		break;
	    	case 3:
	    		if(((SkillInfo)searchInfoFrom).skillName.equals(yuanItem.target)) {
	    			applyRuleEffect(dizi, blnBSQH, yuanItem, yBString);
	    		}
				break;
	    	}
    	}
    }

    /**
     * 装备加成：累加战力，并按装备类型累加对应属性
     * */
    public static void applyEquipStat(Dizi dizi, EquInfo equInfo, Boolean blnBSQH) {
		int equType = GameUtils.parseDoubleToInt(equInfo.equType);
		// sumPrice always takes the price. equType 1 adds att to iatt, 2 adds def to idef and 3
		// adds hp to ihp; other types change only sumPrice.
		dizi.sumPrice = applyDelta(dizi.sumPrice, equInfo.equPrice, blnBSQH);
		switch(equType) {
			case 1:
				dizi.iatt = applyDelta(dizi.iatt, equInfo.att, blnBSQH);
				break;
			case 2:
				dizi.idef = applyDelta(dizi.idef, equInfo.def, blnBSQH);
				break;
			case 3:
				dizi.ihp = applyDelta(dizi.ihp, equInfo.hp, blnBSQH);
				break;
		}
	}

    /**
     * 技能加成：按技能提供的比例与基础属性换算后累加，并累加战力
     * */
    public static void applySkillStat(Dizi dizi, SkillInfo skillInfo, Boolean blnBSQH) {
		float forceRate = (skillInfo.att != null) ? Float.parseFloat(skillInfo.att) : 0;
		float intellectRate = (skillInfo.def != null) ? Float.parseFloat(skillInfo.def) : 0;
		float staminaRate = (skillInfo.mag != null) ? Float.parseFloat(skillInfo.mag) : 0;
		
		// Only the first positive rate is applied, checked in att, def, mag order. It is a plain
		// multiplier with no division by 100, so a rate of 0.1 on piatt 200 gives 20.0 before
		// rounding.
		if(forceRate > 0) {
			dizi.iatt = applyDelta(dizi.iatt, String.valueOf(GameUtils.roundToInt(forceRate * GameUtils.parseDoubleToInt(dizi.piatt))), blnBSQH);
		}
		else if(intellectRate > 0) {
			dizi.idef = applyDelta(dizi.idef, String.valueOf(GameUtils.roundToInt(intellectRate * GameUtils.parseDoubleToInt(dizi.pidef))), blnBSQH);
		}
		else if(staminaRate > 0) {
			dizi.imag = applyDelta(dizi.imag, String.valueOf(GameUtils.roundToInt(GameUtils.parseDoubleToInt(dizi.pimag) * staminaRate)), blnBSQH);
		}
		dizi.sumPrice = applyDelta(dizi.sumPrice, skillInfo.skillPrice, blnBSQH);
	}
    
    /**
	 * 角色与英雄属性加成方法*/
    public static void applyBonusSet(Dizi roleUB, boolean blnBSQH, Context context) {
		
		KoujueDao yixingDao = new KoujueDao(context);
		// A single EsotericaInfo record supplies flat bonuses: hp goes to ihp, att to iatt, def to
		// idef and mag to imag.
		EsotericaInfo koujueHP = yixingDao.loadKoujue();
		
		String attackBonus, forceBonus, intellectBonus, staminaBonus;
		attackBonus = koujueHP.hp;
		forceBonus = koujueHP.att;
		intellectBonus = koujueHP.def;
		staminaBonus = koujueHP.mag;
		//角色与英雄获得口诀属性加成
		applyPrimaryStat(roleUB, blnBSQH, attackBonus);
		applySecondaryStat(roleUB, blnBSQH, forceBonus);
		applyTertiaryStat(roleUB, blnBSQH, intellectBonus);
		applyQuaternaryStat(roleUB, blnBSQH, staminaBonus);

	}
	
	/**
	 * INT类型的相加与相减互换，结果小于0时取0
	 * */
	public static int applyDeltaInt(String HPVaule, String HPUpdate, Boolean blnBSQH) {
		double dHPValue = 0;
		if(blnBSQH) {			
			dHPValue = (HPVaule == null) ? 0 : Double.parseDouble(HPVaule);
			dHPValue += (HPUpdate == null) ? 0 : Double.parseDouble(HPUpdate);				
		}
		else {
			dHPValue = (HPVaule == null) ? 0 : Double.parseDouble(HPVaule);
			dHPValue -= (HPUpdate == null) ? 0 : Double.parseDouble(HPUpdate);				
		}
		// The cast truncates toward zero, so "10.7" plus "0.5" gives 11. A negative total such as
		// 5 minus 8 returns 0.
		if (dHPValue < 0)
			return 0;
		return (int)dHPValue;
	}
	
	/**
	 * 两个数值字符串相加或相减，结果小于0时取0，以整数字符串返回
	 * */
	public static String applyDelta(String diziDate, String addDate, Boolean blnBSQH) {
		// A null on either side counts as 0, and non-numeric text throws NumberFormatException.
		// "100" minus "30" gives "70", and "20" minus "30" is clamped to "0".
		double dHPValue = 0;
		if (blnBSQH) {
			dHPValue = ((diziDate == null) ? 0 : Double.parseDouble(diziDate)) + ((addDate == null) ? 0 : Double.parseDouble(addDate));				
		} else {
			dHPValue = ((diziDate == null) ? 0 : Double.parseDouble(diziDate)) - ((addDate == null) ? 0 : Double.parseDouble(addDate));				
		}
		if (dHPValue < 0) {
			dHPValue = 0;
		}
		return String.valueOf((int)dHPValue);
	}
	
	/**
	 * 升级提升的百分比加成：当前值 + (新比例 - 旧比例) * 基础值*/
	public static String calcLevelBonus(String currentValue, String baseValue, String oldRate, String newRate) {
		// Only the change in rate is applied, so the bonus from the old rate stays in
		// currentValue. With current 120, base 200, old 0.1 and new 0.15, the float sum is about
		// 130 before roundToInt. currentValue and baseValue must be whole-number strings.
		float douAPT = (Float.parseFloat(newRate) - Float.parseFloat(oldRate)) * Integer.parseInt(baseValue);
		return String.valueOf(GameUtils.roundToInt(douAPT + Integer.valueOf(currentValue).intValue()));
	}
	
	/**
	 * 角色与英雄获得口诀属性加成==单体攻击
	 * */
	public static void applyPrimaryStat(Dizi dizi, boolean add, String value) {
			dizi.ihp = applyDelta(dizi.ihp, value, add);
	}
	
	/**
	 * 角色与英雄获得口诀属性加成==武力
	 * */
	public static void applySecondaryStat(Dizi dizi, boolean add, String value) {
			dizi.iatt = applyDelta(dizi.iatt, value, add);

	}
	
	/**
	 * 角色与英雄获得口诀属性加成==智力
	 * */
	public static void applyTertiaryStat(Dizi dizi, boolean add, String value) {
			dizi.idef = applyDelta(dizi.idef, value, add);
	}
	
	/**
	 * 角色与英雄获得口诀属性加成==体力
	 * */
	public static void applyQuaternaryStat(Dizi dizi, boolean add, String value) {
			dizi.imag = applyDelta(dizi.imag, value, add);
	}
	
	/**
	 * 计算当技能升级时，得到的技能提供的属性提成（增加）***/
	public static void applySkillDiff(SkillInfo skillInfoOld, SkillInfo skillInfoNew, Dizi dizi) {
		// 按升级前技能提供的属性比例决定刷新哪一项属性
		float sOlds = (skillInfoOld.att != null) ? Float.parseFloat(skillInfoOld.att) : 0;
		// The branch is picked from the old skill's rates in att, def, mag order. The new skill's
		// matching rate must be non-null, since calcLevelBonus parses it with Float.parseFloat.
		float tOlds = (skillInfoOld.def != null) ? Float.parseFloat(skillInfoOld.def) : 0;
		float uOlds = (skillInfoOld.mag != null) ? Float.parseFloat(skillInfoOld.mag) : 0;
		
		if(sOlds > 0) {		
			dizi.iatt = calcLevelBonus(dizi.iatt, dizi.piatt, skillInfoOld.att, skillInfoNew.att);
		}
		else if(tOlds > 0) {
			dizi.idef = calcLevelBonus(dizi.idef, dizi.pidef, skillInfoOld.def, skillInfoNew.def);
		}
		else if(uOlds > 0) {
			dizi.imag = calcLevelBonus(dizi.imag, dizi.pimag, skillInfoOld.mag, skillInfoNew.mag);
		}
	}
}
