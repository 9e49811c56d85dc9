package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.GroupInfo;

public class ItemStringParser {

	/**
	 * Splits a semicolon-separated record into a GroupInfo. Returns null for null, "anyType{}" or
	 * text without ";", and an empty GroupInfo when fewer than 20 fields are present.
	 */
	public GroupInfo parseItem(String splitResult){
		
		GroupInfo item = null;
		if (splitResult == null || splitResult.equals("anyType{}") || !splitResult.contains(";")){
				return item;
		}
		item = new GroupInfo();
		String[] items = splitResult.split(";");
	    if(items==null || items.length<20){
	    	return item;
	    }
	    item = new GroupInfo();
	    item.part1 = items[1] == null?null:items[1];
		item.part0 = items[0];
		item.part2 = items[2];
		item.part3 = items[3];
		
		item.part4 = items[4];
	    item.part5 = items[5];
	    item.part6 = items[6];
	    item.part7 = items[7];
		// parts 8 and 9 each hold two values separated by "/"
		item.part8First = items[8].split("[/]")[0];
		
	    item.part8Second = items[8].split("[/]")[1];
	    item.part9First = items[9].split("[/]")[0];
	    item.part9Second = items[9].split("[/]")[1];
	    
		item.part10 = items[10];
		item.part11 = items[11];
	    item.part12 = items[12];
	    item.part13 = items[13];
	    // Integer parsing throws NumberFormatException on non-numeric fields, and it is not caught
	    // here.
	    item.part14 = Integer.parseInt(items[14]);
	    item.part15 = items[15];
	    item.part16 = items[16];
	    item.part17 = items[17];
	   
	    item.part18 = items[18];
	    item.part19 = Integer.valueOf(items[19]);
	   
	    item.part20 = items[20];
	    item.part21 = items[21];
	    item.part22 = items[22];
	    item.flag = items[23];
	    return item;
	    
	}
}
