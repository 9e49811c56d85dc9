/*
 * Parses a SAX stream of Table records into a list of TroopInfo objects. startDocument creates the
 * list, each Table start tag creates a new record, child end tags copy their collected text into
 * it, and the Table end tag appends it, so getExpTables returns null until parsing has begun. Text
 * from characters calls is joined in one shared string that endElement empties after each tag;
 * GenLevel fills name, NewLevel count and EXP position.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.TroopInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 经验表xml解析器 */
public class ExpTableXmlHandler extends DefaultHandler {
 	private List expTables;//经验表
	private TroopInfo current;//经验表
	private String text="";
	
 	public List getExpTables() {
		return expTables;
	}

	/**
	 * 接收文本的回调方法
	 * ch:当前接收到的字符
	 * start:该字符在ch中的开始位置
	 * length:本次接收到的字符长度
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		text=text+new String(ch,start,length);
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
		// Text with no characters at all becomes "0", whitespace-only text such as "\n  " trims to
		// "", and "\n 35 \n" becomes "35".
		if(text!=null&&text.length()>=1){
			text=text.replace("\n", "").replace("\r","").trim();
		}else{
			text="0";
		}
		if(localName.equals("GenID")){
			current.id=text;
		}else if(localName.equals("GenLevel")){
			current.name=text;
		}else if(localName.equals("NewLevel")){
			current.count=text;
		}else if(localName.equals("EXP")){
			current.position=text;
		}else if(localName.equals("Table")){
			//向List中添加当前的记录
			expTables.add(current);
		}
		text="";
		super.endElement(uri, localName, name);
	}

	/** 当文档开始时调用 */
	@Override
	public void startDocument() throws SAXException {
		//实例化List对象
		expTables=new ArrayList();
		super.startDocument();
	}

	/** 当遇到开始标签时调用 */
	@Override
	public void startElement(String url, String localName, String name,
			Attributes attribute) throws SAXException {
		if(localName.equals("Table")){
			current=new TroopInfo();
		}
		super.startElement(url, localName, name, attribute);
	}

}
