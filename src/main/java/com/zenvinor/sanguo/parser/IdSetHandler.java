/*
 * SAX handler that gathers ids into a map used as a set. Each id found in an ALLID, GenID, EquID
 * or SkillID element becomes a key mapped to true, so repeated ids collapse into one entry. text
 * is cleared at every start and end tag, so each value holds only the characters since the last
 * tag.
 */
package com.zenvinor.sanguo.parser;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the ids found in ALLID, GenID, EquID and SkillID elements.
 */
public class IdSetHandler extends DefaultHandler {

	private String text = "";

	private Map ids;

	public Map getIds() {
		return ids;
	}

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
		if (localName.equals("ALLID")) {
			if (text != null && text.length() > 0) {
				// ALLID text is stored untrimmed. The other three names are trimmed and matched
				// ignoring case, so whitespace-only text there is stored as the empty string.
				ids.put(text, true);
			}
		} else if (localName.equalsIgnoreCase("GenID") || localName.equalsIgnoreCase("EquID")||localName.equalsIgnoreCase("SkillID")) {
			if (text != null && text.length() > 0) {
				ids.put(text.trim(), true);
			}
		}
		text = "";
		super.endElement(uri, localName, qName);
	}

	public void startDocument() throws SAXException {
		ids = new HashMap();
		super.startDocument();
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		text = "";
		super.startElement(uri, localName, qName, attributes);
	}

}
