/*
 * Stand-in for ksoap2 (served by no registry here): the small working replacement that the app's
 * network/ classes call. Writes the SoapObject as the body of a SOAP 1.1 envelope and reads the
 * result element's text from the reply.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET style: the parameters are written in the method's namespace. */
	public boolean dotNet;
	public Object bodyOut;
	private Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The text of the reply's result element. */
	public Object getResponse() {
		return response;
	}

	@Override
	public void write(OutputStream out) throws IOException {
		SoapObject body = (SoapObject) bodyOut;
		// with dotNet the method element declares its namespace as the default, so the
		// parameters inside it belong to it too
		String tag = dotNet ? body.name : "n0:" + body.name;
		String ns = dotNet ? " xmlns=\"" : " xmlns:n0=\"";
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
		sb.append('<').append(tag).append(ns).append(escape(body.namespace)).append("\">");
		for (int i = 0; i < body.names.size(); i++) {
			Object value = body.values.get(i);
			String name = body.names.get(i);
			sb.append('<').append(name).append('>');
			sb.append(value == null ? "" : escape(value.toString()));
			sb.append("</").append(name).append('>');
		}
		sb.append("</").append(tag).append("></v:Body></v:Envelope>");
		Writer w = new OutputStreamWriter(out, "UTF-8");
		w.write(sb.toString());
		w.flush();
	}

	@Override
	public void parse(InputStream in) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new IOException("unreadable SOAP reply: " + e.getMessage());
		}
		Element answer = firstElement(doc.getElementsByTagNameNS(ENV, "Body").item(0));
		if (answer == null) {
			throw new IOException("SOAP reply without a body");
		}
		if ("Fault".equals(answer.getLocalName())) {
			Element text = (Element) answer.getElementsByTagName("faultstring").item(0);
			throw new IOException("SOAP fault: " + (text == null ? "" : text.getTextContent()));
		}
		Element result = firstElement(answer);
		// an empty result element reads as "anyType{}", the text the callers check for
		response = result == null ? null
				: result.hasChildNodes() ? result.getTextContent() : "anyType{}";
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) n;
			}
		}
		return null;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
