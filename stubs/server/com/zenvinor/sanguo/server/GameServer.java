/*
 * Plain stand-in for the game server (not rebuilt): an HTTP server on a free port of 127.0.0.1 that
 * the JVM's proxy settings point every http:// URL at, so the hosts the app names never get called.
 * It answers each SOAP method from stubs/server/replies/<Method>.txt, with each {Name} filled from
 * the request's parameter of that name, and a method with no file with a SOAP fault. It starts the
 * chat socket's stand-in (ChatServer) too. A GET is a file the game downloads, served from the replies.
 */
package com.zenvinor.sanguo.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

public final class GameServer {
	public static final File REPLIES = new File("stubs/server/replies");
	private static HttpServer server;

	private GameServer() {
	}

	/** Starts the server once and points http.proxyHost/http.proxyPort at it; gives its port. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", GameServer::answer);
			server.start();
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		ChatServer.start();
		return port;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		if ("GET".equals(exchange.getRequestMethod())) {
			// a file the game downloads (the update check's version file), served from the replies
			String path = exchange.getRequestURI().getPath();
			File file = new File(REPLIES, path.substring(path.lastIndexOf('/') + 1));
			byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
			exchange.getResponseBody().write(bytes);
			exchange.close();
			return;
		}
		String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
		String method = action.substring(action.lastIndexOf('/') + 1);
		File file = new File(REPLIES, method + ".txt");
		String body;
		int status = 200;
		try {
			if (method.isEmpty() || !file.isFile()) {
				throw new IOException("no reply for method " + method);
			}
			String reply = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Node call = firstElement(factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS("*", "Body").item(0));
			for (Node p = firstElement(call); p != null; p = next(p)) {
				reply = reply.replace("{" + p.getLocalName() + "}", p.getTextContent());
			}
			body = "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
					+ escape(reply) + "</" + method + "Result></" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			body = "<s:Fault><faultcode>s:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></s:Fault>";
		}
		byte[] bytes = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + body
				+ "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Node firstElement(Node parent) {
		Node n = parent == null ? null : parent.getFirstChild();
		return n == null || n.getNodeType() == Node.ELEMENT_NODE ? n : next(n);
	}

	private static Node next(Node n) {
		do {
			n = n.getNextSibling();
		} while (n != null && n.getNodeType() != Node.ELEMENT_NODE);
		return n;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
