/*
 * Collects the text of every GoodsNum element into a list of strings, in document order and
 * regardless of which Table holds it; Table tags themselves add nothing. startDocument creates the
 * list and must run first.
 */
package com.zenvinor.sanguo.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GoodsNumHandler extends DefaultHandler
{
    private List glist;
    private String text = "";

    public List getGoodsNums() {
	return this.glist;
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
	    // An empty GoodsNum is recorded as "0", so the list gets one entry per GoodsNum element.
	    text = "0";
	}
	
	if (localName.equals("GoodsNum")) {
		glist.add(text);
	}else if (localName.equals("Table")) {
		;
	}
	
	super.endElement(uri, localName, name);
            
	// Reset after each close so the next GoodsNum starts from an empty buffer.
	text = "";
    }

    @Override
    public void startDocument() throws SAXException {
	this.glist = new ArrayList();
	super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
	    Attributes attributes) throws SAXException {
	if (localName.equals("Table")) {
	    ;
	}
	super.startElement(uri, localName, qName, attributes);
    }
}
