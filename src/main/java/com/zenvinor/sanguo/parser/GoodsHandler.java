/*
 * SAX handler that builds a GoodsInfo for each Table element and gathers them in goods, which is
 * created at startDocument. Text between tags accumulates and is cleaned at every end tag, then
 * stored according to the element name. Field names are matched ignoring case, while Table must
 * match exactly.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/********
 * Parses goods records from <Table> elements.
 */
public class GoodsHandler extends DefaultHandler {

   /**
    * Cleared only after end tags, so whitespace before an opening tag joins that element's text
    * and is then removed by the trim in endElement.
    */
   private String text = "";

   public List getGoods() {
      return goods;
   }

   private List goods;

   private GoodsInfo current;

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
         // The value becomes "0" only when nothing at all arrived since the last end tag.
         text = "0";
      }
      if (localName.equalsIgnoreCase("ID")) {
         current.id = text;
      } else if (localName.equalsIgnoreCase("Goods")) {
         current.goods = text;
      } else if (localName.equalsIgnoreCase("ReceiveTime")) {
         // Every T becomes a space. A value without any T, including the "0" used for an empty
         // element, leaves receiveTime unset.
         if (text != null && text.contains("T")) {
            current.receiveTime = text.replace("T", " ");
         }
      } else if (localName.equalsIgnoreCase("Type")) {
         current.type = text;
      } else if (localName.equalsIgnoreCase("Day")) {
         current.day = text;
      } else if (localName.equalsIgnoreCase("GroupNum")) {
         current.groupNum = text;
      } else if (localName.equalsIgnoreCase("statu")) {
         current.status = text;
      } else if (localName.equals("Table")) {
         goods.add(current);
      }
      text = "";
      super.endElement(uri, localName, qName);
   }

   public void startDocument() throws SAXException {
      super.startDocument();
      goods = new ArrayList();
   }

   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

      if (localName.equals("Table")) {
         current = new GoodsInfo();
      }
      super.startElement(uri, localName, qName, attributes);

   }
}
