/*
 * Parses a SAX stream of Table records into a list of EquInfo objects, one per Table, in document
 * order. Each Table start creates a new EquInfo, each known child close writes its cleaned text
 * into one field, and the Table close appends the record. startDocument creates the list and must
 * come first.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.EquInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EquInfoHandler extends DefaultHandler
{
    private List sr;
    private EquInfo sp;
    
    private String text = "";

    /**
     * Returns the list from the most recent parse, or null before any parse.
     */
    public List getEquInfos() {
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
	// Because startElement clears text, only characters after the last start tag count; an empty
	// HP yields "0", and a value of 35 with a trailing line break yields "35".
	if ((text != null) && (text.length() >= 1)){
            text = text.replace("\n", "").replace("\r", "").trim();
	}else{
	    text = "0";
	}
	
	if (localName.equals("ID")) {
	    this.sp.id = text;
	} else if (localName.equals("GenID")) {
	    this.sp.genId = text;
	} else if (localName.equals("GenName")) {
	    this.sp.genName =text;
	} else if (localName.equals("EquID")) {
	    this.sp.equId = text;
	} else if (localName.equals("EquName")) {
	    this.sp.equName = text;
	} else if (localName.equals("EquType")) {
	    this.sp.equType = text;
	} else if (localName.equals("EquRank")) {
	    this.sp.equRank =text;
	} else if (localName.equals("EquLevel")) {
	    this.sp.equLevel = text;
	} else if (localName.equals("EquPrice")) {
	    this.sp.equPrice = text;
	} else if (localName.equals("HP")) {
	    this.sp.hp = text;
	} else if (localName.equals("ATT")) {
	    this.sp.att = text;
	} else if (localName.equals("DEF")) {
	    this.sp.def = text;
	} else if (localName.equals("MAG")) {
	    this.sp.mag = text;
	} else if (localName.equals("Place")) {
	    this.sp.place = text;
	} else if (localName.equals("EquDirections")) {
	    this.sp.equDirections = text;
	} else if (localName.equals("XGFNDirections")) {
	    this.sp.xgfnDirections = text;
	} else if (localName.equals("EquRefining")) {
	    this.sp.equRefining = text;
	}else if (localName.equals("Crit")) {
	    this.sp.crit = text;
	}else if (localName.equalsIgnoreCase("RefiningLevel")) {
	    this.sp.refiningLevel = text;
	}else if (localName.equalsIgnoreCase("RefiningValue")) {
	    this.sp.refiningValue = text;
	}else if (localName.equalsIgnoreCase("EquInfoYLPrice")) {
	    this.sp.equInfoYlPrice = text;
	}else if (localName.equalsIgnoreCase("IsNum")) {
	    this.sp.isNum = text;
	}else if (localName.equals("God")) {
	    this.sp.god = text;
	} else if (localName.equals("Table")) {
	    this.sr.add(this.sp);
	}
	super.endElement(uri, localName, name);
            
	// Reset so the enclosing element's close does not see the last child's text.
	text ="";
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
	    this.sp = new EquInfo();
	}
	// Clearing here drops whitespace between the previous close and this open before the element's
	// own characters arrive.
	text ="";
	
	super.startElement(uri, localName, name, attributes);
    }
}
