/*
 * Counts down on a background thread, lowering remainingSeconds by one about once a second and
 * publishing each new value to the UI thread. On the UI thread the activity's onTick is called for
 * every published value at or below zero. The loop stops only through setRunning(false) or
 * cancellation.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;

import com.zenvinor.sanguo.ui.BaseActivity;
import com.zenvinor.sanguo.util.GameUtils;

public class CountdownTask extends AsyncTask {
	private BaseActivity activity;
	private boolean running = true; 
	/**
	 * With the start value of 120, 119 is published first, before any sleep, and 0 follows 119
	 * sleeps later, about 119 seconds after start. Call setRemainingSeconds before execute to
	 * change the start value.
	 */
	private int remainingSeconds = 120;
	
	public CountdownTask(BaseActivity activity){
		this.activity = activity;
	}
	
	private void onCountdownTick(int seconds){
		if(seconds <= 0 ){
			activity.onTick();
		}
	}
	
	protected String countdown(Object... param) {
		// The loop does not stop at zero. Later values go negative, and each one calls onTick
		// again.
		while(running && !isCancelled()){
			remainingSeconds--;
			this.publishProgress(new Integer[]{remainingSeconds});
			GameUtils.sleepMillis(1000l);
		}
		return null;
	}
	
	public void setRemainingSeconds(int remainingSeconds){
		this.remainingSeconds = remainingSeconds;
	}

	protected void onTaskFinished(String result) {
		super.onPostExecute(result);
	}
	
	public void setRunning(boolean running){
		this.running = running;
	}
	
	protected void onTickUpdate(Integer... values){
		int seconds = values[0].intValue();
		onCountdownTick(seconds);
		super.onProgressUpdate(values);
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return this.countdown((Object[])arg0);
	}
	
	@Override
	protected void onCancelled(){
		// Clearing running as well as relying on isCancelled lets the loop end after its current
		// sleep.
		running = false;
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.onTaskFinished((String)result);
	};
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Object... values){
		this.onTickUpdate((Integer[])values);
	}
}
