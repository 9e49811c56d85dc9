/*
 * Gathers MineBattleRecord entries from an XML stream with SAX. A record is created when an
 * element name contains "Table". It is filled from its child elements by case-sensitive name and
 * appended to the list when such an element closes.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.MineBattleRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OccupationHandler extends DefaultHandler {
	private List results;
	private MineBattleRecord current;
	private String text = "";

	public List getResults() {
		return this.results;
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		this.text = (this.text + new String(ch, start, length));
		super.characters(ch, start, length);
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Empty text becomes "0". Otherwise line breaks are stripped and the rest is trimmed, so
		// whitespace-only text becomes an empty string.
		if ((this.text == null) || (this.text.length() < 1)) {
			this.text = "0";
		} else {
			this.text = this.text.replace("\n", "");
			this.text = this.text.replace("\r", "");
			this.text = this.text.trim();
		}
		// Children must sit inside a Table element, because current is dereferenced here. "level"
		// and "type" are lowercase and must match exactly.
		if (localName.equals("MianID")) {
			this.current.mianId = this.text;
		} else if (localName.equals("GroupID")) {
			this.current.groupId = this.text;
		} else if (localName.equals("OccupationTime")) {
			this.current.occupationTime = this.text;
		} else if (localName.equals("MianType")) {
			this.current.mianType = this.text;
		} else if (localName.equals("NPC")) {
			this.current.npc = this.text;
		} else if (localName.equals("ProtectionID")) {
			this.current.protectionId = this.text;
		} else if (localName.equals("GroupName")) {
			this.current.groupName = this.text;
		} else if (localName.equals("level")) {
			this.current.level = this.text;
		} else if (localName.equals("ForName")) {
			this.current.forName = this.text;
		} else if (localName.equals("CreateTime")) {
			this.current.createTime = this.text;
		} else if (localName.equals("type")) {
			this.current.type = this.text;
		} else if (localName.contains("Table")) {
			this.results.add(this.current);
		}
		super.endElement(uri, localName, qName);
		// The buffer is cleared after the tag so the next element starts with no leftover text.
		this.text = "";
	}

	public void startDocument() throws SAXException {
		this.results = new ArrayList();
		super.startDocument();
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.contains("Table")) {
			this.current = new MineBattleRecord();
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
