/*
 * Builds a list of Kismet records from a SAX stream. Each element whose local name contains
 * "Table" starts a new Kismet, and child elements fill its fields by case-insensitive name. The
 * closing Table element appends the record to the list that getEntries returns once a parse has
 * run.
 */
package com.zenvinor.sanguo.parser;

import java.util.ArrayList;
import java.util.List;

import com.zenvinor.sanguo.model.Kismet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class KismetXmlHandler extends DefaultHandler {

	private List entries;
	private Kismet currentItem;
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
		
		if(text!=null&&text.length()>=1){
			
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
			
		}else{
			text = "0";
		}

		if("ID".equalsIgnoreCase(localName)){
			this.currentItem.id = text;
		}else if("GenID".equalsIgnoreCase(localName)){
			this.currentItem.genId = text;
		}else if("KismetID".equalsIgnoreCase(localName)){
			this.currentItem.kismetId = text;
		}else if("KismetLV".equalsIgnoreCase(localName)){
			this.currentItem.kismetLv = text;
		}else if("KismetType".equalsIgnoreCase(localName)){
			this.currentItem.kismetType = text;
		}else if("KismetValue".equalsIgnoreCase(localName)){
			this.currentItem.kismetValue = text;
		}else if("Place".equalsIgnoreCase(localName)){
			// Place is the only numeric field. Text "7" becomes 7, and missing text becomes "0"
			// and so 0. Whitespace-only or non-numeric text makes Integer.valueOf throw
			// NumberFormatException, which ends the parse.
			this.currentItem.place = Integer.valueOf(text);
		}else if("KismetArea".equalsIgnoreCase(localName)){
			this.currentItem.kismetArea = text;
		}else if("KismetEXP".equalsIgnoreCase(localName)){
			this.currentItem.kismetExp = text;
		}else if("Kismetgrade".equalsIgnoreCase(localName)){
			this.currentItem.kismetGrade = text;
		}else if("name".equalsIgnoreCase(localName)){
			// The check ignores case, so both "name" and "Name" elements land here.
			this.currentItem.name = text;
		}else if("IsDelete".equalsIgnoreCase(localName)){
			this.currentItem.isDelete = text;
		}else if("KPrice".equalsIgnoreCase(localName)){
			this.currentItem.kPrice = text;
		} 
		else if (localName.contains("Table")) {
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
		// Clearing text at every start tag drops whitespace collected since the previous end tag,
		// so a field holds only its own content.
		text = "";
		
		if(localName.contains("Table")){
			this.currentItem = new Kismet();
		}
		
		super.startElement(namespaceURI, localName, qName, atts);
	}

}
