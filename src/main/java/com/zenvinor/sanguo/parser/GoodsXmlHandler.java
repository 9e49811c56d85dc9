/*
 * Parses a SAX stream of Table records into a list of CityInfo objects. startDocument creates the
 * list, a Table start tag begins a new record, each known child end tag stores its trimmed text,
 * and the Table end tag adds the record. Text is collected in one string across characters calls
 * and emptied after every end tag.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.CityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 物品信息解析器 */
public class GoodsXmlHandler extends DefaultHandler {
    private List goods;
    private CityInfo current;
	private String text="";

	public List getGoods() {
		return goods;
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
		 
		// Text with no characters becomes "0"; " 12 \n" becomes "12".
		if(text!=null&&text.length()>=1){
			text=text.replace("\n", "").replace("\r","").trim();
		}else{
			text="0";
		}
		// Goodsid matches in any case, so GoodsID or goodsid both fill id, while the other tags
		// must match exactly; goodsNum fills owner, GoodsPrice x and IsShow y.
		if(localName.equalsIgnoreCase("Goodsid")){
			current.id=text;
		}else if(localName.equals("Name")){
			current.name=text;
		}else if(localName.equals("goodsNum")){
			current.owner=text;
		}else if(localName.equals("GoodsPrice")){
			current.x=text;
		}else if(localName.equals("IsShow")){
			current.y=text;
		} 
		else if(localName.equals("Table")){
			//向List中添加当前的物品
			goods.add(current);
		}
		super.endElement(uri, localName, name);
		text="";
	}

	/** 当文档开始时调用 */
	@Override
	public void startDocument() throws SAXException {
		//实例化List对象
		goods=new ArrayList ();
		super.startDocument();
	}

	/** 当遇到开始标签时调用 */
	@Override
	public void startElement(String url, String localName, String name,
			Attributes attribute) throws SAXException {
		if(localName.equals("Table")){
			current=new CityInfo();
		}
		super.startElement(url, localName, name, attribute);
	}

}
