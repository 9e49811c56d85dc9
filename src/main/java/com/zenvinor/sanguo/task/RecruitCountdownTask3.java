/*
 * Shows four recruit countdowns. The background step makes two SOAP calls, one for a recruit count
 * and one for group info with start and end times. It stores the group info on the app and derives
 * four second counts. It then lowers all four by one about every second and publishes the same
 * array each time, so the UI thread formats whatever values the array holds when the update runs.
 * The loop stops on setRunning(false) or cancellation.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.model.RecruitInfo;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.ItemStringParser;
import com.zenvinor.sanguo.parser.RecordParser;
import com.zenvinor.sanguo.ui.BaseActivity;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.LinkedHashMap;

/** 
 * 招募倒计时任务类
 * 
 * 该类负责管理招募系统的倒计时功能，继承自AsyncTask。
 * 在后台线程中先向服务器请求招募时间和组信息，
 * 然后每秒递减四个剩余时间并更新显示。
 */
public class RecruitCountdownTask3 extends AsyncTask {
  private BaseActivity activity;
  private TextView[] timeViews;
  private int hours = 0;
  private int minutes = 0;
  private int seconds = 0;
  private boolean running = true;
  /**
   * Slots 1 and 3 hold seconds derived against the start and end times; slots 0 and 2 hold those
   * values modulo 1200.
   */
  private Integer[] remainingSeconds = {0, 0, 0, 0};


  /** 
   * 构造函数
   * 
   * 初始化招募倒计时任务，接受TextView数组来显示时间。
   * 
   * @param contexts 调用此任务的Activity
   * @param keys 用于显示时间的TextView数组
   */
  public RecruitCountdownTask3(BaseActivity contexts, TextView[] keys)
  {
    this.timeViews = keys;
    this.activity = contexts;
  }

  /** 
   * 更新UI显示
   * 
   * 将剩余时间格式化并显示在对应的TextView中。
   * 支持多个招募位置同时显示。
   */
  private void updateViews(Integer[] timeUp) {
    // Exactly four slots are drawn, so timeViews needs at least four entries.
    for (int i = 0; i < 4; i++) {
      if(timeUp[i] <= 0) {
        timeViews[i].setText("00:00:00");
      }else {
        // 格式化时间显示
        int[] hms = GameUtils.toHms(timeUp[i].longValue());
        hours = hms[0];
        minutes = hms[1];
        seconds = hms[2];
        StringBuilder times = new StringBuilder().append(GameUtils.formatTwoDigits(hours))
            .append(":").append(GameUtils.formatTwoDigits(minutes))
            .append(":").append(GameUtils.formatTwoDigits(seconds));
        timeViews[i].setText(times);
      }
    }

  }

  protected String countDown(Object... args) {
    // get recruit count number from server

    SoapClient soapHelper = new SoapClient();
    LinkedHashMap params = new LinkedHashMap();
    // Reads the group id already stored on the app, so group info must be set before this task
    // runs; it is refreshed further down.
    params.put("GroupID", activity.getGameApp().getGroupInfo().groupId);
    params.put("MAC", activity.mac);
    RecordParser recordParser = new RecordParser();
    String res = soapHelper.callSoap("http://wpsanguo.90bf.cn/Gen/GenInfo.svc?wsdl", 
        "GenRecruitCount", "http://tempuri.org/IGenInfo/GenRecruitCount",params,activity);

    // A null reply skips this check and goes to the parser as is; only the literal reply "device"
    // ends the task early.
    if(res != null) {
      if(res.equals("device")) {
        activity.showToast(activity, activity.getResources().getString(R.string.str_device_conflict));
        return null;
      }
    }
    
    RecruitInfo recruitInfo = recordParser.parse(res);
    LinkedHashMap params_1 = new LinkedHashMap();
    params_1.put("UID", activity.getGameApp().getUid());
    params_1.put("AreaID", activity.getGameApp().getAreaId());
    String res_1 = soapHelper.callSoap("http://wpsanguo.90bf.cn/Group/GroupInfo.svc?wsdl", 
        "GetGroupInfo", "http://tempuri.org/IGroupInfo/GetGroupInfo",params_1,activity);
    ItemStringParser itemParser = new ItemStringParser(); 
    GroupInfo itemInfo = itemParser.parseItem(res_1);
    // The group info is stored before the recruit result is checked, so it is updated even when
    // recruitInfo is null.
    if(itemInfo != null) {
      activity.getGameApp().setGroupInfo(itemInfo);
    } else {
      return null;
    }
    
    if(recruitInfo == null) {
      return null;
    }
    String startTime = itemInfo.startTime;
    String endTime = itemInfo.endTime;
    remainingSeconds[1] = GameUtils.getSecondsBetween(recruitInfo.count, startTime);
    // For example, if slot 1 is 3000, slot 0 becomes 3000 % 1200 = 600; a negative slot 1 gives
    // zero or below, which displays as 00:00:00.
    remainingSeconds[0]  = remainingSeconds[1] % 1200;
    remainingSeconds[3] = GameUtils.getSecondsBetween(recruitInfo.count, endTime);
    remainingSeconds[2] = remainingSeconds[3] % 1200;     
    while (running && !isCancelled()) {
      for (int i = 0; i < 4; i++) {
        // The decrement comes before the publish, so the first value shown is one less than the
        // value computed above.
        remainingSeconds[i] = remainingSeconds[i] - 1;
      }
      publishProgress(remainingSeconds);
      //wait 1 second
      long timeCost = System.currentTimeMillis();
      while (System.currentTimeMillis() - timeCost < 1000L) {}
    }
    return null;
  }

  protected void onFinished(String result) {
    super.onPostExecute(result);
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  protected void onTick(Integer... values) {
    updateViews(values);
    super.onProgressUpdate(values);
  }

  @Override
  protected Object doInBackground(Object... params) {
    return countDown((Object[]) params);
  }

  @Override
  protected void onCancelled() {
    running = false;
    super.onCancelled();
  }

  @Override
  protected void onPostExecute(Object result) {
    onFinished((String) result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }

  @Override
  protected void onProgressUpdate(Object... values) {
    onTick((Integer[]) values);
  }
}
