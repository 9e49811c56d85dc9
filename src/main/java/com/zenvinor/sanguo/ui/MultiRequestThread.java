/*
 * Worker thread that makes a batch of SOAP calls in array order on one SoapClient and stores each
 * string result under its request's key. When every call succeeds, the handler receives a single
 * message whose obj is the map. If any call throws, the remaining calls are skipped and the
 * handler receives obj "error" instead, so results arrive all together or not at all.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

import com.zenvinor.sanguo.model.ActivityRequest;
import com.zenvinor.sanguo.network.SoapClient;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class MultiRequestThread extends Thread {
    final BaseGameActivity owner;
    
    private ActivityRequest[] requests;
    private Handler handler;
    
    public MultiRequestThread(BaseGameActivity owner, ActivityRequest[] requests, Handler handler) {
        this.owner = owner;
        this.requests = requests;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        String result;
        SoapClient client = new SoapClient();
        try {
            Map resultMap = new HashMap();
            // An empty requests array skips the loop and sends an empty map as a success.
            for (ActivityRequest request : requests) {
                // The cast requires each request's params to be a LinkedHashMap at runtime; any
                // other map type throws, and that ends in the "error" message.
                result = client.callSoap(request.url, request.method, request.soapAction, (LinkedHashMap) request.params, owner);
                // Requests that share a key overwrite one another, so only the last result for
                // that key is kept.
                resultMap.put(request.key, result);
            }
            Message message = new Message();
            message.obj = resultMap;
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
