/*
 * Reads one EsotericaInfo from an XML stream with SAX, filling one field per recognised child
 * element. It keeps no collection. Each Table element replaces current, so after parsing
 * getCurrent holds only the values of the last Table. Text accumulates in characters and is
 * cleaned and assigned in endElement.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.EsotericaInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GrowthHandler extends DefaultHandler {
	/**
	 * startDocument does not clear this field. A reused handler parsing a document with no Table
	 * element still returns the previous record, and the field is null if no Table was ever seen.
	 */
	private EsotericaInfo current;
	private String text = "";

	public EsotericaInfo getCurrent() {
		return this.current;
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		this.text = this.text + new String(ch, start, length);
		super.characters(ch, start, length);
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Empty text becomes "0". Otherwise line breaks are removed and the result is trimmed, so
		// whitespace-only text ends as an empty string.
		if ((this.text == null) || (this.text.length() < 1)) {
			this.text = "0";
		} else {
			this.text = this.text.replace("\n", "");
			this.text = this.text.replace("\r", "");
			this.text = this.text.trim();
		}
		// Names are matched case-sensitively and whole, so "IHP" and "IHPLevel" fill different
		// fields regardless of branch order. These elements must sit inside a Table, because
		// current is dereferenced here.
		if (localName.equals("ID")) {
			this.current.id = this.text;
		} else if (localName.equals("IHP")) {
			this.current.hp = this.text;
		} else if (localName.equals("IATT")) {
			this.current.att = this.text;
		} else if (localName.equals("IDEF")) {
			this.current.def = this.text;
		} else if (localName.equals("IMAG")) {
			this.current.mag = this.text;
		} else if (localName.equals("IHPLevel")) {
			this.current.hpLevel = this.text;
		} else if (localName.equals("IATTLevel")) {
			this.current.attLevel = this.text;
		} else if (localName.equals("IDEFLevel")) {
			this.current.defLevel = this.text;
		} else if (localName.equals("IMAGLevel")) {
			this.current.magLevel = this.text;
		} else if (localName.equals("IHPEXP")) {
			this.current.hpExp = this.text;
		} else if (localName.equals("IHPNEXTEXP")) {
			this.current.hpNextExp = this.text;
		} else if (localName.equals("IATTEXP")) {
			this.current.attExp = this.text;
		} else if (localName.equals("IATTNEXTEXP")) {
			this.current.attNextExp = this.text;
		} else if (localName.equals("IDEFEXP")) {
			this.current.defExp = this.text;
		} else if (localName.equals("IDEFNEXTEXP")) {
			this.current.defNextExp = this.text;
		} else if (localName.equals("IMAGEXP")) {
			this.current.magExp = this.text;
		} else if (localName.equals("IMAGNEXTEXP")) {
			this.current.magNextExp = this.text;
		} else if (localName.equals("GroupID")) {
			this.current.groupId = this.text;
		} else if (localName.equals("IHPShow")) {
			this.current.ihpShow = this.text;
		} else if (localName.equals("IATTShow")) {
			this.current.iattShow = this.text;
		} else if (localName.equals("IDEFShow")) {
			this.current.idefShow = this.text;
		} else if (localName.equals("IMAGShow")) {
			this.current.imagShow = this.text;
		}
		super.endElement(uri, localName, qName);
		// The buffer is cleared after each end tag so the next field starts from the text that
		// follows it.
		this.text = "";
	}

	public void startDocument() throws SAXException {
		super.startDocument();
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("Table")) {
			this.current = new EsotericaInfo();
		}
		super.startElement(uri, localName, qName, attributes);
	}
}
