/*
 * Base SurfaceView that runs its own render thread while its surface exists. surfaceCreated
 * records the screen size and starts a thread. While GameState.drawing is true, that thread locks
 * the canvas, paints it black, calls the subclass draw and then update. surfaceDestroyed clears
 * the running flag, waits for the thread and resets the shared drawing and paused flags.
 * Subclasses supply draw and update, and must turn on GameState.drawing for anything to render.
 */
package com.zenvinor.sanguo.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class SpriteView extends SurfaceView implements SurfaceHolder.Callback,Runnable
{
	
	private SurfaceHolder holder;
	/**
	 * volatile because the UI thread writes it while the render thread reads it in its loop.
	 */
	private volatile boolean running;
	private Thread thread;
	private Canvas canvas;
	private boolean surfaceReady = false;
	
	public SpriteView(Context context)
	{
		super(context);
		AppContext.setContext(context);
		setKeepScreenOn(true);
		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}
	
	public SpriteView(Context context, AttributeSet attrs, int defStyle)
	 {
		  super(context, attrs, defStyle);
		  AppContext.setContext(context);
		  setKeepScreenOn(true);
		  holder = getHolder();
		  holder.addCallback(this);
		  setFocusable(true);
		  setFocusableInTouchMode(true);
		  requestFocus();
	 }
	
	public SpriteView(Context context, AttributeSet attrs)
	 {
		  super(context, attrs);
		  AppContext.setContext(context);
		  setKeepScreenOn(true);
		  holder = getHolder();
		  holder.addCallback(this);
		  setFocusable(true);
		  setFocusableInTouchMode(true);
		  requestFocus();
	 }
	
	public abstract void update();
	
	/**
	 * lockCanvas returns null when the surface is not ready, and nothing is drawn then. The canvas
	 * is only posted back if it was locked.
	 */
	public void drawFrame()
	{
		try
		{
			canvas = holder.lockCanvas();
			if (canvas != null)
			{
				canvas.drawRGB(0, 0, 0);
				// The black fill comes first, so a subclass draw that clears to transparent
				// replaces it.
				draw(canvas);
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
	}
	@Override
	public abstract void draw(Canvas canvas);
	
	@Override
	public void run()
	{
		// Gives the render thread a Looper so code running on it can create Handlers.
		Looper.prepare();
		while(running)
		{
			if(GameState.drawing)
			{
				drawFrame();
				// update runs on this same thread after each frame, so any sleep inside it sets
				// the frame pace.
				update();
			}
		}
	}
	
	/**
	 * With false, the loop ends after its current pass.
	 */
	public void setFlag(boolean running)
	{
		this.running = running;
	}
	
	/**
	 * Size changes are ignored; the size is only read in surfaceCreated.
	 */
	@Override
		   public void surfaceChanged(SurfaceHolder holder, int format, int width,
		     int height)
		   {
		    
		   }

		   @Override
		   public void surfaceCreated(SurfaceHolder holder)
		   {
		    // 横竖屏 宽高设定
		    GameState.setScreenWidth(getWidth());
		    GameState.setScreenHeight(getHeight());
		    // surface打开后开始游戏主循环线程
		    running = true;
		    surfaceReady = true;
		    // A new thread is started each time the surface is created, and a Thread cannot be
		    // started twice.
		    thread = new Thread(this);
		    thread.start();
		   }

		   @Override
		   public void surfaceDestroyed(SurfaceHolder holder)
		   {
		    // 关闭surface时，停止循环线程并停止绘制
		    running = false;
		    try
		    {
		    	// Waits until the render thread leaves its loop, so nothing draws to the destroyed
		    	// surface. If interrupted, the thread's interrupt status is restored.
		    	thread.join();
		    }
		    catch (InterruptedException e)
		    {
		    	Thread.currentThread().interrupt();
		    }
		    GameState.paused = false;
		    GameState.drawing = false;
		   }

}
