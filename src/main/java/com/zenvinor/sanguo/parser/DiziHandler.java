/*
 * Turns a SAX stream of repeated Table records into a list of Dizi objects. startElement creates a
 * new Dizi when a Table opens, and characters buffers text. endElement stores the cleaned text of
 * each known child into one field of that Dizi and adds the Dizi to the list when its Table
 * closes; unknown element names are ignored. startDocument must run before any record, since it
 * creates the list that getDizis returns.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.Dizi;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DiziHandler extends DefaultHandler
{
    /**
     * Holds completed records in document order; null until startDocument, and replaced by a new
     * list on each parse.
     */
    private List sr;
    /**
     * Record under construction; child elements rely on a Table having opened first, otherwise
     * this is null and the assignment throws NullPointerException.
     */
    private Dizi sp;
    
    /**
     * Buffer of character data since the last close; it is not cleared on start, so whitespace
     * between tags also lands here before trimming removes it.
     */
    private String text = "";

    public List getDizis() {
	return this.sr;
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
	// An element with no characters gets "0", so an empty GenRank stores "0" in genRank; text made
	// only of spaces or line breaks trims to an empty string instead.
	if ((text != null) && (text.length() >= 1)){
            text = text.replace("\n", "").replace("\r", "").trim();
	}else{
	    text = "0";
	}
	
	if (localName.equals("GenID")) {
	    this.sp.genId = text;
	} else if (localName.equals("GenName")) {
	    this.sp.genName = text;
	}else if (localName.equals("GenLevel")) {
	    this.sp.genLevel =text;
	} else if (localName.equals("GenRank")) {
	    this.sp.genRank = text;
	} else if (localName.equals("GenEXP")) {
	    this.sp.genExp = ((text == null) ? "0" : text);
	} else if (localName.equals("GenNextEXP")) {
	    this.sp.genNextExp = ((text == null) ? "0" : text);
	} else if (localName.equals("IHP")) {
	    this.sp.ihp = text;
	} else if (localName.equals("IATT")) {
	    this.sp.iatt = text;
	} else if (localName.equals("IDEF")) {
	    this.sp.idef =text;
	} else if (localName.equals("IMAG")) {
	    this.sp.imag = text;
	} else if (localName.equals("JIHP")) {
	    this.sp.jihp = text;
	} else if (localName.equals("JIATT")) {
	    this.sp.jiatt =text;
	} else if (localName.equals("JIDEF")) {
	    this.sp.jidef = text;
	} else if (localName.equals("JIMAG")) {
	    this.sp.jimag = text;
	} else if (localName.equals("IHP1")) {
	    this.sp.ihp1 = text;
	} else if (localName.equals("IATT1")) {
	    this.sp.iatt1 = text;
	} else if (localName.equals("IDEF1")) {
	    this.sp.idef1 =text;
	} else if (localName.equals("IMAG1")) {
	    this.sp.imag1 = text;
	} else if (localName.equals("Fate")) {
	    this.sp.fate = text;
	} else if (localName.equals("GenSumEXP")) {
	    this.sp.genSumExp = text;
	}else if (localName.equals("GenPrice")) {
	    this.sp.genPrice = text;
	} else if (localName.equals("Phase")) {//进阶
	    this.sp.phase = text;
	} else if (localName.equals("CAP")) {
	    this.sp.cap = text;
	} else if (localName.equals("XGFNDirections")) {
	    this.sp.xgfnDirections = text;
	}else if (localName.equals("GenDirections")) {
	    this.sp.genDirections = text;
	}else if (localName.equals("IsUse")) {
	    this.sp.isUse = text;
	}else if (localName.equals("SumPrice")) {
	    this.sp.sumPrice = text;
	}else if (localName.equals("GHP")) {
	    this.sp.ghp = text;
	}else if (localName.equals("GATT")) {
	    this.sp.gatt = text;
	}else if (localName.equals("GDEF")) {
	    this.sp.gdef = text;
	}else if (localName.equals("GMAG")) {
	    this.sp.gmag = text;
	}else if (localName.equals("book")) {
	    this.sp.book = text;
	}else if (localName.equals("SkillID")) {//技能--开始
	    this.sp.skillId = text;
	}else if (localName.equals("SkillName")) {
	    this.sp.skillName = text;
	}else if (localName.equals("SkillRank")) {
	    this.sp.skillRank = text;
	}else if (localName.equals("SkillLevel")) {
	    this.sp.skillLevel = text;
	}else if (localName.equals("SkillType")) {
	    this.sp.skillType = text;
	}else if (localName.equals("ATT")) {
	    this.sp.att = text;
	}else if (localName.equals("DEF")) {
	    this.sp.def = text;
	}else if (localName.equals("STR")) {
	    this.sp.str = text;
	}else if (localName.equals("MAG")) {
	    this.sp.mag = text;
	}else if (localName.equals("SkillDirections")) {
	    this.sp.skillDirections = text;
	}else if (localName.equals("book")) {
	    this.sp.book = text;
	}else if (localName.equals("GenOrderNum")) {//武将排序号
	    this.sp.genOrderNum = text;
	} else if (localName.equals("Table")) {
	    this.sr.add(this.sp);
	}
	super.endElement(uri, localName, name);
            
	text = "";
    }

    @Override
    public void startDocument() throws SAXException {
	this.sr = new ArrayList();
	super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name,
	    Attributes attributes) throws SAXException {
	if (localName.equals("Table")) {
	    this.sp = new Dizi();
	}
	super.startElement(uri, localName, name, attributes);
    }
}
