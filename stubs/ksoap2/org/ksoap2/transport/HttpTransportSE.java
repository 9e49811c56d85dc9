/*
 * Stand-in for ksoap2 (served by no registry here): the small working replacement that the app's
 * network/ classes call. Posts an envelope to the url with its SOAPAction and reads the reply into
 * it; a SOAP fault or an HTTP error throws.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.ksoap2.SoapEnvelope;

public class HttpTransportSE {
	public String url;
	/** Set by callers; this replacement keeps no request or reply dumps. */
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		ByteArrayOutputStream request = new ByteArrayOutputStream();
		envelope.write(request);
		ServiceConnection connection = getServiceConnection();
		try {
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			OutputStream out = connection.openOutputStream();
			out.write(request.toByteArray());
			out.close();
			int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				envelope.parse(connection.openInputStream());
				return;
			}
			InputStream error = connection.getErrorStream();
			// SOAP 1.1 sends a fault with status 500; parsing it throws with the fault's text
			if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && error != null) {
				envelope.parse(error);
			}
			throw new IOException("HTTP status " + status + " from " + url);
		} finally {
			connection.disconnect();
		}
	}

	protected ServiceConnection getServiceConnection() throws IOException {
		return new ServiceConnectionSE(url, 20000);
	}
}
