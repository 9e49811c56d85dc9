/*
 * Reads Table records into FriendInfo objects and returns them as a list in document order. A
 * Table start creates the record, child closes fill its fields, and the Table close appends it.
 * startDocument must run first to create the list.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GroupHandler extends DefaultHandler
{
    /**
     * Null until startDocument and replaced on every parse.
     */
    private List sr;
    private FriendInfo sp;
    
    private String text = "";

    public List getGroups() {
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
	if ((text != null) && (text.length() >= 1)){
            text = text.replace("\n", "").replace("\r", "").trim();
	}else{
	    // No characters yields "0", so an empty Level stores "0".
	    text = "0";
	}
	
	// Field names are matched ignoring case here, so GroupID and groupid both set id; Table itself
	// needs exact case in both start and end.
	if (localName.equalsIgnoreCase("GroupID")) {
	    this.sp.id = text;
	} else if (localName.equalsIgnoreCase("GroupName")) {
	    this.sp.name = text;
	} else if (localName.equalsIgnoreCase("Level")) {
	    this.sp.level = text;
	} else if (localName.equalsIgnoreCase("SP_Number")) {
	    this.sp.guild = text;
	} else if (localName.equalsIgnoreCase("FoeGenID")) {
	    this.sp.status = text;
	} else if (localName.equalsIgnoreCase("Equid")) {
	    this.sp.lastLogin = text;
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
	    this.sp = new FriendInfo();
	}
	super.startElement(uri, localName, name, attributes);
    }
}
