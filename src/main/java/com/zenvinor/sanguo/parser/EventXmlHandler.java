/*
 * Turns a SAX stream of Table records into ItemInfo objects and can index them by the text of
 * their Name element. startDocument creates the list, and startElement starts a new ItemInfo on
 * any element whose local name contains "Table". characters appends incoming text. endElement
 * cleans that text, copies it into a field of the current item matched by case-insensitive name,
 * and adds the item when its Table element closes. toMap reads that list, so it only works after a
 * parse.
 */
package com.zenvinor.sanguo.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.zenvinor.sanguo.model.ItemInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EventXmlHandler extends DefaultHandler
{
    private List                entries;
    private ItemInfo current;
    /**
     * Holds the text gathered since the last end tag. It is reset after every end tag, so each
     * field sees only its own content.
     */
    private String              text = "";

    /**
     * Keys each item by icon, which holds the Name text, so of items sharing a name only the last
     * one parsed is kept. entries is null until startDocument runs, so calling this before a parse
     * throws.
     */
    public Map toMap() {
    	Map map = new HashMap();
    	Iterator it = entries.iterator();
    	while(it.hasNext()) {
    		ItemInfo item = (ItemInfo)it.next();
    		map.put(item.icon, item);
    	}
    	return map;    	
    }
    
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException
    {
        text = text + new String(ch, start, length);
        super.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException
    {
        super.endDocument();
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException
    {
        // Line breaks are removed and the result trimmed, so "\n 42 \r\n" becomes "42". No text at
        // all becomes "0", while text that is only whitespace trims to an empty string.
        if (text != null && text.length() >= 1)
        {
            text = text.replace("\n", "");
            text = text.replace("\r", "");
            text = text.trim();
        }
        else
        {
            text = "0";
        }

        if (localName.equalsIgnoreCase("ID"))
        {
            current.name = text;
        }
        else if (localName.equalsIgnoreCase("Name"))
        {
            current.icon = text;
        }
        else if (localName.equalsIgnoreCase("BeginTime"))
        {
            // Every "T" is replaced by a space. A value without a T, including the "0" given to
            // missing text, leaves description unset; the EndTime branch below treats type the
            // same way.
            if (text != null && text.contains("T")) {
	        	text = text.replace("T", " ");
	        	current.description = text;
            }
        }
        else if (localName.equalsIgnoreCase("EndTime"))
        {
            if (text != null && text.contains("T")) {
	        	text = text.replace("T", " ");
	        	current.type = text;
            }
        }
        else if (localName.equalsIgnoreCase("IsUse"))
        {
        	current.value = text;
        }
        else if (localName.equalsIgnoreCase("Explain"))
        {
            current.extra = text;
        }
        else if (localName.contains("Table"))
        {
            entries.add(current);
        }
        
        text = "";
        super.endElement(namespaceURI, localName, qName);
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
        entries = new ArrayList();
    }

    @Override
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException
    {
        if (localName.contains("Table"))
        {
            current = new ItemInfo();
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

}
