/*
 * Parses a SAX stream of Table records into a list of BattleInfo objects, reading text through a
 * StringBuffer that every start tag clears. A Table start tag creates a record, the six mapped
 * child end tags copy the trimmed buffer into it, and the Table end tag adds it to the list
 * created in startDocument.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.BattleInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 每小时记录xml解析器 */
public class HourlyRecordXmlHandler extends DefaultHandler {
    private List records;
    private BattleInfo current;
    
	/**
	 * Cleared at each start tag and after a mapped field, so text from the Table start tag or from
	 * unmapped elements is not prefixed to the next value; trim() removes only whitespace at the ends.
	 */
	StringBuffer buffer=new StringBuffer();
	
	public List getRecords() {
		return records;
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
		// Values are trimmed but never replaced, so an empty element stores ""; CreateTime fills
		// attacker, GenID defender, EXP result, EAT time and Hour location.
		if(localName.equals("ID")){
			current.id=buffer.toString().trim();
			buffer.delete(0, buffer.length());
		}else if(localName.equals("CreateTime")){
			current.attacker=buffer.toString().trim();
			buffer.delete(0, buffer.length());
		}else if(localName.equals("GenID")){
			current.defender	=buffer.toString().trim();
			buffer.delete(0, buffer.length());
		}else if(localName.equals("EXP")){
			current.result=buffer.toString().trim();
			buffer.delete(0, buffer.length());
		}else if(localName.equals("EAT")){
			current.time	=buffer.toString().trim();
			buffer.delete(0, buffer.length());
		}else if(localName.equals("Hour")){
			current.location	=buffer.toString().trim();
			buffer.delete(0, buffer.length());
		}
		else if(localName.equals("Table")){
			//向List中添加当前的记录
			records.add(current);
		}
		// The Table close and unmapped tags leave the buffer as it is; nothing reads it before the
		// next start tag.
		super.endElement(uri, localName, name);
	}

	/** 当文档开始时调用 */
	@Override
	public void startDocument() throws SAXException {
		//实例化List对象
		records=new ArrayList();
		super.startDocument();
	}

	/** 当遇到开始标签时调用 */
	@Override
	public void startElement(String url, String localName, String name,
			Attributes attribute) throws SAXException {
		// For <ID> 7 </ID>, this drops the indentation read before the tag, the buffer then holds
		// " 7 ", and endElement stores "7".
		buffer.delete(0, buffer.length());
		if(localName.equals("Table")){
			current=new BattleInfo();
		}
		super.startElement(url, localName, name, attribute);
	}

}
