/*
 * Builds a list of ChenghaoInfo title records from a SAX stream, one per Table element.
 * startDocument creates the list, startElement opens a record at each Table, and characters joins
 * text chunks. endElement trims the text, writes it to the field whose name matches exactly, and
 * appends the record when Table closes. All values stay strings, and getTitles returns the list in
 * document order after parsing.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.ChenghaoInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TitleHandler extends DefaultHandler {

	private List titles;
	private ChenghaoInfo title;
	private String text = "";

	public List getTitles() {
		return titles;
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
			// An empty element yields the string "0" rather than an empty string.
			text = "0";
		} else {// 去掉换行符和首尾空白
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
		}
		// Names are matched exactly, with case; elements outside this set only clear the buffer.
		if (localName.equals("TitleID")) {
			title.titleId = text;
		} else if (localName.equals("TitleName")) {
			title.titleName = text;
		} else if (localName.equals("NowLevel")) {
			title.nowLevel = text;
		} else if (localName.equals("GetVIG")) {
			title.getVig = text;
		} else if (localName.equals("UpgradeCON")) {
			title.upgradeCon = text;
		} else if (localName.equals("UpgradeVIG")) {
			title.upgradeVig = text;
		} else if (localName.equals("Table")) {
			titles.add(title);
		}
		super.endElement(namespaceUri, localName, rawName);
		// Cleared after every end tag, matched or not, so indentation between elements does not
		// prefix the next value.
		text = "";// 清空
	}

	@Override
	public void startDocument() throws SAXException {
		this.titles = new ArrayList();
		super.startDocument();
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String rawName, Attributes attrs) throws SAXException {
		if (localName.equals("Table")) {
			this.title = new ChenghaoInfo();
		}
		super.startElement(namespaceUri, localName, rawName, attrs);
	}
}
