/*
 * SAX handler that reads tactic records, one Tactic per Table element, plus a separate GoodsNum
 * value. text is cleared at each start tag and after each end tag. At an end tag it is cleaned,
 * converted with GameUtils.parseIntSafe and stored in the integer field named by the element, with
 * names matched ignoring case. The Table end tag appends the Tactic to the list created at
 * startDocument.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.Tactic;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/******** 
 * loading tactics from xml.
 * 
 */
public class TacticsHandler extends DefaultHandler {

   private String text = "";

   public List getTactics() {
      return tactics;
   }

   private List tactics;

   private Tactic current;

   /**
    * Not part of any Tactic. Each GoodsNum element overwrites it, so the last one in the document
    * wins. startDocument does not reset it, so it keeps the value from an earlier parse if the new
    * document has no GoodsNum.
    */
   private int goodsNum;

   public int getGoodsNum() {
      return goodsNum;
   }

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
         text = "0";
      }
      // The conversion runs for every end tag, including Table and unrecognised names, though only
      // the branches below use the result.
      int value = GameUtils.parseIntSafe(text);
      if (localName.equalsIgnoreCase("TacticsID")) {
         current.tacticsId = value;
      } else if (localName.equalsIgnoreCase("NumberOne")) {
         current.numberOne = value;
      } else if (localName.equalsIgnoreCase("NumberTwo")) {
         current.numberTwo = value;
      } else if (localName.equalsIgnoreCase("ValueOne")) {
         current.valueOne = value;
      } else if (localName.equalsIgnoreCase("ValueTwo")) {
         current.valueTwo = value;
      } else if (localName.equalsIgnoreCase("ValueOneInit")) {
         current.valueOneInit = value;
      } else if (localName.equalsIgnoreCase("ValueTwoInit")) {
         current.valueTwoInit = value;
      } else if (localName.equalsIgnoreCase("TacticsLV")) {
         current.tacticsLv = value;
      } else if (localName.equalsIgnoreCase("TacticsGrade")) {
         current.tacticsGrade = value;
      } else if (localName.equalsIgnoreCase("ISUse")) {
         current.isUse = value;
      } else if (localName.equalsIgnoreCase("First")) {
         current.first = value;
      } else if (localName.equalsIgnoreCase("GoodsNum")) {
         goodsNum = value;
      } else if (localName.equalsIgnoreCase("Table")) {
         tactics.add(current);
      }
      super.endElement(uri, localName, qName);
      text = "";
   }

   public void startDocument() throws SAXException {
      tactics = new ArrayList();
      super.startDocument();
   }

   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

      text = "";

      // Table is compared exactly here but ignoring case in endElement.
      if (localName.equals("Table")) {
         current = new Tactic();
      }
      super.startElement(uri, localName, qName, attributes);
   }

}
