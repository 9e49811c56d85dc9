package com.zenvinor.sanguo.model;

import java.util.Map;

/**
 * ActivityRequest类用于存储一次批量请求中的一个SOAP调用。
 */
public class ActivityRequest {
  public String key;
  public String method;
  public Map params;
  public String soapAction;
  public String url;

  public ActivityRequest(String url, String method, String soapAction, Map params, String key) {
    this.url = url;
    this.method = method;
    this.soapAction = soapAction;
    this.params = params;
    this.key = key;
  }
}
