/*
 * Turns a five-field, semicolon-separated string into a RecruitInfo, or returns null.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.RecruitInfo;

public class RecordParser {
	public RecruitInfo parse(String record_data) {
		RecruitInfo record_info = null;
		if (record_data != null) {
			if (record_data.equals("anyType{}")) {
				return record_info;
			} else {
				String[] data = record_data.split(";");
				// Split drops trailing empty fields, so "7;a;1;3;" gives four parts and the method
				// returns null.
				if ((data != null) && (data.length == 5)) {
					record_info = new RecruitInfo();
					record_info.id = data[0];
					record_info.title = data[1];
					record_info.status = data[2];
					record_info.level = data[3];
					record_info.count = data[4];
				}
			}
		}
		return record_info;
	}
}
