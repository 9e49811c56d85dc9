/*
 * Reads equipment fields from a SAX stream into a single Equipment, created afresh at each Table
 * start. No list is kept, so getEquipment returns the object built for the last Table. characters
 * appends text chunks. endElement normalises the buffer, stores it in the field whose name matches
 * exactly, then clears it.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.Equipment;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EquipmentHandler extends DefaultHandler {

	private String text = "";
	private Equipment equipment;
	
	public Equipment getEquipment() {
		return equipment;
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
		// The superclass call runs before the mapping; DefaultHandler's endElement has no effect,
		// so this order does not change the result.
		super.endElement(namespaceUri, localName, rawName);
		// 空内容按 "0" 处理
		if (text == null || text.length() < 1) {
			text = "0";
		} else {// 去掉换行符和首尾空白
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
		}
		if (localName.equals("ID")) {
			equipment.id = text;
		} else if (localName.equals("GroupID")) {
			equipment.groupId = text;
		} else if (localName.equals("EquIDN1")) {
			equipment.equIdN1 = text;
		} else if (localName.equals("EquIDN2")) {
			equipment.equIdN2 = text;
		} else if (localName.equals("EquIDN3")) {
			equipment.equIdN3 = text;
		} else if (localName.equals("RandomEquID1")) {
			equipment.randomEquId1 = text;
		} else if (localName.equals("RandomEquID2")) {
			equipment.randomEquId2 = text;
		} else if (localName.equals("IsUse")) {
			equipment.isUse = text;
		} else if (localName.equals("CreateTime")) {
			// CreateTime is stored exactly as trimmed, with no splitting on "T".
			equipment.createTime = text;
		}
		// Clearing after every end tag, mapped or not, keeps indentation from prefixing the next
		// value.
		text = "";// 清空
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String rawName, Attributes attrs) throws SAXException {
		if (localName.equals("Table")) {
			this.equipment = new Equipment();
		}
		super.startElement(namespaceUri, localName, rawName, attrs);
	}
}
