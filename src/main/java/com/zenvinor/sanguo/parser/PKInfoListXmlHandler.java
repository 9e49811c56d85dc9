/*
 * Parses a SAX stream of PKInfo elements into a list of PKInfo objects. A PKInfo start tag creates
 * a record, each of eleven mapped child end tags copies the buffered text into its field and
 * clears the buffer, and the PKInfo end tag appends the record to the list built in startDocument.
 * Text is appended to one StringBuffer across characters calls.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.PKInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 战斗信息枚举集解析器 */
public class PKInfoListXmlHandler extends DefaultHandler {
    private List pkInfos;
    private PKInfo current;
	/**
	 * Holds every character since the last mapped field was stored; start tags do not clear it.
	 */
	StringBuffer buffer=new StringBuffer();
	
	public List getPKInfos() {
		return pkInfos;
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
		// Values are stored untrimmed, so a field also receives whatever was buffered after the
		// previous mapped field closed, such as the line break and indentation before this tag.
		if(localName.equals("VIG")){
			current.vig=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("Array1")){
			current.array1=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("PK1")){
			current.pk1=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("Array2")){
			current.array2=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("PK2")){
			current.pk2=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("FinalPK")){
			current.finalPk=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("GetInfo")){
			current.getInfo=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("NewLevel")){
			current.newLevel=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("UpgradeMsg")){
			current.upgradeMsg=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("TitleMsg")){
			current.titleMsg=buffer.toString();
			buffer.delete(0,buffer.length());
		}else if(localName.equals("BuffInfo")){
			current.buffInfo=buffer.toString();
			buffer.delete(0,buffer.length());
		}
		else if(localName.equals("PKInfo")){
			pkInfos.add(current);
		}
		super.endElement(uri, localName, name);
	}

	/** 当文档开始时调用 */
	@Override
	public void startDocument() throws SAXException {
		pkInfos=new ArrayList ();
		super.startDocument();
	}

	/** 当遇到开始标签时调用 */
	@Override
	public void startElement(String url, String localName, String name,
			Attributes attribute) throws SAXException {
		if(localName.equals("PKInfo")){
			current=new PKInfo();
		}
		super.startElement(url, localName, name, attribute);
	}

}
