/*
 * Loads the data for WuLinPuActivity. onPreExecute shows a loading dialog, and the background step
 * reads three local stores and fetches three kinds of group show data over SOAP. onPostExecute
 * then hides the dialog and, when the load succeeded, hands six lists to setupAdapters. Each
 * server reply is split on '|', and its first two pieces are each parsed with SAX into a Map,
 * giving two maps per kind. The lists live in fields shared by the background and UI steps, and
 * releaseData empties them afterwards.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao2;
import com.zenvinor.sanguo.dao.EquipDao2;
import com.zenvinor.sanguo.dao.SkillDao2;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.IdSetHandler;
import com.zenvinor.sanguo.ui.WuLinPuActivity;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

/** 
 * WuLinPu界面的数据加载任务
 * 
 * 在后台线程中从本地数据库读取数据，并向服务器请求三类展示数据，
 * 解析后交给界面显示。加载期间显示进度对话框。
 */
public class WuLinPuLoadTask extends AsyncTask {
  private List groupMembers;
  private List equipmentList;
  private List generalList;
  private List<Map> levelLabels;
  private List<Map> valueLabels;
  private List<Map> statusLabels;
  private WuLinPuActivity activity;
  /**
   * Opened in the constructor and closed in loadGroupData once its rows are read.
   */
  DiziDao2 groupStore;
  EquipDao2 rosterStore;
  /**
   * generalList is filled from this store and equipmentList from rosterStore.
   */
  SkillDao2 configStore;

  /** 
   * 构造函数，初始化数据加载任务
   * 
   * 初始化所有DAO实例和列表集合，并打开队员数据访问。
   * 
   * @param activity 调用此任务的Activity实例
   */
  public WuLinPuLoadTask(WuLinPuActivity activity)
  {
    this.activity = activity;
    groupStore = new DiziDao2(activity);
    rosterStore = new EquipDao2(activity);
    configStore = new SkillDao2(activity);
    levelLabels = new ArrayList<Map>();
    valueLabels = new ArrayList<Map>();
    statusLabels = new ArrayList<Map>();
    groupStore.open();
  }

  /** 
   * 从SOAP服务获取组展示数据
   * 
   * @param showType 展示类型（"1"、"2"、"3"）
   * @return 服务器返回的数据，由“|”分隔的XML片段
   */
  public String fetchGroupShow(String showType)
  {
    SoapClient soapHelper = new SoapClient();
    LinkedHashMap params = new LinkedHashMap();
    // Sends the group id stored on the app, so group info must already be set before the task
    // runs.
    params.put("GroupID", activity.getGameApp().getGroupInfo().groupId);
    params.put("isType", showType);
    params.put("MAC", activity.mac);
    return soapHelper.callSoap("http://wpsanguo.90bf.cn/Group/GroupInfo.svc?wsdl",
        "GetGroupShow", "http://tempuri.org/IGroupInfo/GetGroupShow",
        params,activity);
  }

