/*
 * Reads a single RankInfo from a SAX stream, taking name from the time element and score from the
 * num element. Each element named exactly "Table" replaces the object, so getCurrentItem holds the
 * last Table's values, or null when the stream had no Table.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.RankInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TimeNumXmlHandler extends DefaultHandler{

	private RankInfo currentItem;
	private String text = "";
	
	public RankInfo getCurrentItem() {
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
		
		// Names match exactly, case included. An element with no text stores "0".
		if("time".equals(localName)){
			this.currentItem.name = text;
		}else if("num".equals(localName)){
			this.currentItem.score = text;
		}
		
		super.endElement(namespaceURI, localName, qName);
		text = "";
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
		
		if(localName.equals("Table")){
			this.currentItem = new RankInfo();
		}
		
		super.startElement(namespaceURI, localName, qName, atts);
	}

}
