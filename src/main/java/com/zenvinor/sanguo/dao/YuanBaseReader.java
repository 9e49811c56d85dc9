/*
 * Reads the 缘 bonus rows of yuan_base into ActivityInfo objects, using the DatabaseManager from
 * getInstance both for the query and for close.
 */
package com.zenvinor.sanguo.dao;

import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class YuanBaseReader {

	private DatabaseManager dbHelper = null;
	private Context context;
	
	public YuanBaseReader(Context c) {
          dbHelper = DatabaseManager.getInstance(c);
          this.context = c;
	} 
	
	public List queryYuanBase(String condition){
		Cursor cursor = null;
        List list = new ArrayList();
		try {
	        String[] columns = new String[]{"GenID","ALLID","addtype","addValue","explain","NtypeID"}; 
	        // Columns are read back by index, so this array's order fixes the mapping: GenID to
	        // id, ALLID to target, addtype to statType, addValue to percent, explain to
	        // description and NtypeID to kind.
	        cursor = dbHelper.queryDistinct("yuan_base", columns,condition,"_id");
	        if(cursor!=null){
		       	// On an empty result the cursor is already after the last row, so the loop is
		       	// skipped and an empty list comes back.
		       	cursor.moveToFirst();
		      	while(!cursor.isAfterLast()){
		      		ActivityInfo yuanBase = new ActivityInfo();
		      		yuanBase.id = cursor.getString(0);
		      		yuanBase.target = cursor.getString(1);
		      		yuanBase.statType = cursor.getString(2);
		      		yuanBase.percent = cursor.getString(3);
		      		yuanBase.description = cursor.getString(4);
		      		yuanBase.kind = cursor.getString(5);
		      	    list.add(yuanBase);
		      	    cursor.moveToNext();
		      	}
	      	}
	      	cursor.close();
       } catch (Exception e) {
    	   e.printStackTrace();
       }
       return list;
	}

	public void close() {
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
}
