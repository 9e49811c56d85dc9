/*
 * Stand-in for ksoap2 (served by no registry here): the small working replacement that the app's
 * network/ classes call. One HTTP exchange of a transport.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ServiceConnection {
	void setRequestProperty(String name, String value) throws IOException;

	OutputStream openOutputStream() throws IOException;

	int getResponseCode() throws IOException;

	InputStream openInputStream() throws IOException;

	InputStream getErrorStream();

	void disconnect() throws IOException;
}
