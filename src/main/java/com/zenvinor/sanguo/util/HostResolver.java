/*
 * Looks up a host name through InetAddress and returns the resolved address as text, or null when
 * the name cannot be resolved.
 */
package com.zenvinor.sanguo.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/*
 * 功能：解析主机地址
 */
public class HostResolver {
	
	static InetAddress primaryAddress = null;
	static InetAddress secondaryAddress = null;
	
	public static String resolveHostAddress(String hostName) {
		String hostAddress = null;
		try{
			InetAddress the_address = InetAddress.getByName(hostName);
			hostAddress = the_address.getHostAddress();
		}catch (UnknownHostException uhe){
			
		}
		return hostAddress;
	}
}
