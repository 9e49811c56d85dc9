/*
 * Orders Dizi, HunPoInfo, EquInfo and SkillInfo objects for sorting. It picks the fields by the
 * runtime type of o1 and casts o2 to the same type. Rank decides first, then refining level, which
 * only EquInfo supplies, then level. HunPoInfo has only rank, and an unrecognised type compares as
 * equal.
 */
package com.zenvinor.sanguo.util;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.HunPoInfo;
import com.zenvinor.sanguo.model.SkillInfo;

import java.util.Comparator;

public class ItemComparator implements Comparator {
	/**
	 * Must be non-null, since compare unboxes it; true reverses the rank and level order.
	 */
	private Boolean descending; // 排序标示

	public ItemComparator(Boolean bDescending) {
		descending = bDescending;
	}

	@Override
	public int compare(Object o1, Object o2) {
		int returnValue = 0;
		Integer valO1 = 0;
		Integer valO2 = 0;
		Integer lngLevelValue1 = 0;
		Integer lngLevelValue2 = 0;
		Integer lngUpgrade1 = 0;
		Integer lngUpgrade2 = 0;
		if (o1 instanceof Dizi) {
			Dizi equ1 = (Dizi) o1;
			Dizi equ2 = (Dizi) o2;
			valO1 = GameUtils.toQualityLevel(equ1.genRank);
			valO2 = GameUtils.toQualityLevel(equ2.genRank);
			lngLevelValue1 = (equ1.genLevel == null) ? 0 : Integer.parseInt(equ1.genLevel);
			lngLevelValue2 = (equ2.genLevel != null) ? Integer.parseInt(equ2.genLevel) : 0;
		} else if (o1 instanceof HunPoInfo) {
			HunPoInfo equ1 = (HunPoInfo) o1;
			HunPoInfo equ2 = (HunPoInfo) o2;
			valO1 = GameUtils.toQualityLevel(equ1.genRank);
			valO2 = GameUtils.toQualityLevel(equ2.genRank);
		} else if (o1 instanceof EquInfo) {
			EquInfo equ1 = (EquInfo) o1;
			EquInfo equ2 = (EquInfo) o2;
			valO1 = GameUtils.getPriority(equ1.equRank);
			valO2 = GameUtils.getPriority(equ2.equRank);
			//升级顺序
			lngUpgrade1 = GameUtils.parseIntSafe(equ1.refiningLevel);
			lngUpgrade2 = GameUtils.parseIntSafe(equ2.refiningLevel);
			lngLevelValue1 = (equ1.equLevel == null) ? 0 : Integer.parseInt(equ1.equLevel);
			lngLevelValue2 = (equ2.equLevel != null) ? Integer.parseInt(equ2.equLevel) : 0;
		} else if (o1 instanceof SkillInfo) {
			SkillInfo equ1 = (SkillInfo) o1;
			SkillInfo equ2 = (SkillInfo) o2;
			valO1 = GameUtils.getPriority(equ1.skillRank);
			valO2 = GameUtils.getPriority(equ2.skillRank);
			lngLevelValue1 = (equ1.skillLevel == null) ? 0 : Integer.parseInt(equ1.skillLevel);
			lngLevelValue2 = (equ2.skillLevel != null) ? Integer.parseInt(equ2.skillLevel) : 0;
		}

		if (!descending) {
			returnValue = valO1.compareTo(valO2);
			if (returnValue == 0) {
				//升级程度相同时按等级升序
				if(lngUpgrade2.compareTo(lngUpgrade1) == 0){
					 returnValue = lngLevelValue1.compareTo(lngLevelValue2);
				}else{
					returnValue = lngUpgrade2.compareTo(lngUpgrade1);
				}
			}
		} else {
			returnValue = valO2.compareTo(valO1);
			if (returnValue == 0) {
				//升级程度相同时按等级降序
				if(lngUpgrade2.compareTo(lngUpgrade1) == 0){
		             returnValue = lngLevelValue2.compareTo(lngLevelValue1);
		        }else{
		        	// In descending mode the lower refining level sorts first, which is opposite
		        	// to the rank and level direction.
		        	returnValue = lngUpgrade1.compareTo(lngUpgrade2);
		        }
			}
		}
		return returnValue;
	}

}
