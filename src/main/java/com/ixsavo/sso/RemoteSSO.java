package com.ixsavo.sso;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 远程单点登录接口, 描述符 "com.sina.sso.RemoteSSO"
 * @see:com.ixsavo.sso.RemoteSsoStub
 * @see:com.ixsavo.sso.RemoteSsoProxy
 */
public interface RemoteSSO extends IInterface {

	/** transact 1 */
	String getSsoToken() throws RemoteException;

	/** transact 2 */
	String getSsoUser() throws RemoteException;
}
