/*
 * SAX handler that turns each Table element into a ShopInfo and collects them in a list that
 * startDocument creates fresh. Character data builds up in text and is cleaned at every end tag,
 * then stored in the current ShopInfo according to the element name, for example Level into price
 * and GetStar into stock. The Table end tag appends the finished object. Field elements must
 * appear inside a Table, because current is created only at a Table start tag.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.ShopInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BarrierGroupHandler extends DefaultHandler {

   /**
    * Reset only after each end tag, so whitespace between a closing tag and the next opening tag
    * is carried into the next element's text until the cleanup in endElement.
    */
   private String text = "";

   private List groups;

   public List getGroups() {
      return groups;
   }

   private ShopInfo current;

   public void characters(char[] ch, int start, int length) throws SAXException {
      text += (new String(ch, start, length));
      super.characters(ch, start, length);
   }

   public void endDocument() throws SAXException {
      super.endDocument();
   }

   public void endElement(String uri, String localName, String qName) throws SAXException {
      if (text != null && text.length() >= 1) {
         text = text.replace("\n", "").replace("\r", "").trim();
      } else {
         // Used only when no characters at all arrived since the last end tag; whitespace-only
         // text is trimmed to the empty string instead.
         text = "0";
      }

      if (localName.equals("GroupID")) {
         current.id = text;
      } else if (localName.equals("GroupName")) {
         current.name = text;
      } else if (localName.equals("Level")) {
         current.price = text;
      } else if (localName.equals("Barrier")) {
         current.currency = text;
      } else if (localName.equals("GetStar")) {
         current.stock = text;
      } else if (localName.equals("Table")) {
         groups.add(current);
      }
      super.endElement(uri, localName, qName);
      text = "";
   }

   public void startDocument() throws SAXException {
      groups = new ArrayList();
      super.startDocument();
   }

   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      if (localName.equals("Table")) {
         current = new ShopInfo();
      }
      super.startElement(uri, localName, qName, attributes);
   }
}
