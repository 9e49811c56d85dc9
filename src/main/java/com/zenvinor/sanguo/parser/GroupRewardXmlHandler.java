/*
 * Parses a SAX stream of Table records into a list of ServerInfo objects. startDocument makes the
 * list, a Table start tag creates a record, child end tags store their trimmed text, and the Table
 * end tag appends the record; the shared text string is emptied after every end tag.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.ServerInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 比武 群组信息解析器 */
public class GroupRewardXmlHandler extends DefaultHandler {
	private List rewards;//群组信息
	private ServerInfo current;
	private String text="";
	
	public List getRewards() {
		return rewards;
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
		// No characters at all gives "0"; "\n 5000\n" gives "5000".
		if(text!=null&&text.length()>=1){
			text=text.replace("\n", "").replace("\r","").trim();
		}else{
			text="0";
		}
		// Child tags match in any case, so groupid fills id too; Level goes to address, CZ_Number
		// to port, FoeGenID to status and Silver to region, while the Table check stays
		// case-sensitive.
		if(localName.equalsIgnoreCase("GroupID")){
			current.id=text;
		}else if(localName.equalsIgnoreCase("GroupName")){
			current.name=text;
		}else if(localName.equalsIgnoreCase("Level")){
			current.address=text;
		}else if(localName.equalsIgnoreCase("CZ_Number")){
			current.port=text;
		}else if(localName.equalsIgnoreCase("FoeGenID")){
			current.status=text;
		}else if(localName.equalsIgnoreCase("Silver")){
			current.region=text;
		}
		else if(localName.equals("Table")){
			//向List中添加当前的记录
			rewards.add(current);
		}
		super.endElement(uri, localName, name);
		text="";
	}

	/** 当文档开始时调用 */
	@Override
	public void startDocument() throws SAXException {
		//实例化List对象
		rewards=new ArrayList();
		super.startDocument();
	}

	/** 当遇到开始标签时调用 */
	@Override
	public void startElement(String url, String localName, String name,
			Attributes attribute) throws SAXException {
		if(localName.equals("Table")){
			current=new ServerInfo();
		}
		super.startElement(url, localName, name, attribute);
	}

}
