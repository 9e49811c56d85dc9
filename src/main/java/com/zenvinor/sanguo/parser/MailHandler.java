/*
 * Turns a SAX stream of mail rows into a list of ChargeItem objects, one per Table element.
 * startDocument creates the list, and startElement starts a new item at each Table. characters
 * appends text. endElement trims the text, stores it in the field whose name matches exactly, and
 * appends the item when Table closes. getMails holds the full result only after parsing ends.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.ChargeItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MailHandler extends DefaultHandler {

	private List mails;
	private ChargeItem mail;
	private String text = "";

	public List getMails() {
		return mails;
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
		if (localName.equals("ID")) {
			mail.id = text;
		} else if (localName.equals("GroupID")) {
			mail.groupId = text;
		} else if (localName.equals("title")) {
			mail.title = text;
		} else if (localName.equals("Content")) {
			mail.content = text;
		} else if (localName.equals("Time")) {
			mail.time = text;
		} else if (localName.equals("FromID")) {
			mail.fromId = text;
		} else if (localName.equals("Type")) {
			mail.type = text;
		} else if (localName.equals("ISOK")) {
			// The upper-case ISOK element is stored in status.
			mail.status = text;
		} else if (localName.equals("Table")) {
			// Items are appended at their closing tag, so the list keeps document order.
			mails.add(mail);
		}
		super.endElement(namespaceUri, localName, rawName);
		// Clearing after every end tag keeps one element's text from prefixing the next.
		text = "";// 清空
	}

	@Override
	public void startDocument() throws SAXException {
		this.mails = new ArrayList();
		super.startDocument();
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String rawName, Attributes attrs) throws SAXException {
		if (localName.equals("Table")) {
			this.mail = new ChargeItem();
		}
		super.startElement(namespaceUri, localName, rawName, attrs);
	}
}
