/*
 * Reads one TaskInfo from a SAX stream. Each element whose local name contains "Table" starts a
 * fresh object, and the ID, GroupID, CreateTime and IsUse elements fill it. Nothing is collected,
 * so getCurrentItem returns the item of the last Table seen, or null if there was none.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.TaskInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GroupInfoXmlHandler extends DefaultHandler {

	private TaskInfo currentItem;
	private String text = "";
	
	public TaskInfo getCurrentItem() {
		return currentItem;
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
		
		if(text!=null&&text.length()>=1){
			
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
			
		}else{
			text = "0";
		}
		// Matching ignores case: ID goes to id, GroupID to name and IsUse to reward.
		if(localName.equalsIgnoreCase("ID")){
			this.currentItem.id = text;
		}else if(localName.equalsIgnoreCase("GroupID")){
			this.currentItem.name = text;
		}else if(localName.equalsIgnoreCase("CreateTime")){
			// Only the part before the first "T" is kept, so "XTY" stores "X". Text without a T
			// leaves progress unset.
			if (text != null && text.contains("T")) {
				String[] time = text.split("T");
				this.currentItem.progress = time[0];
			}
		}else if(localName.equalsIgnoreCase("IsUse")){
			this.currentItem.reward = text;
		}
		text = "";
		super.endElement(namespaceURI, localName, qName);
	}
	/**
	 * 开始处理文档
	 */
	public void startDocument() throws SAXException {
		
		super.startDocument();
	}
	/**
	 * 开始处理元素
	 */
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		
		if(localName.contains("Table")){
			this.currentItem = new TaskInfo();
		}
		
		super.startElement(namespaceURI, localName, qName, atts);
	}

}
