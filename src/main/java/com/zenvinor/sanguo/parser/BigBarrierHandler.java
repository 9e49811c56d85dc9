/*
 * Collects BigBarrier records from a SAX stream into a list, one per Table element, and separately
 * captures an IsCooling value. startDocument creates the list. startElement resets the text buffer
 * and opens a record at each Table. endElement trims the buffered text, stores it in the matching
 * field, and adds the record when Table closes.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.BigBarrier;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BigBarrierHandler extends DefaultHandler {

	private List bigBarriers;
	private BigBarrier bigBarrier;
	private String text = "";
	/**
	 * Stays "0" unless an IsCooling element appears, and the last one wins if there are several.
	 * startDocument does not reset it, so a reused handler keeps the previous document's value.
	 */
	private String cooling = "0";
	
	public List getBigBarriers() {
		return bigBarriers;
	}
	
	public String getCooling() {
		return cooling;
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
		if (localName.equals("BigBarrierID")) {
			bigBarrier.bigBarrierId = text;
		} else if (localName.equals("BigBarrierName")) {
			bigBarrier.bigBarrierName = text;
		} else if (localName.equals("Description")) {
			bigBarrier.description = text;
		} else if (localName.equals("IsPK")) {
			bigBarrier.isPk = text;
		} else if (localName.equals("Plot")) {
			bigBarrier.plot = text;
		} else if (localName.equals("FoeID")) {
			bigBarrier.foeId = text;
		} else if (localName.equals("IsWinAddPHY")) {
			bigBarrier.isWinAddPhy = text;
		} else if (localName.equals("Table")) {
			bigBarriers.add(bigBarrier);
		} else if(localName.equalsIgnoreCase("IsCooling")) {
			cooling = text;
		}
		super.endElement(namespaceUri, localName, rawName);
		text = "";// 清空
	}

	@Override
	public void startDocument() throws SAXException {
		this.bigBarriers = new ArrayList();
		super.startDocument();
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String rawName, Attributes attrs) throws SAXException {
		// Clearing at each start tag drops text collected since the last end tag, such as
		// indentation.
		text = "";
		if (localName.equals("Table")) {
			this.bigBarrier = new BigBarrier();
		}
		super.startElement(namespaceUri, localName, rawName, attrs);
	}
}
