/*
 * Builds one GenData from a SAX stream that can hold four table kinds: Table, Table1, Table2 and
 * Table3. startElement creates a fresh entry for whichever table opens and records it in
 * currentTable. characters buffers text. endElement copies the cleaned text into the matching
 * field of that table's entry. When the table element itself closes, the entry is attached to
 * result as role, summary or group, or for Table3 appended to rankings. startDocument must run
 * first, because it creates result and rankings.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.GenData;
import com.zenvinor.sanguo.model.GenSummary;
import com.zenvinor.sanguo.model.GroupSummary;
import com.zenvinor.sanguo.model.ItemBrief;
import com.zenvinor.sanguo.model.ItemDetail;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BattleRankHandler extends DefaultHandler
{
	/**
	 * Created in startDocument, so getResult returns null until a parse has begun; role, summary
	 * and group hold the last Table, Table1 and Table2 that closed.
	 */
	private GenData result;
    /**
     * Receives one ItemDetail per closed Table3, in document order, and is the same list object
     * that result.list points to.
     */
    private List rankings;
    private ItemDetail rankEntry;
    private GenSummary attackEntry;
    private ItemBrief broEntry;
    private GroupSummary groupEntry;
    
    /**
     * Set when one of the four table elements opens and kept until the next one opens. It routes
     * child fields, because names such as Duration and HarmHP occur in several tables. It is null
     * until the first table opens, and elements that close before that are not routed.
     */
    private String currentTable;
    /**
     * Character data since the last endElement reset; SAX may split one value over several
     * characters calls, so pieces are appended rather than replacing each other.
     */
    private String text = "";

    public GenData getResult() {
	return this.result;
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
	// Line breaks and carriage returns are dropped and the edges trimmed, so a value of 12 wrapped
	// in spaces and line breaks becomes "12". No characters at all becomes "0", while
	// whitespace-only text trims to an empty string.
	if ((text != null) && (text.length() >= 1)){
            text = text.replace("\n", "").replace("\r", "").trim();
	}else{
	    text = "0";
	}
	
	//记录条目
	if ("Table".equals(currentTable))
	{
		if (localName.equals("BroLevel")) {//部队等级
			this.broEntry.title = text;
		}else if (localName.equals("LastPK")) {//最后一次pk
			this.broEntry.summary = text;
		}else if (localName.equals("Duration")) {
			if (broEntry != null)
			this.broEntry.imagePath = text;
		}else if (localName.equals("Table")) {
			//个人汇总
			this.result.role = this.broEntry;
		}
	}
	
	if ("Table1".equals(currentTable))
	{
		if (localName.equals("Duration")) {//攻城期数
			if (attackEntry != null)
			this.attackEntry.id = text;
		} else if (localName.equals("AttackNum")) {//攻城次数
			this.attackEntry.name = text;
		}else if (localName.equals("HarmHP")) {//个人伤害
			this.attackEntry.count = text;
		}else if (localName.equals("Silver")) {//纹银
			this.attackEntry.value = text;
		}else if (localName.equals("pyd")) {
			this.attackEntry.status = text;
		}else if (localName.equals("Ranking")) {//个人排名
			this.attackEntry.detail = text;
		}else if (localName.equals("Table1")) {
			//攻城汇总
			this.result.summary = this.attackEntry;
		}
	}
	
	if ("Table2".equals(currentTable))
	{
		if (localName.equals("GroupID")) {
			if (groupEntry != null)
			this.groupEntry.id = text;
		}else if (localName.equals("GroupName")) {
			this.groupEntry.name = text;
		}else if (localName.equals("level")) {
			this.groupEntry.leader = text;
		}else if (localName.equals("HarmHP")) {
			this.groupEntry.memberCount = text;
		}else if (localName.equals("Table2")) {
			//参与军团
			this.result.group = this.groupEntry;
		}
	}
	
	//排行榜
	if ("Table3".equals(currentTable))
	{
		if (localName.equals("GroupID")) {
			this.rankEntry.label = text;
		}else if (localName.equals("GroupName")) {
			this.rankEntry.description = text;
		}else if (localName.equals("Level")) {
			this.rankEntry.iconPath = text;
		}else if (localName.equals("HarmHP")) {
			this.rankEntry.tag = text;
		}else if (localName.equals("Table3")) {
			// Each Table3 close appends and then points result.list at the same list again, so
			// three Table3 blocks give one list of three entries.
			this.rankings.add(this.rankEntry);
			//排行榜
			this.result.list = rankings;
		} 
	}
	
	super.endElement(uri, localName, name);
            
	// Cleared after every close so the next element's value does not start with this one's text.
	text = "";
    }

    @Override
    public void startDocument() throws SAXException {
    	this.result = new GenData();
    	
	this.rankings = new ArrayList();
	super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name,
	    Attributes attributes) throws SAXException {
	// Opening a table replaces the previous entry of that kind; the old entry survives only if its
	// closing tag already stored it in result or rankings.
	if (localName.equals("Table")) {
	    this.broEntry = new ItemBrief(new GenData());
	    this.currentTable = localName;
	}
	
	if (localName.equals("Table1")) {//攻城汇总
	    this.attackEntry = new GenSummary(new GenData());
	    this.currentTable = localName;
	}
	
	if (localName.equals("Table2")) {//参与军团
	    this.groupEntry = new GroupSummary(new GenData());
	    this.currentTable = localName;
	}
	if (localName.equals("Table3")) {//排行榜
	    this.rankEntry = new ItemDetail(new GenData());
	    this.currentTable = localName;
	}
	super.startElement(uri, localName, name, attributes);
    }
}
