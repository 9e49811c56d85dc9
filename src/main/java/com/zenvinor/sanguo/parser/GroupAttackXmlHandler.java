/*
 * Parses a SAX stream of Table records into a list of ScoreInfo objects. A Table start tag creates
 * a record, the end tags of GroupID, GroupName, AttackNum and HarmHP store trimmed text in id,
 * name, points and rank, and the Table end tag appends the record to the list made in
 * startDocument.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.ScoreInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 比武 群攻信息解析器 */
public class GroupAttackXmlHandler extends DefaultHandler {
	private List groups;//群攻信息
	private ScoreInfo current;
	private String text="";
	
	public List getGroups() {
		return groups;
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
		// Text with no characters becomes "0", whitespace-only text becomes "" after trimming, and
		// "\n 250 " becomes "250".
		if(text!=null&&text.length()>=1){
			text=text.replace("\n", "").replace("\r","").trim();
		}else{
			text="0";
		}
		if(localName.equals("GroupID")){
			current.id=text;
		}else if(localName.equals("GroupName")){
			current.name=text;
		}else if(localName.equals("AttackNum")){
			current.points=text;
		}else if(localName.equals("HarmHP")){
			current.rank=text;
		}
		else if(localName.equals("Table")){
			//向List中添加当前的记录
			groups.add(current);
		}
		super.endElement(uri, localName, name);
		// Emptied after every end tag, so each value starts from the text that follows the
		// previous closing tag.
		text="";
	}

	/** 当文档开始时调用 */
	@Override
	public void startDocument() throws SAXException {
		//实例化List对象
		groups=new ArrayList();
		super.startDocument();
	}

	/** 当遇到开始标签时调用 */
	@Override
	public void startElement(String url, String localName, String name,
			Attributes attribute) throws SAXException {
		if(localName.equals("Table")){
			current=new ScoreInfo();
		}
		super.startElement(url, localName, name, attribute);
	}

}
