/*
 * Fetches the recruit record from the GenInfo service, derives a start in seconds from it, then
 * counts down one value per second on a background thread while the UI thread renders each value
 * into timeView. A "device" reply shows a toast and a null parse result returns at once; in both
 * cases no countdown runs. Each published value is split by GameUtils.toDhms into days, hours,
 * minutes and seconds and shown as HTML, and a value at or below zero calls activity.onTick() and
 * clears running. The loop checks only running, so it ends through that zero case or
 * setRunning(false).
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.RecruitInfo;
import com.zenvinor.sanguo.parser.RecordParser;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.ui.BaseActivity;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.LinkedHashMap;

public class RecruitCountdownTask2 extends AsyncTask {
    private BaseActivity activity;
    private TextView timeView;
    private int days = 0, hours = 0, minutes = 0, seconds = 0;
    private boolean running = true;
    private String label;
    private int totalSeconds;
	/**
	 * Overwritten by runCountdown before the first value is published.
	 */
	private int startValue = 1;
	private RecruitInfo recruitInfo;

    public RecruitCountdownTask2(BaseActivity activity, TextView time, String label, int totalSeconds) {
        this.activity = activity;
        this.timeView = time;
        this.label = label;
        this.totalSeconds = totalSeconds;
    }

    private void updateCountdown(int totalSeconds) {
        if(totalSeconds <= 0) {
            this.activity.onTick();
            running = false;
        } else {
        	int[] time = GameUtils.toDhms((long) totalSeconds);
            days = time[0];
            hours = time[1];
            minutes = time[2];
            seconds = time[3];
            // Days are appended as they are, the other three parts go through formatTwoDigits, and
            // the seconds sit inside h2 tags so Html.fromHtml renders them as a heading.
            StringBuilder s = new StringBuilder().append(days)
            .append("天")
            .append(GameUtils.formatTwoDigits(hours))
            .append("小时")
            .append(GameUtils.formatTwoDigits(minutes)).append("分").append("<h2>")
            .append(GameUtils.formatTwoDigits(seconds)).append("</h2>秒");
            timeView.setText(Html.fromHtml(s + ""));

        }
    }

	protected String runCountdown(Object... params) {
		SoapClient client = new SoapClient();
        LinkedHashMap args = new LinkedHashMap();
        String wsdl = "http://api.example/Gen/GenInfo.svc?wsdl";
        
		RecordParser recordParser = new RecordParser();
		args.put("GroupID", this.activity.getSuiApp().getPlayer().groupId);
		args.put("MAC", this.activity.deviceId);
		
		String responseText = client.callSoap(wsdl, "GenRecruitCount", "http://tempuri.org/IGenInfo/GenRecruitCount", args, this.activity);
		
		if(responseText != null && responseText.equals("device")){
			this.activity.showToast(this.activity, this.activity.getResources().getString(R.string.message_deivce));
		}else{
			recruitInfo = recordParser.parse(responseText);
			// Returns before the loop, so timeView is never updated and onTick is never called.
			if (recruitInfo == null) {
				return null;
			}
			// The start value is totalSeconds minus the seconds from label to count. With 600 and 120 the
			// countdown starts at 480.
			int updateTime = GameUtils.getSecondsBetween(label, recruitInfo.count);
			startValue = totalSeconds - updateTime;
			while(running) {
				// The postfix decrement publishes the current value first, so a start of 480
				// publishes 480, then 479, and so on.
				publishProgress(new Integer[]{startValue--});
				//忙等一秒
				long nextSecond = System.currentTimeMillis() + 1000;
				while (System.currentTimeMillis() < nextSecond) {
				}
			}
		}
		return null;
	}

    
	protected void onLoaded(String result) {
		super.onPostExecute(result);
	}
	
	public void setRunning(boolean value) {
		running = value;
	}

	protected void onTick(Integer... progress) {
        updateCountdown(progress[0]);
		super.onProgressUpdate(progress);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return runCountdown((Object[]) params);
	}
    
    @Override
    protected void onCancelled() {
    	running = false;
        super.onCancelled();
    }
	
	@Override
	protected void onPostExecute(Object result) {
		onLoaded((String) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		// The cast holds because runCountdown publishes Integer[] arrays.
		onTick((Integer[]) values);
	}
}
