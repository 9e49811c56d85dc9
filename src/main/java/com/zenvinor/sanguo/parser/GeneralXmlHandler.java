/*
 * Parses a SAX stream of Table records into a list of Dizi objects, one per Table element, copying
 * each child element's trimmed text into the field its tag name selects. startDocument creates the
 * list and a DiziDao2 from the Context given to the constructor, startElement starts a fresh
 * record at each Table tag, and endElement appends the record when the Table tag closes. Character
 * data accumulates in one string that is emptied both when a tag opens and after a tag closes, so
 * a value holds only the text inside its own element.
 */
package com.zenvinor.sanguo.parser;

import android.content.Context;

import com.zenvinor.sanguo.dao.DiziDao2;
import com.zenvinor.sanguo.model.Dizi;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 武将信息-配置武将xml解析器 */
public class GeneralXmlHandler extends DefaultHandler {

	/**
	 * Supplied by the constructor and passed to DiziDao2 in startDocument, so it must be set
	 * before parsing starts.
	 */
	private Context context;
	private List generals;
	private DiziDao2 dbHelper;
	private Dizi current;//武将信息
	private String text="";
	
 	public GeneralXmlHandler(Context context){
 		this.context=context;
 	}
 	
 	/**
 	 * Null until startDocument has run; afterwards it holds the records in the order their Table
 	 * tags closed.
 	 */
 	public List getGenerals() {
		return generals;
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
		// An element with no characters gets "0", while whitespace-only text trims to ""; for
		// example "\r\n 3 \r\n" yields "3".
		if(text!=null&&text.length()>=1){
			text=text.replace("\n", "").replace("\r","").trim();
		}else{
			text="0";
		}
		
		// Tag names are matched exactly and case-sensitively; any tag not listed leaves the record
		// untouched and only has its text cleared.
		if(localName.equals("GenID")){
			current.genId=text;
		}else if(localName.equals("GenName")){
			current.genName=text;
		}else if(localName.equals("GenLevel")){
			current.genLevel=text;
		}else if(localName.equals("GenRank")){
			current.genRank=text;
		}else if(localName.equals("GenEXP")){
			if(text==null){
				text="0";
			}
			current.genExp=text;
		}else if(localName.equals("GenNextEXP")){
			if(text==null){
				text="0";
			}
			current.genNextExp=text;
		}else if(localName.equals("IHP")){
			current.ihp=text;
		}else if(localName.equals("IATT")){
			current.iatt=text;
		}else if(localName.equals("IDEF")){
			current.idef=text;
		}else if(localName.equals("IMAG")){
			current.imag=text;
		}else if(localName.equals("IHP1")){
			current.ihp1=text;
		}else if(localName.equals("IATT1")){
			current.iatt1=text;
		}else if(localName.equals("IDEF1")){
			current.idef1=text;
		}else if(localName.equals("IMAG1")){
			current.imag1=text;
		}else if(localName.equals("PIHP")){
			current.pihp=text;
		}else if(localName.equals("PIATT")){
			current.piatt=text;
		}else if(localName.equals("PIDEF")){
			current.pidef=text;
		}else if(localName.equals("PIMAG")){
			current.pimag=text;
		}else if(localName.equals("Fate")){
			current.fate=text;
		}else if(localName.equals("GenSumEXP")){
			current.genSumExp=text;
		}else if(localName.equals("GenPrice")){
			current.genPrice=text;
		}else if(localName.equals("Phase")){
			current.phase=text;
		}else if(localName.equals("CAP")){
			current.cap=text;
		}else if(localName.equals("XGFNDirections")){
			current.xgfnDirections=text;
		}else if(localName.equals("GenDirections")){
			current.genDirections=text;
		}else if(localName.equals("IsUse")){
			current.isUse=text;
		}else if(localName.equals("SumPrice")){
			current.sumPrice=text;
		}else if(localName.equals("GHP")){
			current.ghp=text;
		}else if(localName.equals("GATT")){
			current.gatt=text;
		}else if(localName.equals("GDEF")){
			current.gdef=text;
		}else if(localName.equals("GMAG")){
			current.gmag=text;
		}else if(localName.equals("book")){
			current.book=text;
		}else if(localName.equals("SkillID")){
			current.skillId=text;
		}else if(localName.equals("SkillName")){
			current.skillName=text;
		}else if(localName.equals("SkillRank")){
			current.skillRank=text;
		}else if(localName.equals("SkillLevel")){
			current.skillLevel=text;
		}else if(localName.equals("SkillType")){
			current.skillType=text;
		}else if(localName.equals("ATT")){
			current.att=text;
		}else if(localName.equals("DEF")){
			current.def=text;
		}else if(localName.equals("STR")){
			current.str=text;
		}else if(localName.equals("MAG")){
			current.mag=text;
		}else if(localName.equals("SkillDirections")){
			current.skillDirections=text;
		}else if(localName.equals("book")){
			current.book=text;
		}else if(localName.equals("GenOrderNum")){
			current.genOrderNum=text;
		}else if(localName.equals("Table")){
			//向List中添加当前的武将
			generals.add(current);
		}
		// A Table close has already appended current by this point, after all its child values
		// were stored; clearing text afterwards keeps trailing characters out of the next value.
		super.endElement(uri, localName, name);
		text="";
	}

	/** 当文档开始时调用 */
	@Override
	public void startDocument() throws SAXException {
		//实例化List对象
		generals=new ArrayList();
		dbHelper=new DiziDao2(context);
		super.startDocument();
	}

	/** 当遇到开始标签时调用 */
	@Override
	public void startElement(String url, String localName, String name,
			Attributes attribute) throws SAXException {
		//重置text的内容
		text="";
		// Child tags must appear inside a Table, since current is only created here.
		if(localName.equals("Table")){
			current=new Dizi();
		}
		super.startElement(url, localName, name, attribute);
	}

}
