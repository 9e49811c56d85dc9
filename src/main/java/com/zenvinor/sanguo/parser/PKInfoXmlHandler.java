/*
 * Parses a SAX stream holding a PKInfo element into a single PKInfo object. The PKInfo start tag
 * creates the object, and each of twelve mapped child end tags copies the StringBuffer contents
 * into its field and clears the buffer; getPKInfo returns the object, which stays null if no
 * PKInfo tag was seen. If several PKInfo elements occur, each start tag replaces the object, so
 * the last one is kept.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.PKInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 战斗信息解析器 */
public class PKInfoXmlHandler extends DefaultHandler {
	private PKInfo pkInfo;
	/**
	 * Collects characters across callbacks and is cleared only after a mapped field is stored,
	 * never at a start tag.
	 */
	StringBuffer buffer=new StringBuffer();
	
	public PKInfo getPKInfo() {
		return pkInfo;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		buffer .append(ch, start, length);
		super.characters(ch, start, length);
	}

	/** 当解析结束时调用 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/** 当遇到结束标签时调用 */
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Text is taken untrimmed, so whitespace buffered since the previous mapped field closed
		// is part of the value; TacticsInfo is read here besides the eleven fields the list parser
		// reads.
		if(localName.equals("VIG")){
			pkInfo.vig=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("Array1")){
			pkInfo.array1=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("PK1")){
			pkInfo.pk1=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("Array2")){
			pkInfo.array2=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("PK2")){
			pkInfo.pk2=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("FinalPK")){
			pkInfo.finalPk=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("GetInfo")){
			pkInfo.getInfo=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("NewLevel")){
			pkInfo.newLevel=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("UpgradeMsg")){
			pkInfo.upgradeMsg=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("TitleMsg")){
			pkInfo.titleMsg=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("BuffInfo")){ 
			pkInfo.buffInfo=buffer.toString(); 
			buffer.delete(0,buffer.length());
		}else if(localName.equals("TacticsInfo")){
			pkInfo.tacticsInfo=buffer.toString();
			buffer.delete(0,buffer.length());
		}
		super.endElement(uri, localName, name);
	}

	/** 当文档开始时调用 */
	@Override
	public void startDocument() throws SAXException {
		
		super.startDocument();
	}

	/** 当遇到开始标签时调用 */
	@Override
	public void startElement(String url, String localName, String name,
			Attributes attribute) throws SAXException {
		if(localName.equals("PKInfo")){
			pkInfo=new PKInfo();
		}
		super.startElement(url, localName, name, attribute);
	}

}
