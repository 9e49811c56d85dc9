/*
 * Reads attack data from a SAX stream into one AccountInfo, reusing its fields: AttackNum goes to
 * id, HarmHP to name and RemainHP to token. A new object is made at each Table start, so getDamage
 * returns the values from the last Table. Text is gathered in characters and cleared after each
 * endElement.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.AccountInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BattleDamageHandler extends DefaultHandler {

	private AccountInfo damage;
	private String text = "";

	public AccountInfo getDamage() {
		return damage;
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
		// Names are matched exactly, with case; any other element only clears the buffer.
		if (localName.equals("AttackNum")) {
			damage.id = text;
		} else if (localName.equals("HarmHP")) {
			damage.name = text;
		} else if (localName.equals("RemainHP")) {
			damage.token = text;
		}
		super.endElement(namespaceUri, localName, rawName);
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
			this.damage = new AccountInfo();
		}
		super.startElement(namespaceUri, localName, rawName, attrs);
	}
}
