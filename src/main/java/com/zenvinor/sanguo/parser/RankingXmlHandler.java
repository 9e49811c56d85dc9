/*
 * Collects ChallengeRecord rows for a ranking list from a SAX stream. startDocument creates the
 * list, and an element whose local name contains "Table" starts a record. Its child elements set
 * groupId, ranking, integration and the other fields, and the Table end tag appends the record.
 */
package com.zenvinor.sanguo.parser;

import java.util.ArrayList;
import java.util.List;

import com.zenvinor.sanguo.model.ChallengeRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RankingXmlHandler extends DefaultHandler {

	private List entries;
	private ChallengeRecord currentItem;
	private String text = "";
	
	public List getEntries() {
		return entries;
	}

	public void characters(char[] ch, int start, int length)throws SAXException {
		
			text += new String(ch,start,length);
			
			super.characters(ch,start,length);
	}
	/**
	 * 结束处理文档
	 */
	public void endDocument() throws SAXException {
		
		super.endDocument();
	}
	/**
	 * 结束处理元素
	 */
	public void endElement(String namespaceURI, String localName, String qName)throws SAXException {
		
		// Missing text is stored as "0"; otherwise "  12\n" becomes "12".
		if(text!=null&&text.length()>=1){
			
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
			
		}else{
			text = "0";
		}
		
		// These names match exactly, case included, so an element spelled "groupid" or "level"
		// sets nothing.
		if("GroupID".equals(localName)){
			this.currentItem.groupId = text;
		}else if("Ranking".equals(localName)){
			this.currentItem.ranking = text;
		}else if("Integration".equals(localName)){
			this.currentItem.integration = text;
		}else if("GetIntegration".equals(localName)){
			this.currentItem.getIntegration = text;
		}else if("GroupName".equals(localName)){
			this.currentItem.groupName = text;
		}else if("Level".equals(localName)){
			this.currentItem.level = text;
		}else if("ThreeGenID".equals(localName)){
			this.currentItem.threeGenId = text;
		}else if("Status".equals(localName)){
			this.currentItem.status = text;
		}else if("PKCount".equals(localName)){
			this.currentItem.pkCount = text;
		}else if("GenRank".equals(localName)){
			this.currentItem.genRank = text;
		}else if(localName.contains("Table")){
			
			this.entries.add(this.currentItem);
		}
		
		super.endElement(namespaceURI, localName, qName);
		// text is cleared after each end tag but not at start tags, so whitespace before a child
		// tag is kept until the trim above removes it.
		text = "";
	}
	/**
	 * 开始处理文档
	 */
	public void startDocument() throws SAXException {
		this.entries = new ArrayList();
		super.startDocument();
	}
	/**
	 * 开始处理元素
	 */
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if(localName.contains("Table")){
			this.currentItem = new ChallengeRecord();
		}
		
		super.startElement(namespaceURI, localName, qName, atts);
	}

}
