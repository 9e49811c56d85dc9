/*
 * SAX handler that builds one EquipSpInfo per Table element and collects them in items, which
 * startDocument recreates. Text collected between tags is cleaned at each end tag. EquID is kept
 * as a string, while the SP count, SP_Have, SP_Count, HaveEqu and SP_Price elements are converted
 * to integers. The Table end tag appends the finished object, so field elements must sit inside a
 * Table.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.EquipSpInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EquipSpCountHandler extends DefaultHandler {

	/**
	 * Cleared only after each end tag, so indentation before an opening tag becomes part of that
	 * element's text until it is trimmed.
	 */
	private String text = "";

	private List items;

	public List getItems() {
		return items;
	}

	private EquipSpInfo current;

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		text += (new String(ch, start, length));
		super.characters(ch, start, length);
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (text != null) {
			text = text.replace("\n", "").replace("\r", "").trim();
		}
		// Runs after trimming, so an empty or whitespace-only element becomes "0" and parses as 0;
		// for example "\n  " trims to "" and then becomes "0".
		if (text == null || text.length() < 1) {
			text = "0";
		}
		if (localName.equals("EquID")) {
			current.equId = text;
		} else if (localName.equals("SP_1_Count")) {
			// Integer.valueOf throws NumberFormatException for non-numeric text such as "abc" or
			// "1.5", and that exception propagates out of the parse.
			current.sp1Count = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_2_Count")) {
			current.sp2Count = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_3_Count")) {
			current.sp3Count = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_4_Count")) {
			current.sp4Count = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_5_Count")) {
			current.sp5Count = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_6_Count")) {
			current.sp6Count = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_7_Count")) {
			current.sp7Count = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_8_Count")) {
			current.sp8Count = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_9_Count")) {
			current.sp9Count = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_10_Count")) {
			current.sp10Count = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_Have")) {
			current.spHave = Integer
					.valueOf(text != null ? text : "0");
		} else if (localName.equals("SP_Count")) {
			current.spCount = Integer
					.valueOf(text != null ? text : "0");
		}else if (localName.equals("HaveEqu")) {
			current.haveEqu = Integer
					.valueOf(text != null ? text : "0");
		}else if (localName.equals("SP_Price")) {
			current.spPrice = Integer
					.valueOf(text != null ? text : "0");
		}
		else if (localName.equals("Table")) {
			// Elements not named above change nothing except that text is reset.
			items.add(current);
		}
		super.endElement(uri, localName, qName);
		text = "";
	}

	public void startDocument() throws SAXException {
		items = new ArrayList();
		super.startDocument();
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			current = new EquipSpInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
