/*
 * Stand-in for ksoap2 (served by no registry here): the small working replacement that the app's
 * network/ classes call. A SOAP envelope: how it is written into a request and read from a reply.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class SoapEnvelope {
	/** SOAP 1.1, the only version written. */
	public static final int VER11 = 110;

	protected static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	protected SoapEnvelope(int version) {
	}

	/** Writes the whole request envelope as UTF-8. */
	public abstract void write(OutputStream out) throws IOException;

	/** Reads a reply envelope; a SOAP fault in it throws. */
	public abstract void parse(InputStream in) throws IOException;
}
