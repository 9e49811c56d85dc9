/*
 * Builds a list of GeneralInfo objects from a SAX stream, one per objDataSet element, reusing the
 * object's general-purpose fields for goods group data. startDocument creates the list, and
 * startElement opens a record at each objDataSet. endElement normalises the gathered text, stores
 * it by case-insensitive name match, and appends the record when objDataSet closes. Time values
 * are cut down to a bracketed time of day by extractTimeOfDay.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.GeneralInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GoodsGroupHandler extends DefaultHandler {

	private List groups;
	private GeneralInfo group;
	private String text = "";

	public List getGroups() {
		return groups;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// elements中的空格、回车键、换行键请过滤掉，在endElement()中做处理。
		// 把传进来的char[]片段统统加入
		text += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String namespaceUri, String localName,
			String rawName) throws SAXException {
		// 空内容按 "0" 处理
		if (text == null || text.length() < 1) {
			text = "0";
		} else {// 去掉换行符和首尾空白
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
		}
		if (localName.equalsIgnoreCase("ID")) {
			group.id = text;
		} else if (localName.equalsIgnoreCase("GroupID")) {
			group.name = text;
		} else if (localName.equalsIgnoreCase("GroupName")) {
			group.level = text;
		} else if (localName.equalsIgnoreCase("Goodsvalue")) {
			group.force = text;
		} else if (localName.equalsIgnoreCase("Time")) {
			group.intellect = extractTimeOfDay(text);
		} else if (localName.equals("objDataSet")) {
			groups.add(group);
		}
		text = "";// 清空
		super.endElement(namespaceUri, localName, rawName);
	}

	@Override
	public void startDocument() throws SAXException {
		this.groups = new ArrayList();
		super.startDocument();
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String rawName, Attributes attrs) throws SAXException {
		if (localName.equals("objDataSet")) {
			this.group = new GeneralInfo();
		}
		super.startElement(namespaceUri, localName, rawName, attrs);
	}

	// 取出 "T" 之后的 8 个字符，返回 "(HH:mm:ss)"；失败时返回空串
	private String extractTimeOfDay(String datetime) {
		// Any exception, such as text that is too short after the "T" or a null argument, is
		// swallowed, and the empty string is returned.
		String time = "";
		try {
			int index0 = datetime.indexOf("T");
			// With "abT12:34:56.7", index0 is 2 and characters 3 to 10 give "(12:34:56)". With no
			// "T", index0 is -1, so the first eight characters are taken.
			time = "(" + datetime.substring(index0 + 1, index0 + 9) + ")";
		} catch (Exception e) {
		}
		return time;
	}
}
