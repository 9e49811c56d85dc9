/*
 * Parses Table records into GroupLink objects, one per Table, kept in document order. startElement
 * opens a new record on Table, and characters buffers text between tags. endElement writes each
 * known child's cleaned text into a field and appends the record when Table closes. startDocument
 * must run before the first Table.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.GroupLink;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GroupLinkHandler extends DefaultHandler
{
    private List sr;
    private GroupLink sp;
    
    private String text = "";

    public List getLinks() {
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
	// Cleaning strips line breaks and trims; an element with no characters gets "0", so an empty
	// Type stores "0".
	if ((text != null) && (text.length() >= 1)){
            text = text.replace("\n", "").replace("\r", "").trim();
	}else{
	    text = "0";
	}
	
	if (localName.equals("ID")) {
	    this.sp.id = text;
	} else if (localName.equals("GroupID")) {
	    this.sp.groupId = text;
	} else if (localName.equals("FromGroupID")) {
	    this.sp.fromGroupId =text;
	} else if (localName.equals("Type")) {
	    this.sp.type = text;
	} else if (localName.equals("Level")) {
	    this.sp.level = text;
	} else if (localName.equals("GroupName")) {
	    this.sp.groupName = text;
	} else if (localName.equals("istype")) {
	    this.sp.isType =text;
	} else if (localName.equals("Table")) {
	    this.sr.add(this.sp);
	}
	super.endElement(uri, localName, name);
            
	// Reset after every close so values from neighbouring elements do not run together.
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
	    this.sp = new GroupLink();
	}
	super.startElement(uri, localName, name, attributes);
    }
}
