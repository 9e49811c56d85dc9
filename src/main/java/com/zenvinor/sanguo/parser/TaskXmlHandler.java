/*
 * Collects MailInfo records from a SAX stream. TaskID, GroupID, Statu, content and Reward go into
 * id, sender, subject, body and date, matched ignoring case, and each record is appended when its
 * Table element ends.
 */
package com.zenvinor.sanguo.parser;

import java.util.ArrayList;
import java.util.List;

import com.zenvinor.sanguo.model.MailInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TaskXmlHandler extends DefaultHandler {

	private List entries;
	private MailInfo currentItem;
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
		
		// Missing text becomes "0"; other text loses line breaks and surrounding spaces, so "\n ok
		// \n" becomes "ok".
		if(text!=null&&text.length()>=1){
			
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
			
		}else{
			text = "0";
		}
		if(localName.equalsIgnoreCase("TaskID")){
			this.currentItem.id = text;
		}else if(localName.equalsIgnoreCase("GroupID")){
			this.currentItem.sender = text;
		}else if(localName.equalsIgnoreCase("Statu")){
			this.currentItem.subject = text;
		}else if("content".equalsIgnoreCase(localName)){
			this.currentItem.body = text;
		}else if("Reward".equalsIgnoreCase(localName)){
			this.currentItem.date = text;
		} else if (localName.contains("Table")) {
			this.entries.add(this.currentItem);
		}
		
		super.endElement(namespaceURI, localName, qName);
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
		// Clearing text at each start tag keeps whitespace that comes before a child element out
		// of that child's value.
		text = "";
		if(localName.equals("Table")){
			this.currentItem = new MailInfo();
		}
		
		super.startElement(namespaceURI, localName, qName, atts);
	}

}
