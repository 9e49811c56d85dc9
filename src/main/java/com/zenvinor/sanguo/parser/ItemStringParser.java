package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.GroupInfo;

public class ItemStringParser {

	/**
	 * Splits a semicolon-separated record into a GroupInfo. Returns null for null, "anyType{}" or
	 * text without ";", and an empty GroupInfo when fewer than 24 fields are present.
	 */
	public GroupInfo parseItem(String splitResult){
		
		GroupInfo item = null;
		if (splitResult == null || splitResult.equals("anyType{}") || !splitResult.contains(";")){
				return item;
		}
		item = new GroupInfo();
		String[] items = splitResult.split(";", -1);
	    if(items==null || items.length<24){
	    	return item;
	    }
	    item = new GroupInfo();
	    item.groupName = items[1] == null?null:items[1];
		item.groupId = items[0];
		item.level = items[2];
		item.vipLevel = items[3];
		
		item.gold = items[4];
	    item.silver = items[5];
	    item.pillCount = items[6];
	    item.qinghua = items[7];
		// parts 8 and 9 each hold two values separated by "/"
		item.stamina = items[8].split("[/]")[0];
		
	    item.maxStamina = items[8].split("[/]")[1];
	    item.vitality = items[9].split("[/]")[0];
	    item.maxEnergy = items[9].split("[/]")[1];
	    
		item.tokens = items[10];
		item.putongCount = items[11];
	    item.miziCount = items[12];
	    item.lootCount = items[13];
	    // Integer parsing throws NumberFormatException on non-numeric fields, and it is not caught
	    // here.
	    item.experience = Integer.parseInt(items[14]);
	    item.blood = items[15];
	    item.allianceId = items[16];
	    item.payType = items[17];
	   
	    item.firstRecharge = items[18];
	    item.goodsNum = Integer.valueOf(items[19]);
	   
	    item.tipCount = items[20];
	    item.startTime = items[21];
	    item.endTime = items[22];
	    item.flag = items[23];
	    return item;
	    
	}
}
