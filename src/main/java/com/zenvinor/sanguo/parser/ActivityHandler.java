/*
 * Builds Activity2 records from a SAX stream. startElement opens a new record at each element
 * whose local name contains "Table", and characters adds text to a buffer. endElement trims that
 * text, stores it in the matching field, and appends the record to the list when the Table element
 * closes. startDocument must run first because it creates the list. At endDocument the first
 * record is split off for getActivity and the rest are reversed, so both getters hold their final
 * values only after parsing ends.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.Activity2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ActivityHandler extends DefaultHandler {

	/**
	 * Holds every parsed record until endDocument removes the first one and reverses the rest.
	 */
	private List activities;
	private Activity2 activity;
	/**
	 * Text gathered since the last endElement; each characters chunk is appended, so text split
	 * across calls is joined back together.
	 */
	private String text = "";

	public List getActivities() {
		return activities;
	}
	
	public Activity2 getActivity() {
		return activity;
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
		// 第一条单独取出，其余倒序
		activity = activities.isEmpty() ? null : (Activity2) activities.remove(0);
		// Records A, B, C, D give getActivity A and getActivities D, C, B. An empty list gives
		// getActivity null and getActivities empty.
		Collections.reverse(activities);
		super.endDocument();
	}

	@Override
	public void endElement(String namespaceUri, String localName,
			String rawName) throws SAXException {
		// 空内容按 "0" 处理
		if (text == null || text.length() < 1) {
			// Only an element with no characters at all stores "0"; whitespace-only text trims to
			// an empty string instead.
			text = "0";
		} else {// 去掉换行符和首尾空白
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
		}
		// Field names are compared ignoring case, so "id" and "ID" both map to the id field.
		if (localName.equalsIgnoreCase("ID")) {
			activity.id = text;
		} else if (localName.equalsIgnoreCase("Name")) {
			activity.name = text;
		} else if (localName.equalsIgnoreCase("BeginTime")) {
			if (text != null && text.contains("T")) {
				// Only the part before the first "T" is kept, e.g. "xTy" gives "x"; text without a
				// "T" leaves the field unchanged.
				activity.beginTime = text.split("T")[0];
			}
		} else if (localName.equalsIgnoreCase("EndTime")) {
			if (text != null && text.contains("T")) {
				activity.endTime = text.split("T")[0];
			}
		} else if (localName.equalsIgnoreCase("IsUse")) {
			activity.isUse = text;
		} else if (localName.equalsIgnoreCase("Money")) {
			activity.money = text;
		} else if (localName.equalsIgnoreCase("goodsValue")) {
			activity.goodsValue = text;
		} else if (localName.contains("Table")) {
			activities.add(activity);
		}
		// Clearing after every end tag keeps one element's text, including indentation, from
		// prefixing the next value.
		text = "";// 清空
		super.endElement(namespaceUri, localName, rawName);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		activities = new ArrayList();
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String rawName, Attributes attrs) throws SAXException {
		if (localName.contains("Table")) {
			activity = new Activity2();
		}
		super.startElement(namespaceUri, localName, rawName, attrs);
	}
}
