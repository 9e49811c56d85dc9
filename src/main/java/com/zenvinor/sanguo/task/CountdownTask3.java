/*
 * Runs several countdowns at once. The background loop publishes a snapshot of remainingSeconds
 * and then lowers each live slot by one about every second. The UI thread turns each snapshot into
 * hh:mm:ss text. Index i ties together a TextView, a start value and a label, so the three lists
 * must stay aligned. When a snapshot shows a slot at zero or below, its label goes to
 * activity.onNotifyString and the slot is nulled, which stops both its decrement and its display.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;
import android.widget.TextView;

import com.zenvinor.sanguo.ui.BaseActivity;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.List;

/** 
 * 倒计时任务类
 * 
 * 该类负责管理多个倒计时，继承自AsyncTask，
 * 在后台线程中每秒递减剩余时间，并在UI线程中更新显示。
 * 倒计时结束时通知Activity。
 */
public class CountdownTask3 extends AsyncTask {
  
  private BaseActivity activity;
  private List timeViews;
  private List timeValues;
  private List timeLabels;
  private int hours = 0;
  private int minutes = 0;
  private int seconds = 0;
  private boolean running = true;
  /**
   * Both threads share this array, and each write to a slot happens while holding the array's
   * lock.
   */
  private Integer[] remainingSeconds;

  /** 
   * 构造函数
   * 
   * 初始化倒计时任务，接受Activity实例和倒计时数据。
   * 
   * @param activity 调用此任务的Activity
   * @param resultKeys 显示时间的TextView列表
   * @param resultList 各倒计时的剩余秒数列表
   * @param itemKeys 倒计时结束时传给Activity的字符串列表
   */
  public CountdownTask3(BaseActivity activity, List resultKeys, List resultList, List itemKeys)
  {
    this.activity = activity;
    this.timeViews = resultKeys;
    this.timeValues = resultList;
    this.timeLabels = itemKeys;
    
    // 初始化剩余时间数组
    remainingSeconds = new Integer[resultList.size()];
    for (int i = 0; i < resultList.size(); i++) {
      // Each element must be an Integer, or this cast throws.
      remainingSeconds[i] = (Integer)resultList.get(i);
    }
  }

  /** 
   * 更新UI显示
   * 
   * 将剩余时间格式化并显示在对应的TextView中。
   * 支持多个计时器同时显示。
   */
  private void updateViews(Integer[] timeUp) {
    // timeUp is a copy of remainingSeconds taken when the tick was published. A slot nulled in
    // remainingSeconds here is also skipped by the decrement loop.
    for (int i = 0; i < timeUp.length; i++) {
      // Checking the live slot as well stops a later queued snapshot of an expired timer, such as
      // one showing -1, from notifying a second time.
      if (timeUp[i] != null && remainingSeconds[i] != null) {
        Integer seconds = timeUp[i];
        TextView tw = (TextView)timeViews.get(i);
        String callback = (String)timeLabels.get(i);
        if (seconds <= 0) {
          // 倒计时结束，执行回调
          activity.onNotifyString(callback);
          // 移除已完成的计时器
          synchronized (remainingSeconds) {
            remainingSeconds[i] = null;
          }
        } else {
          // 格式化时间显示
          int[] hms = GameUtils.toHms(seconds.longValue());
          hours = hms[0];
          minutes = hms[1];
          // The local seconds variable shadows this field, so the field has to be named through
          // this.
          this.seconds = hms[2];
          tw.setText(new StringBuilder().append(GameUtils.formatTwoDigits(hours))
              .append(":").append(GameUtils.formatTwoDigits(minutes))
              .append(":").append(GameUtils.formatTwoDigits(this.seconds)).toString());
        }
      }
    }
  }

  protected String countDown(Object... args) {
    while (running && !isCancelled()) {
      synchronized (remainingSeconds) {
        // Casting the clone to Object[] makes it the varargs array itself, so onProgressUpdate
        // receives an Integer[] and its cast succeeds.
        publishProgress((Object[]) remainingSeconds.clone());
        for (int i = 0; i < remainingSeconds.length; i++) {
          if (remainingSeconds[i] != null) remainingSeconds[i] = remainingSeconds[i] - 1;
        }
      }
      //wait 1 second
      long timeCost = System.currentTimeMillis();
      // The lock is released before this wait, so the UI thread can null finished slots while the
      // loop sleeps.
      while (System.currentTimeMillis() - timeCost < 1000L) {}
    }
    return null;
  }

  protected void onFinished(String result) {
    super.onPostExecute(result);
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
