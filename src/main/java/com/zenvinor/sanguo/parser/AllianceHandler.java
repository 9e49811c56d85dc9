/*
 * Reads alliance records from an XML stream with SAX into a list of LianMengInfo objects.
 * startDocument creates a fresh list, and startElement opens a new record whenever an element's
 * local name contains "Table". characters gathers text, and endElement copies the cleaned text
 * into the field whose name matches, or appends the record when the Table element closes. The
 * callbacks share the text buffer and the current record, so field values only land between a
 * Table start and its end.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.LianMengInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AllianceHandler extends DefaultHandler {

   /**
    * Holds one entry per closed Table element. It stays null until startDocument runs, so
    * getResults returns null before a parse.
    */
   private List results;
   private LianMengInfo current;
   /**
    * Text gathered since the last tag. It is reset on every start and end tag, so each field sees
    * only its own content.
    */
   private String text = "";

   public List getResults() {
      return this.results;
   }

   /**
    * SAX may deliver one text node in several chunks, so chunks are appended rather than assigned.
    */
   public void characters(char[] ch, int start, int length) throws SAXException {
      this.text = this.text + new String(ch, start, length);
      super.characters(ch, start, length);
   }

   public void endDocument() throws SAXException {
      super.endDocument();
   }

   public void endElement(String uri, String localName, String qName) throws SAXException {
      // An element with no characters at all, such as <Level/>, becomes "0". Other text loses its
      // line breaks and is trimmed, so whitespace-only content ends as an empty string, not "0".
      if(this.text != null && this.text.length() >= 1) {
         this.text = this.text.replace("\n", "");
         this.text = this.text.replace("\r", "");
         this.text = this.text.trim();
      } else {
         this.text = "0";
      }

      // Names are compared ignoring case but must match whole, so "Prestige" and "ALLPrestige"
      // never collide. Each branch dereferences current, so these elements must appear inside a
      // Table element.
      if(localName.equalsIgnoreCase("ID")) {
         this.current.id = this.text;
      } else if(localName.equalsIgnoreCase("AllianceName")) {
         this.current.allianceName = this.text;
      } else if(localName.equalsIgnoreCase("Wang")) {
         this.current.wang = this.text;
      } else if(localName.equalsIgnoreCase("Members")) {
         this.current.members = this.text;
      } else if(localName.equalsIgnoreCase("MaxMembers")) {
         this.current.maxMembers = this.text;
      } else if(localName.equalsIgnoreCase("Level")) {
         this.current.level = this.text;
      } else if(localName.equalsIgnoreCase("Contribution")) {
         this.current.contribution = this.text;
      } else if(localName.equalsIgnoreCase("Funds")) {
         this.current.funds = this.text;
      } else if(localName.equalsIgnoreCase("Announcement")) {
         this.current.announcement = this.text;
      } else if(localName.equalsIgnoreCase("CreatTime")) {
         this.current.creatTime = this.text;
      } else if(localName.equalsIgnoreCase("Code")) {
         this.current.code = this.text;
      } else if(localName.equalsIgnoreCase("TaskNum")) {
         this.current.taskNum = this.text;
      } else if(localName.equalsIgnoreCase("SendPHY")) {
         this.current.sendPhy = this.text;
      } else if(localName.equalsIgnoreCase("GroupName")) {
         this.current.groupName = this.text;
      } else if(localName.equalsIgnoreCase("Groupid")) {
         this.current.groupId = this.text;
      } else if(localName.equalsIgnoreCase("AllianceID")) {
         this.current.allianceId = this.text;
      } else if(localName.equalsIgnoreCase("Rank")) {
         this.current.rank = this.text;
      } else if(localName.equalsIgnoreCase("ALLPrestige")) {
         this.current.allPrestige = this.text;
      } else if(localName.equalsIgnoreCase("Prestige")) {
         this.current.prestige = this.text;
      } else if(localName.equalsIgnoreCase("ALLHonor")) {
         this.current.allHonor = this.text;
      } else if(localName.equalsIgnoreCase("Honor")) {
         this.current.honor = this.text;
      } else if(localName.equalsIgnoreCase("AlertTime")) {
         this.current.alertTime = this.text;
      } else if(localName.equalsIgnoreCase("genid")) {
         this.current.genId = this.text;
      } else if(localName.equalsIgnoreCase("Content")) {
         this.current.content = this.text;
      } else if(localName.equalsIgnoreCase("Title")) {
         this.current.title = this.text;
      } else if(localName.equalsIgnoreCase("sendcount")) {
         this.current.sendCount = this.text;
      } else if(localName.equalsIgnoreCase("Statu")) {
         this.current.statu = this.text;
      } else if(localName.equalsIgnoreCase("AcceptGroupid")) {
         this.current.acceptGroupId = this.text;
      } else if(localName.equalsIgnoreCase("SendGroupid")) {
         this.current.sendGroupId = this.text;
      } else if(localName.equalsIgnoreCase("viplevel")) {
         this.current.vipLevel = this.text;
      } else if(localName.contains("Table")) {
         this.results.add(this.current);
      }

      super.endElement(uri, localName, qName);
      // Clearing the buffer after the end tag keeps a parent element's trailing text from
      // inheriting this field's value.
      this.text = "";
   }

   public void startDocument() throws SAXException {
      this.results = new ArrayList();
      super.startDocument();
   }

   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      this.text = "";
      if(localName.contains("Table")) {
         this.current = new LianMengInfo();
      }

      super.startElement(uri, localName, qName, attributes);
   }
}
