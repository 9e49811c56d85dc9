/*
 * Worker thread that makes one SOAP call with the stored url, method, SOAP action and parameters,
 * then reports to the handler. On success, obj is the returned string and arg1 is 0. On any
 * exception, obj is the string "error".
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

import com.zenvinor.sanguo.network.SoapClient;

import java.util.LinkedHashMap;

class RequestThread extends Thread {
    final BaseGameActivity owner;
    
    private String url, method, soapAction;
    private LinkedHashMap params;
    private Handler handler;
    
    public RequestThread(BaseGameActivity owner, String url, String method, String soapAction, LinkedHashMap params, Handler handler) {
        this.owner = owner;
        this.url = url;
        this.method = method;
        this.soapAction = soapAction;
        this.params = params;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        String result;
        SoapClient client = new SoapClient();
        try {
            // The result handlers in this package treat a null or "error" obj as failure, so a
            // call that returns null or the literal text "error" is reported to the user as a
            // failed request.
            result = client.callSoap(url, method, soapAction, params, owner);
            Message message = new Message();
            message.obj = result;
            message.arg1 = 0;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Message message = new Message();
            message.obj = "error";
            handler.sendMessage(message);
        }
    }
}
