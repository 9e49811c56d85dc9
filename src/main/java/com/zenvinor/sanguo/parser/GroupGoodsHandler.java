/*
 * Builds a list of ChatInfo records from an XML stream with SAX. Goods fills content, GroupNum
 * fills sender, statu fills channel and day fills time. A record starts when an element name
 * contains "Table" and is stored when an element named exactly "Table" closes.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GroupGoodsHandler extends DefaultHandler {
  private List results;
  private ChatInfo current;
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
    // Empty text becomes "0". Otherwise line breaks are removed and the rest is trimmed, so
    // whitespace-only text becomes an empty string.
    if ((this.text == null) || (this.text.length() < 1)) {
      this.text = "0";
    } else {
      this.text = this.text.replace("\n", "");
      this.text = this.text.replace("\r", "");
      this.text = this.text.trim();
    }
    // Field names match ignoring case, so "Statu" and "statu" both fill channel.
    if (localName.equalsIgnoreCase("ID")) {
      this.current.id = this.text;
    } else if (localName.equalsIgnoreCase("Goods")) {
      this.current.content = this.text;
    } else if (localName.equalsIgnoreCase("GroupNum")) {
      this.current.sender = this.text;
    } else if (localName.equalsIgnoreCase("statu")) {
      this.current.channel = this.text;
    } else if (localName.equalsIgnoreCase("day")) {
      this.current.time = this.text;
    } else if (localName.equals("Table")) {
      this.results.add(this.current);
    }
    this.text = "";
    super.endElement(uri, localName, qName);
  }

  public void startDocument() throws SAXException {
    this.results = new ArrayList();
    super.startDocument();
  }

  public void startElement(String uri, String localName, String qName,
    Attributes attributes) throws SAXException {
    // Text is not cleared here, so whitespace before the tag is carried into the buffer; the trim
    // in endElement removes it.
    if (localName.contains("Table")) {
      this.current = new ChatInfo();
    }
    super.startElement(uri, localName, qName, attributes);
  }
}
