/*
 * Collects HunPoInfo records from an XML stream with SAX. startDocument creates a fresh list, and
 * an element named exactly "Table" starts a new record. characters accumulates text, and each
 * closing child element copies its cleaned text into the field matching its name. When Table
 * closes, the record is appended. The callbacks share the current record and text buffer, so field
 * elements only take effect inside a Table.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.HunPoInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HunPoHandler extends DefaultHandler {
  /**
   * Null until startDocument runs. A new list is made on every parse, so a list obtained earlier
   * keeps its old entries.
   */
  private List results;
  private HunPoInfo current;
  private String text = "";
  
  public List getResults() {
    return results;
  }
  
  /**
   * Text for one element may arrive over several calls, and appending keeps the whole value.
   */
  public void characters(char[] ch, int start, int length) throws SAXException {
    this.text = this.text + new String(ch, start, length);
    super.characters(ch, start, length);
  }
  
  public void endDocument() throws SAXException {
    super.endDocument();
  }
  
  public void endElement(String uri, String localName, String qName) throws SAXException {
    // An element with no characters at all, such as <book/>, yields "0". Whitespace-only text is
    // trimmed to an empty string instead.
    if ((this.text == null) || (this.text.length() < 1)) {
      this.text = "0";
    } else {
      this.text = this.text.replace("\n", "");
      this.text = this.text.replace("\r", "");
      this.text = this.text.trim();
    }
    // Names must match whole and case-sensitively. "IHP" and "IATT" are separate fields, and a
    // differently cased name such as "Book" is ignored.
    if (localName.equals("SoulGenID")) {
      this.current.soulGenId = this.text;
    } else if (localName.equals("GenName")) {
      this.current.genName = this.text;
    } else if (localName.equals("GenRank")) {
      this.current.genRank = this.text;
    } else if (localName.equals("SoulCount")) {
      this.current.soulCount = this.text;
    } else if (localName.equals("SkillID")) {
      this.current.skillId = this.text;
    } else if (localName.equals("SkillName")) {
      this.current.skillName = this.text;
    } else if (localName.equals("SkillRank")) {
      this.current.skillRank = this.text;
    } else if (localName.equals("SkillLevel")) {
      this.current.skillLevel = this.text;
    } else if (localName.equals("SkillType")) {
      this.current.skillType = this.text;
    } else if (localName.equals("ATT")) {
      this.current.att = this.text;
    } else if (localName.equals("DEF")) {
      this.current.def = this.text;
    } else if (localName.equals("STR")) {
      this.current.str = this.text;
    } else if (localName.equals("SkillDirections")) {
      this.current.skillDirections = this.text;
    } else if (localName.equals("MAG")) {
      this.current.mag = this.text;
    } else if (localName.equals("GenDirections")) {
      this.current.genDirections = this.text;
    } else if (localName.equals("XGFNDirections")) {
      this.current.xgfnDirections = this.text;
    } else if (localName.equals("IHP")) {
      this.current.ihp = this.text;
    } else if (localName.equals("IATT")) {
      this.current.iatt = this.text;
    } else if (localName.equals("IDEF")) {
      this.current.idef = this.text;
    } else if (localName.equals("IMAG")) {
      this.current.imag = this.text;
    } else if (localName.equals("GenPrice")) {
      this.current.genPrice = this.text;
    } else if (localName.equals("book")) {
      this.current.book = this.text;
    } else if (localName.equals("Table")) {
      this.results.add(this.current);
    }
    super.endElement(uri, localName, qName);
    
    // The buffer is reset after every end tag. startElement does not clear it, so whitespace
    // around tags is included and then removed by the trim.
    this.text = "";
  }
  
  public void startDocument() throws SAXException {
    this.results = new ArrayList();
    super.startDocument();
  }
  
  public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    if (localName.equals("Table")) {
      this.current = new HunPoInfo();
    }
    super.startElement(uri, localName, qName, attributes);
  }
}
