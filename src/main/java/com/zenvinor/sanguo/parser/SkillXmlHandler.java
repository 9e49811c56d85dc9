/*
 * Parses a SAX stream of Table records into a list of SkillInfo objects. startDocument creates the
 * list, a Table start tag creates a record and every start tag empties the shared text, child end
 * tags store trimmed text in the matching field, and the Table end tag appends the record. The
 * text is emptied again after each end tag, so each value holds only its own element's characters.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.SkillInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 技能信息解析器 */
public class SkillXmlHandler extends DefaultHandler {
	private List skills;//技能
	private SkillInfo current;//技能信息
	private String text="";
	
 
	/**
	 * Null until startDocument runs.
	 */
	public List getSkills() {
		return skills;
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
		// An element with no characters stores "0"; " 120\n" stores "120".
		if(text!=null&&text.length()>=1){
			text=text.replace("\n", "").replace("\r","").trim();
		}else{
			text="0";
		}
		
		// Checks run in order with exact-case tags first: "exp" is caught by the early exact test,
		// while "EXP" or "Exp" falls through to the case-insensitive exp test near the end and
		// still fills exp.
		if(localName.equals("ID")){
			current.id=text;
		}else if(localName.equals("GenID")){
			current.genId=text;
		}else if(localName.equals("GenName")){
			current.genName=text;
		}else if(localName.equals("SkillID")){
			current.skillId=text;
		}else if(localName.equals("SkillName")){
			current.skillName=text;
		}else if(localName.equals("SkillType")){
			current.skillType=text;
		}else if(localName.equals("SkillRank")){
			current.skillRank=text;
		}else if(localName.equals("SkillLevel")){
			current.skillLevel=text;
		}else if(localName.equals("SkillPrice")){
			current.skillPrice=text;
		}else if(localName.equals("exp")){
			current.exp=text;
		}else if(localName.equals("ATT")){
			current.att=text;
		}else if(localName.equals("DEF")){
			current.def=text;
		}else if(localName.equals("STR")){
			current.str=text;
		}
		else if(localName.equals("Place")){
			current.place=text;
		}else if(localName.equals("SkillDirections")){
			current.skillDirections=text;
		}else if(localName.equals("XGFNDirections")){
			current.xgfnDirections=text;
		}
		else if(localName.equals("MAG")){
			current.mag=text;
		}
		else if(localName.equals("ATTBuff")){
			current.attBuff=text;
		}
		else if(localName.equals("DEFBuff")){
			current.defBuff=text;
		}
		else if(localName.equals("STRBuff")){
			current.strBuff=text;
		}
		else if(localName.equals("MAGBuff")){
			current.magBuff=text;
		}
		else if(localName.equalsIgnoreCase("exp")){
			current.exp=text;
		}
		else if(localName.equals("Table")){
			//向List中添加当前的技能
			skills.add(current);
		}
		super.endElement(uri, localName, name);
		text="";
	}

	/** 当文档开始时调用 */
	@Override
	public void startDocument() throws SAXException {
		//实例化List对象
		skills=new ArrayList ();
		super.startDocument();
	}

	/** 当遇到开始标签时调用 */
	@Override
	public void startElement(String url, String localName, String name,
			Attributes attribute) throws SAXException {
		// Child tags must follow a Table start tag, since only this branch creates current.
		if(localName.equals("Table")){
			current=new SkillInfo();
		}
		//重置text的内容
		text="";
		super.startElement(url, localName, name, attribute);
	}

}
