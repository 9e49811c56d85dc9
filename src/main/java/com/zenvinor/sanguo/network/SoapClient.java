/*
 * Builds a SOAP 1.1 request for a .NET-style web service, sends it over MyAndroidHttpTransport and
 * returns the response as text. The parameters are copied from a LinkedHashMap in insertion order.
 * When the caller left out an AreaID, one is taken from the activity's application object. Any
 * exception is logged and the method returns an empty string. An empty result therefore covers a
 * null response as well as a failed call.
 */
package com.zenvinor.sanguo.network;

import com.zenvinor.sanguo.ui.BaseGameActivity;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SoapClient {
    /**
     * The no-argument constructor keeps this 60000 ms default, and each call passes it to the
     * transport it creates.
     */
    private int timeoutMs = 60000; // 60 sec. as millis.

    public SoapClient(int timeout) {
        timeoutMs = timeout;
    }

    public SoapClient() {
    }

    public String callSoap(String url, String methodName
            , String soapAction, LinkedHashMap mapParam, BaseGameActivity activity) {
        String result = "";
        try {
            // Each request uses the same fixed namespace; only the method name changes from call
            // to call.
            SoapObject soapRequest = new SoapObject("http://tempuri.org/", methodName);

            // AreaID is only added when at least one parameter was given, so a null or empty map
            // sends a request with no properties.
            if (mapParam != null && !mapParam.isEmpty()) {
                Iterator entries = mapParam.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry thisEntry = (Map.Entry) entries.next();
                    soapRequest.addProperty(thisEntry.getKey().toString(), thisEntry.getValue());
                }
                boolean hasAreaID = mapParam.containsKey("AreaID");
                if (!hasAreaID) {
                    // activity is only touched here. It may be null only when mapParam is null,
                    // empty, or already holds AreaID; otherwise the exception is caught and the
                    // call returns "".
                    soapRequest.addProperty("AreaID", activity.getSuiApp().areaId);
                }
            }

            SoapSerializationEnvelope envelope =
                    new SoapSerializationEnvelope(SoapEnvelope.VER11);

            // dotNet makes ksoap2 encode the request the way .NET services expect.
            envelope.dotNet = true;
            envelope.bodyOut = soapRequest;

            envelope.setOutputSoapObject(soapRequest);

            MyAndroidHttpTransport transport = new MyAndroidHttpTransport(url, timeoutMs);
            transport.debug = true;

            // The call blocks the current thread for up to timeoutMs waiting for the response.
            transport.call(soapAction, envelope);

            Object call_result = envelope.getResponse();

            if (call_result == null) {
                result = "";
            } else {
                result = call_result.toString();
            }
        } catch (Exception e) {
            Log.e("SoapClient", "SOAP call " + methodName + " failed", e);
        }
        return result;
    }
}
