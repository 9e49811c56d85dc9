/*
 * SAX handler that builds a BarrierInfo for each Table element and collects them in barriers,
 * which startDocument recreates. Characters go into a shared buffer that every start tag empties,
 * so at an end tag it holds the text since the last tag. Recognised field elements copy that text,
 * trimmed, into the current object as strings, and the Table end tag appends the object. Field
 * elements must appear inside a Table, because current is created only at a Table start tag.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.BarrierInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses small barrier records; each <Table> element becomes one BarrierInfo.
 */
public class SmallBarrierHandler extends DefaultHandler {

	/**
	 * One buffer is reused for the whole parse rather than allocated for each element.
	 */
	StringBuffer text = new StringBuffer();

	private List barriers;

	public List getBarriers() {
		return barriers;
	}

	private BarrierInfo current;

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		text.append(ch, start, length);
		super.characters(ch, start, length);
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * Each recognised field gets the buffer's trimmed text as a string. The buffer is cleared at
	 * every element start and after a recognised field, and trim removes surrounding whitespace: "\n
	 * 12" becomes "12".
	 */
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		// Unlike the String-based handlers, this one applies no "0" default, so an empty element
		// stores the empty string.
		if (localName.equals("SmallBarrierID")) {
			current.smallBarrierId = text.toString().trim();
			text.delete(0, text.length());

		} else if (localName.equals("SmallBarrierName")) {
			current.smallBarrierName = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("OrderNumber")) {
			current.orderNumber = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("NeedVIT")) {
			current.needVit = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("SuggestLevel")) {
			current.suggestLevel = text.toString().trim();
			text.delete(0, text.length());
		}

		else if (localName.equals("MaxPK")) {
			current.maxPk = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("GetEXP")) {
			current.getExp = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("GetSilver")) {
			current.getSilver = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("GetPrestige")) {
			current.getPrestige = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("IsBoss")) {
			current.isBoss = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("Description")) {
			current.description = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("IsPK")) {
			current.isPk = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("PKCount")) {
			current.pkCount = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("Record")) {
			current.record = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("GetThing")) {
			current.getThing = text.toString().trim();
			text.delete(0, text.length());
		} else if (localName.equals("FirstFoeID")) {
			current.firstFoeId = text.toString().trim();
			text.delete(0, text.length());
		}
		else if (localName.equals("Table")) {
			// The Table end tag leaves the buffer as it is, and so do unrecognised elements; the
			// next start tag clears it.
			barriers.add(current);
		}

		super.endElement(uri, localName, qName);
	}

	public void startDocument() throws SAXException {
		// getBarriers returns null until this runs, and each new parse replaces the earlier list.
		barriers = new ArrayList();
		super.startDocument();
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Clearing here drops the whitespace between a closing tag and the next opening tag, so a
		// leaf field's text holds only what lies inside its element.
		text.delete(0, text.length());
		if (localName.equals("Table")) {
			current = new BarrierInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}

}
