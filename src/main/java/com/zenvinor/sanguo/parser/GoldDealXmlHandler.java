/*
 * Collects PairInfo pairs from SAX Table records, taking key from GoldDealNum and value from
 * GroupName; getEntries returns the list built since the last startDocument.
 */
package com.zenvinor.sanguo.parser;

import java.util.ArrayList;
import java.util.List;

import com.zenvinor.sanguo.model.PairInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GoldDealXmlHandler extends DefaultHandler {

	private List entries;
	private PairInfo currentItem;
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
		
		// No text yields "0"; otherwise line breaks are dropped and the rest is trimmed, so " 5\n"
		// becomes "5".
		if(text!=null&&text.length()>=1){
			
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
			
		}else{
			text = "0";
		}
		// Names match exactly and case-sensitively, and only an element named exactly "Table"
		// opens or closes a record. A field element outside such a record finds currentItem still
		// null.
		if(localName.equals("GoldDealNum")){
			this.currentItem.key = text;
		}else if("GroupName".equals(localName)){
			this.currentItem.value = text;
		} else if (localName.equals("Table")) {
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
		if(localName.equals("Table")){
			this.currentItem = new PairInfo();
		}
		
		super.startElement(namespaceURI, localName, qName, atts);
	}

}
