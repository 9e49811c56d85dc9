/*
 * Parses Table records into ItemInfo3 objects and, when built with isFull false, also tallies
 * chest and key counts by goods ID. The full flag set in the constructor decides whether
 * startDocument creates the goodsCounts map and whether endElement filters items. Within a Table,
 * GoodsID must close before GoodsNum, because the count is routed by the goodsId already stored.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.ItemInfo3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GoodsHandler2 extends DefaultHandler
{
    private List glist;
    private ItemInfo3 g;
    private String text = "";
    private boolean full;
    /**
     * Created only when full is false; in full mode it stays null, so getGoodsCounts returns null.
     */
    public Map goodsCounts;
    
    public GoodsHandler2(boolean isFull)
    {
    	full = isFull;
    }

    public List getGoods() {
	return this.glist;
    }
    
    public Map getGoodsCounts() {
	return this.goodsCounts;
    }

    @Override
    public void characters(char[] ch, int start, int length)
	    throws SAXException {
	this.text += new String(ch, start, length);
	super.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
	super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String name)
	    throws SAXException {
    	if ((text != null) && (text.length() >= 1)){
            text = text.replace("\n", "").replace("\r", "").trim();
	}else{
	    text = "0";
	}
	
	if (localName.equals("ID")) {
	    this.g.id = text;
	} else if (localName.equals("GroupID")) {
	    this.g.groupId = text;
	} else if (localName.equals("GoodsID")) {
	    this.g.goodsId =text;
	} else if (localName.equals("GoodsNum")) {
		// Example: a GoodsID of 4002 followed by a GoodsNum of 5 puts box_tong mapped to 5; IDs
		// outside 4000 to 4007 add nothing to the map. An empty GoodsNum becomes "0" and maps to
		// 0, while a non-numeric one makes Integer.valueOf throw NumberFormatException, which ends
		// the parse.
		if (!full)
		{
			if ("4000".equals(g.goodsId)){
				goodsCounts.put("box_gold", Integer.valueOf(text));
			}else if ("4001".equals(g.goodsId)){
				goodsCounts.put("box_yin", Integer.valueOf(text));
			}else if ("4002".equals(g.goodsId)){
				goodsCounts.put("box_tong", Integer.valueOf(text));
			}else if ("4003".equals(g.goodsId)){
				goodsCounts.put("box_mu", Integer.valueOf(text));
			}else if ("4004".equals(g.goodsId)){
				goodsCounts.put("key_gold", Integer.valueOf(text));
			}else if ("4005".equals(g.goodsId)){
				goodsCounts.put("key_yin", Integer.valueOf(text));
			}else if ("4006".equals(g.goodsId)){
				goodsCounts.put("key_tong", Integer.valueOf(text));
			}else if ("4007".equals(g.goodsId)){
				goodsCounts.put("key_mu", Integer.valueOf(text));
			}
		}
		
	    //其他一律都存
		this.g.goodsNum = text;
	}else if (localName.equals("ID1")) {
	    this.g.id1 = text;
	}else if (localName.equals("name")) {
	    this.g.name = text;
	}else if (localName.equals("explain")) {
	    this.g.explain = text;
	}else if (localName.equals("state")) {
	    this.g.useType = text;
	}else if (localName.equals("notify")) {
	    this.g.intro = text;
	}else if (localName.equals("goodsValue")) {
	    this.g.goodsValue = text;
	}else if (localName.equals("Glevel")) {//等级
	    this.g.gLevel = text;
	}else if (localName.equals("GVIP")) {//VIP等级需求
	    this.g.gvip = text;
	}else if (localName.equals("GoodsPrice")) {//出售价格
	    this.g.goodsPrice = text;
	}else if (localName.equals("PrimeCost")) {//原价
	    this.g.primeCost = text;
	}else if (localName.equals("Table")) {
		// When no GoodsID element appeared, the record's ID is copied into goodsId before the
		// filter compares it.
		if(g.goodsId ==null)g.goodsId =g.id;
		// Full mode keeps every record; otherwise goods 4036 and 4037 are left out of the list,
		// though their fields were still read.
		if (full)
		{
			glist.add(this.g);
		}
		else if (!"4036".equals(g.goodsId) && !"4037".equals(g.goodsId))
		{
			//过滤 4036、4037
			glist.add(this.g);
		}
	}
	
	super.endElement(uri, localName, name);
            
	text = "";
    }

    @Override
    public void startDocument() throws SAXException {
	this.glist = new ArrayList();
	if (!full)this.goodsCounts = new HashMap();
	super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
	    Attributes attributes) throws SAXException {
	// Clearing on each start leaves only this element's own characters in text.
	text ="";
	if (localName.equals("Table")) {
	    this.g = new ItemInfo3();
	}
	super.startElement(uri, localName, qName, attributes);
    }
}
