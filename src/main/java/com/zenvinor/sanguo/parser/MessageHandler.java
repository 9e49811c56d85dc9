/*
 * SAX handler that turns each Table element into a ChatMessage and collects them in messages,
 * which startDocument recreates. Character data builds up in text until an end tag, where it is
 * stripped of line breaks, trimmed and stored in the field named by the element. The Table end tag
 * appends the message. current exists only after a Table start tag, so a field element outside a
 * Table throws NullPointerException.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MessageHandler extends DefaultHandler {

   /**
    * Reset only at end tags, so whitespace before an opening tag is included and later trimmed
    * away.
    */
   private String text = "";

   public List getMessages() {
      return messages;
   }

   private List messages;

   private ChatMessage current;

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
         // Used only when no characters at all arrived; whitespace-only content ends up as the
         // empty string.
         text = "0";
      }

      if (localName.equals("UID")) {
         current.uid = text;
      } else if (localName.equals("AreaID")) {
         current.areaId = text;
      } else if (localName.equals("GroupID")) {
         current.groupId = text;
      } else if (localName.equals("GroupName")) {
         current.groupName = text;
      } else if (localName.equals("VipLevel")) {
         current.vipLevel = text;
      } else if (localName.equals("Level")) {
         current.level = text;
      } else if (localName.equals("Content")) {
         current.content = text;
      } else if (localName.equals("Table")) {
         messages.add(current);
      }
      text = "";
      super.endElement(uri, localName, qName);
   }

   public void startDocument() throws SAXException {
      messages = new ArrayList();
      super.startDocument();
   }

   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      if (localName.equals("Table")) {
         current = new ChatMessage();
      }
      super.startElement(uri, localName, qName, attributes);
   }
}
