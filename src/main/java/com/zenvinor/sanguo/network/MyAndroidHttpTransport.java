/*
 * Extends the ksoap2 HTTP transport so that each connection it opens uses a timeout in
 * milliseconds chosen by the caller.
 */
package com.zenvinor.sanguo.network;

import java.io.IOException;

import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.ksoap2.transport.ServiceConnectionSE;

public class MyAndroidHttpTransport extends HttpTransportSE {
	
	/**
	 * The only constructor replaces this 10000 default with its argument.
	 */
	private int timeoutMs = 10000; 
	
	public MyAndroidHttpTransport(String url,int timeout) {
		super(url);
		this.timeoutMs =timeout; 
	}
	
	/**
	 * ksoap2 asks for a new connection for each call; url is the field inherited from
	 * HttpTransportSE.
	 */
	@Override
	protected ServiceConnection getServiceConnection() throws IOException {
		//可以创建自定义的
	    /* 调用者传递的timeout参数 */ 
		return new ServiceConnectionSE(url, timeoutMs);
	}
}
