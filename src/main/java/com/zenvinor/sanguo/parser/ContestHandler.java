package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.LoginInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Each <Table> element becomes one LoginInfo holding only its ID (account) and Contest (password) values.
 */
public class ContestHandler extends DefaultHandler {

	StringBuffer text = new StringBuffer();

	private List contests;

	public List getContests() {
		return contests;
	}

	private LoginInfo current;

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		text.append(ch, start, length);
		super.characters(ch, start, length);
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		// The buffer is cleared at each start tag and after ID or Contest, so trim is what drops
		// the whitespace around the values.
		if (localName.equals("ID")) {
			current.account = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("Contest")) {
			current.password = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("Table")) {
			contests.add(current);
		}

		super.endElement(uri, localName, qName);
	}

	public void startDocument() throws SAXException {
		// A new list is made per document.
		contests = new ArrayList();
		super.startDocument();
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		text.delete(0, text.length());
		if (localName.equals("Table")) {
			current = new LoginInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}

}