  /** 
   * 加载所有数据（后台线程执行）
   * 
   * 从数据库和服务器获取数据，
   * 解析XML数据并填充到对应的列表中。
   * 
   * @param params 可变参数，此处未使用
   * @return 加载结果字符串，"0"；设备冲突或服务器数据不可用时返回null
   */
  protected String loadGroupData(String... params)
  {
    // 从本地数据库加载数据
    groupMembers = groupStore.getAll();
    generalList = configStore.getAll();
    equipmentList = rosterStore.getAll();
    // Only groupStore is closed here, matching the single open call in the constructor.
    groupStore.close();
    // 请求参数（未使用）
    LinkedHashMap parameterMap = new LinkedHashMap();
    parameterMap.put("GroupID", activity.getGameApp().getGroupInfo().groupId);
    parameterMap.put("MAC", activity.mac);

    try {
      if (false) {
        throw (IOException) null;
      }
      if (false) {
        throw (XmlPullParserException) null;
      }
      // 请求三类展示数据
      String res_a = fetchGroupShow("1");
      if(res_a != null) {
        if(res_a.equals("device")) {
          activity.showToast(activity, activity.getResources().getString(R.string.str_device_conflict));
          return null;
        }
      }
      // The brackets make the pipe a literal character rather than regex alternation; trailing
      // empty pieces are dropped, so "a|" yields one piece.
      String[] arr_a = res_a.split("[|]");
      String res_b = fetchGroupShow("2");
      String[] arr_b = res_b.split("[|]");
      String res_c = fetchGroupShow("3");
      String[] arr_c = res_c.split("[|]");
      // Each reply needs two pieces: "x|y|z" passes and only x and y are parsed, while a reply
      // without a pipe returns null and skips setupAdapters.
      if (arr_a.length < 2 || arr_b.length < 2 || arr_c.length < 2) {
        return null;
      }
      // 解析每类数据的前两段
      levelLabels.add(parseXml(arr_a[0].trim()));
      levelLabels.add(parseXml(arr_a[1].trim()));
      valueLabels.add(parseXml(arr_b[0].trim()));
      valueLabels.add(parseXml(arr_b[1].trim()));
      statusLabels.add(parseXml(arr_c[0].trim()));
      statusLabels.add(parseXml(arr_c[1].trim()));

    } catch (IOException e) {
      e.printStackTrace();
    } catch (XmlPullParserException e) {
      e.printStackTrace();
    }
    // applyResult counts any non-null value as success, and this fixed "0" is what it receives.
    return "0";
  }

  /** 
   * 释放所有数据资源
   * 
   * 清理所有列表并将引用设置为null。
   */
  public void releaseData() {
    // clear() empties the list objects themselves, so if the activity kept these references rather
    // than copies, its data empties as well.
    if (equipmentList != null) {
      equipmentList.clear();
      equipmentList = null;
    }
    if (groupMembers != null) {
      groupMembers.clear();
      groupMembers = null;
    }
    if (generalList != null) {
      generalList.clear();
      generalList = null;
    }
    if (levelLabels != null) {
      levelLabels.clear();
      levelLabels = null;
    }
    if (valueLabels != null) {
      valueLabels.clear();
      valueLabels = null;
    }
    if (statusLabels != null) {
      statusLabels.clear();
      statusLabels = null;
    }
  }

  /**
   * parsing xml data.
   * 
   * @param xml_data Xml data to be parsed.
   * @return Map built by the IdSetHandler, empty if parsing failed.
   */
  public Map parseXml(String xml_data)
  {
    // Replaced only after parse completes, so any failure, including an unsupported feature in
    // setFeature, returns this empty map.
    Map countryElements = new HashMap();
    try {
      // get a factory
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // get a new SAX parser
      SAXParser sp = spf.newSAXParser();
      // get the XMLReader of the SAXParser we created
      XMLReader xr = sp.getXMLReader();
      // do not resolve external entities in server data
      xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
      xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // create a IdSetHandler and assign we use for parsing
      IdSetHandler idSetHandler = new IdSetHandler();
      xr.setContentHandler(idSetHandler);
      // parsing the xml
      sp.parse(new InputSource(new StringReader(xml_data)), idSetHandler);
      // get the `Map` from the handler
      countryElements = idSetHandler.getIds();
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return countryElements;
  }

  /** 
   * 处理数据加载结果（UI线程执行）
   * 
   * 隐藏加载对话框，如果加载成功则设置所有适配器。
   * 
   * @param result 加载结果字符串
   */
  protected void applyResult(String result) {
    // The dialog is dismissed whether or not the load succeeded.
    activity.dismissLoadingDialog();
    if (result != null) {
      activity.setupAdapters(groupMembers, equipmentList, generalList, levelLabels, valueLabels, statusLabels);
    } 
    super.onPostExecute(result);
  }

  @Override
  protected Object doInBackground(Object... params) {
    // Copies the varargs into a String[]; a non-String argument throws ArrayStoreException here.
    return loadGroupData(java.util.Arrays.copyOf(params, params.length, String[].class));
  }

  @Override
  protected void onPostExecute(Object result) {
    applyResult((String) result);
  }

  @Override
  protected void onPreExecute() {
    // Runs on the UI thread before doInBackground, so the dialog is up before any store or network
    // work starts.
    activity.showLoadingDialog(activity.getParent(), "");
    super.onPreExecute();
  }
}
