/*
 * Counts down from startValue on a background thread, publishing one value per second, and on the
 * UI thread shows each value in timeView as the three GameUtils.toHms parts, each passed through
 * formatTwoDigits and joined by colons. A value at or below zero calls activity.onTick() and
 * clears running instead of updating the text. The loop ends once running is false, from that case
 * or setRunning(false), or once isCancelled() is true.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;
import android.widget.TextView;

import com.zenvinor.sanguo.ui.BaseActivity;
import com.zenvinor.sanguo.util.GameUtils;

public class CountdownTask2 extends AsyncTask {
    private BaseActivity activity;
    private TextView timeView;
    private int days = 0, hours = 0, minutes = 0;
    private boolean running = true;
	private int startValue = 0;

    public CountdownTask2(BaseActivity activity, TextView time, int startValue) {
        this.activity = activity;
        this.timeView = time;
		this.startValue = startValue;
    }
    
    private void updateView(int totalMinute) {
        if(totalMinute <= 0) {
            this.activity.onTick();
            running = false;
        } else {
			int[] time = GameUtils.toHms((long) totalMinute);
            days = time[0];
            hours = time[1];
            minutes = time[2];
			
			StringBuilder s = new StringBuilder()
					.append(new StringBuilder().append(GameUtils.formatTwoDigits(days)).append(":").append(GameUtils.formatTwoDigits(hours)).append(":").append(GameUtils.formatTwoDigits(minutes))
					+ "");
            timeView.setText(s);
        }
    }

    protected String runTimer(Object... params) {
        while(running && !isCancelled()) {
			// The postfix decrement publishes the current value first, so a start of 2 publishes
			// 2, then 1, then 0.
			publishProgress(new Integer[]{startValue--});
			//忙等一秒
			long nextSecond = System.currentTimeMillis() + 1000;
			while (System.currentTimeMillis() < nextSecond) {}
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
        updateView(progress[0]);
		super.onProgressUpdate(progress);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return runTimer((Object[]) params);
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
		// The cast holds because runTimer publishes Integer[] arrays.
		onTick((Integer[]) values);
	}
}
