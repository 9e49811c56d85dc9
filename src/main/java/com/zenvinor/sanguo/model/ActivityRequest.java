package com.zenvinor.sanguo.model;

import java.util.Map;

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
