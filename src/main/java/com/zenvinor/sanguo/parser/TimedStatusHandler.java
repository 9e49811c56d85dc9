/*
 * Collects timed status rows from a SAX stream into a list of TitleInfo, storing createtime in id,
 * isok in name and thisTime in description. A new TitleInfo starts at each Table element and is
 * appended when Table closes. startDocument must run first to create the list. Text accumulates
 * across characters calls and is trimmed and cleared in endElement.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.TitleInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TimedStatusHandler extends DefaultHandler {

	private List records;
	private TitleInfo record;
	private String text = "";

	public List getRecords() {
		return records;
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
			// All three values are kept as strings, so an empty element stores the literal "0".
			text = "0";
		} else {// 去掉换行符和首尾空白
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
		}
		if (localName.equals("createtime")) {
			record.id = text;
		} else if (localName.equals("isok")) {
			record.name = text;
		} else if (localName.equals("thisTime")) {
			record.description = text;
		} else if (localName.equals("Table")) {
			// Rows are appended at their closing tag, in document order.
			records.add(record);
		}
		// Cleared before the superclass call so the next element starts with empty text.
		text = "";// 清空
		super.endElement(namespaceUri, localName, rawName);
	}

	@Override
	public void startDocument() throws SAXException {
		records = new ArrayList();
		super.startDocument();
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String rawName, Attributes attrs) throws SAXException {
		if (localName.equals("Table")) {
			record = new TitleInfo();
		}
		super.startElement(namespaceUri, localName, rawName, attrs);
	}
}
