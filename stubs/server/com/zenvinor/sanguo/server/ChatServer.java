/*
 * Plain stand-in for the game server's chat socket (not rebuilt): a TCP server on a free port of
 * 127.0.0.1 that passes each line it gets to every connected client, the sender included. It points
 * the chat screen at itself through the system properties chat.host and chat.port.
 */
package com.zenvinor.sanguo.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatServer {
	private static ServerSocket server;
	private static final List<Socket> clients = new CopyOnWriteArrayList<Socket>();

	private ChatServer() {
	}

	/** Starts the chat server once and sets chat.host/chat.port to it; gives its port. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			daemon(ChatServer::accept);
		}
		System.setProperty("chat.host", "127.0.0.1");
		System.setProperty("chat.port", String.valueOf(server.getLocalPort()));
		return server.getLocalPort();
	}

	private static void accept() {
		try {
			while (true) {
				Socket client = server.accept();
				clients.add(client);
				daemon(() -> relay(client));
			}
		} catch (IOException e) {
			// server closed
		}
	}

	private static void relay(Socket client) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				byte[] bytes = (line + "\n").getBytes(StandardCharsets.UTF_8);
				for (Socket other : clients) {
					try {
						OutputStream out = other.getOutputStream();
						out.write(bytes);
						out.flush();
					} catch (IOException e) {
						clients.remove(other);
					}
				}
			}
		} catch (IOException e) {
			// client gone
		}
		clients.remove(client);
		try {
			client.close();
		} catch (IOException e) {
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "chat-server");
		t.setDaemon(true);
		t.start();
	}
}
