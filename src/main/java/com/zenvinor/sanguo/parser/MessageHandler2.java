/*
 * Reads Table records into GuildInfo objects, one per Table in document order, filling their
 * fields from the ID, Title, Content, CreateTime, ISdel and Tsprt children. startDocument creates
 * the list that getMessages returns.
 */
package com.zenvinor.sanguo.parser;

import com.zenvinor.sanguo.model.GuildInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MessageHandler2 extends DefaultHandler
{
    private List sr;
    private GuildInfo sp;
    
    private String text = "";

    public List getMessages() {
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

    /**
     * Parameters arrive in SAX order (uri, localName, qName) whatever they are called, so the one
     * named qName here holds the local name and all matching is on local names.
     */
    @Override
    public void endElement(String localName, String qName, String name)
	    throws SAXException {
	if ((text != null) && (text.length() >= 1)){
            text = text.replace("\n", "").replace("\r", "").trim();
	}else{
	    // No characters yields "0", so an empty ISdel stores "0".
	    text = "0";
	}
	
	if (qName.equals("ID")) {
	    this.sp.id = text;
	} else if (qName.equals("Title")) {
	    this.sp.name = text;
	} else if (qName.equals("Content")) {
	    this.sp.leader = text;
	} else if (qName.equals("CreateTime")) {
	    this.sp.members = text;
	} else if (qName.equals("ISdel")) {
	    this.sp.notice = text;
	}else if (qName.equals("Tsprt")) {
	    this.sp.level = text;
	}else if (qName.equals("Table")) {
	    this.sr.add(this.sp);
	} 
	super.endElement(localName, qName, name);
            
	text = "";
    }

    @Override
    public void startDocument() throws SAXException {
	this.sr = new ArrayList();
	super.startDocument();
    }

    /**
     * As in endElement, qName here receives the local name, so Table is matched without any
     * prefix.
     */
    @Override
    public void startElement(String localName, String qName, String name,
	    Attributes attributes) throws SAXException {
	if (qName.equals("Table")) {
	    this.sp = new GuildInfo();
	}
	super.startElement(localName, qName, name, attributes);
    }
}
