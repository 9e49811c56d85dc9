/*
 * Server-side Binder base that decodes incoming transactions and hands them to the subclass's
 * getSsoToken and getSsoUser. It replies with a no-exception header followed by the result string,
 * matching the order in which RemoteSsoProxy reads. asInterface turns a raw binder into a
 * RemoteSSO, either the local object or a proxy wrapping the binder.
 */
package com.ixsavo.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程连接接口
 */
public abstract class RemoteSsoStub extends Binder implements RemoteSSO {

	/**
	 * @see:android.os.Binder#onTransact(int, android.os.Parcel,
	 *      android.os.Parcel, int)
	 */
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		boolean flag;
		switch (code) {
		// Answers descriptor queries with this interface's descriptor.
		case INTERFACE_TRANSACTION:
			reply.writeString("com.sina.sso.RemoteSSO");
			flag = true;
			break;

		case 1:
			// enforceInterface throws if the caller's descriptor token differs, so mismatched
			// clients never reach getSsoToken.
			data.enforceInterface("com.sina.sso.RemoteSSO");
			String s = getSsoToken();
			reply.writeNoException();
			reply.writeString(s);
			flag = true;
			break;

		case 2:
			data.enforceInterface("com.sina.sso.RemoteSSO");
			String s1 = getSsoUser();
			reply.writeNoException();
			reply.writeString(s1);
			flag = true;
			break;

		default:
			// Unknown codes fall back to Binder's default handling, which reports them as
			// unhandled.
			flag = super.onTransact(code, data, reply, flags);
			break;
		}
		return flag;
	}

	/**
	 * 代理服务
	 * @param ibinder
	 * @return RemoteSSO
	 */
	public static RemoteSSO asInterface(IBinder ibinder) {
		RemoteSSO proxy = null;
		// A null binder yields null rather than a proxy.
		if (ibinder == null) {
			proxy = null;
		} else {
			IInterface iinterface = ibinder
					.queryLocalInterface("com.sina.sso.RemoteSSO");
			// A local object that implements RemoteSSO is used directly, skipping parceling;
			// anything else is wrapped in a proxy.
			if (iinterface != null && iinterface instanceof RemoteSSO) {
				proxy = (RemoteSSO) iinterface;
			} else {
				proxy = new RemoteSsoProxy(ibinder);
			}
		}
		return proxy;
	}
}
