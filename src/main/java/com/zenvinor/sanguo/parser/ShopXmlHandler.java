/*
 * Collects ShopItem records from a SAX stream. Each element whose local name contains "Table"
 * starts one, and child elements such as ShopID, GoodsID, BuyNum and Glevel fill its string fields
 * by case-insensitive name. The Table end tag adds the record to the list that getEntries returns.
 */
package com.zenvinor.sanguo.parser;

import java.util.ArrayList;
import java.util.List;

import com.zenvinor.sanguo.model.ShopItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ShopXmlHandler extends DefaultHandler {

	private List entries;
	private ShopItem currentItem;
	private String text = "";
	
	/**
	 * Null until a parse has run startDocument.
	 */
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
		
		// Missing text becomes "0", so an empty BuyNum reads as "0" rather than null. Other text
		// loses its line breaks and outer spaces.
		if(text!=null&&text.length()>=1){
			
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.trim();
			
		}else{
			text = "0";
		}
		if(localName.equalsIgnoreCase("ShopID")){
			this.currentItem.shopId = text;
		}else if(localName.equalsIgnoreCase("GoodsID")){
			this.currentItem.goodsId = text;
		}else if(localName.equalsIgnoreCase("GoodsNum")){
			this.currentItem.goodsNum = text;
		}else if("BuyNum".equalsIgnoreCase(localName)){
			this.currentItem.buyNum = text;
		}else if("isopen".equalsIgnoreCase(localName)){
			this.currentItem.isOpen = text;
		}else if("OpenContribution".equalsIgnoreCase(localName)){
			this.currentItem.openContribution = text;
		}else if("OpenFunds".equalsIgnoreCase(localName)){
			this.currentItem.openFunds = text;
		}else if("Prestige".equalsIgnoreCase(localName)){
			this.currentItem.prestige = text;
		}else if("Honor".equalsIgnoreCase(localName)){
			this.currentItem.honor = text;
		}else if("Glevel".equalsIgnoreCase(localName)){
			this.currentItem.glevel = text;
		} else if (localName.contains("Table")) {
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
		// Resetting here discards whitespace between sibling tags before a field's own text
		// arrives.
		text = "";
		if(localName.contains("Table")){
			this.currentItem = new ShopItem();
		}
		
		super.startElement(namespaceURI, localName, qName, atts);
	}

}
