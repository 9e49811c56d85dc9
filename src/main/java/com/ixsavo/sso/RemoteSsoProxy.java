/*
 * Client-side Binder proxy that forwards each RemoteSSO call to another process. Each call writes
 * the interface descriptor into a request parcel, sends transaction code 1 or 2 through the held
 * IBinder, rethrows any exception reported by the other side, and reads back one string. These
 * codes must match the ones RemoteSsoStub.onTransact switches on.
 */
package com.ixsavo.sso;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程连接的代理
 * @see:com.ixsavo.sso.RemoteSsoStub
 */
class RemoteSsoProxy implements RemoteSSO {

	private IBinder remote;

	RemoteSsoProxy(IBinder ibinder) {
		remote = ibinder;
	}

	/**
	 * @see:android.os.IInterface#asBinder()
	 */
	@Override
	public IBinder asBinder() {
		return remote;
	}

	/**
	 * @see:com.ixsavo.sso.RemoteSSO#getSsoToken()
	 */
	@Override
	public String getSsoToken() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel parcel1 = Parcel.obtain();
		String s;
		try {
			parcel.writeInterfaceToken("com.sina.sso.RemoteSSO");
			// Flags 0 makes this a blocking two-way call, so the reply parcel is filled when
			// transact returns; code 1 selects the token.
			remote.transact(1, parcel, parcel1, 0);
			// Must come before readString, because the stub writes an exception header ahead of
			// the result.
			parcel1.readException();
			s = parcel1.readString();
		} finally {
			// Recycling in finally returns both parcels to the pool even when transact or
			// readException throws.
			parcel1.recycle();
			parcel.recycle();
		}
		return s;
	}

	/**
	 * @see:com.ixsavo.sso.RemoteSSO#getSsoUser()
	 */
	@Override
	public String getSsoUser() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel parcel1 = Parcel.obtain();
		String s;
		try {
			parcel.writeInterfaceToken("com.sina.sso.RemoteSSO");
			// Code 2 selects the user; otherwise identical to getSsoToken.
			remote.transact(2, parcel, parcel1, 0);
			parcel1.readException();
			s = parcel1.readString();
		} finally {
			parcel1.recycle();
			parcel.recycle();
		}
		return s;
	}
}
