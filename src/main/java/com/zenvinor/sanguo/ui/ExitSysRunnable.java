/*
 * Calls the ExitSys SOAP operation with the app's group id and an exit type of "0", then sends
 * empty message 0 to the given handler.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;

import com.zenvinor.sanguo.network.SoapClient;

import java.util.LinkedHashMap;

class ExitSysRunnable implements Runnable {
    final BaseGameActivity owner;
    private final Handler handler;
    
    ExitSysRunnable(BaseGameActivity owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        SoapClient client = new SoapClient(1000);
        LinkedHashMap args = new LinkedHashMap();
        args.put("GroupID", owner.getSuiApp().groupInfo.groupId);
        args.put("ExitType", "0");
        try {
            client.callSoap("http://game-server.example/User/UserInfo.svc?wsdl",
                    "ExitSys",
                    "http://tempuri.org/IUserInfo/ExitSys", args, owner);
        } finally {
            handler.sendEmptyMessage(0);
        }
    }
}
