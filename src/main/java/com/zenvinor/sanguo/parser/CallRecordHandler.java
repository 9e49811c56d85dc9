/*
 * Maps a call record from a SAX stream onto a ResourceInfo, reusing its resource fields. CallON,
 * CallONNum, Totality and isok become integers in food, wood, stone and gold. ClickTime becomes a
 * reformatted string in name, and Goods goes to label. A new object is made at each Table start,
 * so getCallRecord returns the last Table's values.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.ResourceInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CallRecordHandler extends DefaultHandler {

	private ResourceInfo callRecord;
	private String text = "";
	
	public ResourceInfo getCallRecord() {
		return callRecord;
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
		if (text == null || text.trim().length() < 1) {
			text = "0";
		} else {// 去掉换行符和首尾空白
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
		}
		if (localName.equals("CallON")) {
			// For the integer fields, empty or whitespace-only content becomes 0, while
			// non-numeric text throws NumberFormatException.
			callRecord.food = Integer.valueOf(text);
		} else if (localName.equals("CallONNum")) {
			callRecord.wood = Integer.valueOf(text);
		} else if (localName.equals("Totality")) {
			callRecord.stone = Integer.valueOf(text);
		} else if (localName.equals("ClickTime")) {
			// Everything from the first "." is dropped and every "T" becomes a space, e.g.
			// "12T34.5" gives "12 34"; text with no "." is kept whole.
			callRecord.name = text.split("[.]")[0].replace("T", " ");
		} else if (localName.equals("isok")) {
			callRecord.gold = Integer.valueOf(text);
		} else if (localName.equals("Goods")) {
			callRecord.label = text;
		}
		// The buffer is cleared before the superclass call, so the next element starts with empty
		// text.
		text = "";// 清空
		super.endElement(namespaceUri, localName, rawName);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String rawName, Attributes attrs) throws SAXException {
		if (localName.equals("Table")) {
			this.callRecord = new ResourceInfo();
		}
		super.startElement(namespaceUri, localName, rawName, attrs);
	}
}
