/*
 * Gathers NoticeInfo records from a SAX stream but keeps only those flagged as shown. Each element
 * named exactly "Table1" starts a record, and Num, ShowItem and ShowBtn fill id, title and
 * content. The Table1 end tag adds the record only when its title reads "true".
 */
package com.zenvinor.sanguo.parser;

import java.util.ArrayList;
import java.util.List;

import com.zenvinor.sanguo.model.NoticeInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ShowItemXmlHandler extends DefaultHandler {

	private List entries;
	private NoticeInfo currentItem;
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
		// Names here match exactly, case included.
		if("Num".equals(localName)){
			this.currentItem.id = text;
		}else if("ShowItem".equals(localName)){
			this.currentItem.title = text;
		}else if("ShowBtn".equals(localName)){
			this.currentItem.content = text;
		} else if ("Table1".equals(localName) && "true".equalsIgnoreCase(this.currentItem.title)) {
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
		if("Table1".equals(localName)){
			this.currentItem = new NoticeInfo();
		}
		
		super.startElement(namespaceURI, localName, qName, atts);
	}

}
