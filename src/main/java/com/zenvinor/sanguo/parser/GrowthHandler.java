package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.EsotericaInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Unlike the list handlers, this keeps a single EsotericaInfo. Each Table start replaces it, so
 * after parsing only the last Table's values are available.
 */
public class GrowthHandler extends DefaultHandler {
	private EsotericaInfo current;
	private String text = "";

	/**
	 * Null until a Table element has started.
	 */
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
		// An empty element yields "0", while whitespace-only text yields "" once trimmed.
		if ((this.text == null) || (this.text.length() < 1)) {
			this.text = "0";
		} else {
			this.text = this.text.replace("\n", "");
			this.text = this.text.replace("\r", "");
			this.text = this.text.trim();
		}
		// Matching is on localName with exact case. Any of these fields appearing before a Table
		// start fails, because current is still null.
		if (localName.equals("ID")) {
			this.current.id = this.text;
		} else if (localName.equals("IHP")) {
			this.current.ihp = this.text;
		} else if (localName.equals("IATT")) {
			this.current.iatt = this.text;
		} else if (localName.equals("IDEF")) {
			this.current.idef = this.text;
		} else if (localName.equals("IMAG")) {
			this.current.imag = this.text;
		} else if (localName.equals("IHPLevel")) {
			this.current.ihpLevel = this.text;
		} else if (localName.equals("IATTLevel")) {
			this.current.iattLevel = this.text;
		} else if (localName.equals("IDEFLevel")) {
			this.current.idefLevel = this.text;
		} else if (localName.equals("IMAGLevel")) {
			this.current.imagLevel = this.text;
		} else if (localName.equals("IHPEXP")) {
			this.current.ihpExp = this.text;
		} else if (localName.equals("IHPNEXTEXP")) {
			this.current.ihpNextExp = this.text;
		} else if (localName.equals("IATTEXP")) {
			this.current.iattExp = this.text;
		} else if (localName.equals("IATTNEXTEXP")) {
			this.current.iattNextExp = this.text;
		} else if (localName.equals("IDEFEXP")) {
			this.current.idefExp = this.text;
		} else if (localName.equals("IDEFNEXTEXP")) {
			this.current.idefNextExp = this.text;
		} else if (localName.equals("IMAGEXP")) {
			this.current.imagExp = this.text;
		} else if (localName.equals("IMAGNEXTEXP")) {
			this.current.imagNextExp = this.text;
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
		// Text is cleared only at element end, so text before a child's start tag joins the
		// child's value. Trim removes it when it is whitespace.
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
