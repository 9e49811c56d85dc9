/*
 * Plays a full-screen sprite-sheet animation, picked by the integer "type" extra, on a black
 * background. onCreate builds the layout in code, chooses the sheet file and grid, then loads and
 * starts an AnimatedSprite; onUpdate forwards each update to QHAnimHandler as message 0.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvinor.sanguo.sprite.AnimatedSprite;

public class QHAnimActivity extends BaseActivity {
	private int animType = 0;

	/**
	 * Types 0 to 4 each name one sheet; any other type returns null.
	 */
	private String getAnimFileName(int at) {
		String fn = null;
		switch (at) {
		case 0:
			fn = "wqqh.jpg";
			break;
		case 1:
			fn = "wghc.jpg";
			break;
		case 2:
			fn = "cg.jpg";
			break;
		case 3:
			fn = "ldxg.jpg";
			break;
		case 4:
			fn = "kbx.jpg";
			break;
		default:
			break;
		}
		return fn;
	}

	private Handler animHandler = new QHAnimHandler(this);
	
	
	@Override
	public void onUpdate() {
		animHandler.sendEmptyMessage(0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this as the app's current activity before building the view.
		this.getSuiApp().setCurrentActivity(this);
		Intent intent  = getIntent();
		animType=intent.getIntExtra("type", 0);
		RelativeLayout relative=new RelativeLayout(this);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		relative.setLayoutParams(params);
		relative.setBackgroundColor(Color.BLACK);
		ImageView imgv=new ImageView(this);
		RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		relative.addView(imgv, params2);
	    this.setContentView(relative);
		AnimatedSprite sprite = new AnimatedSprite(imgv,getAnimFileName(animType), screenWidth,
				screenHeight, this);
		// Type 3 uses a 4-by-2 grid; every other type uses 5-by-4.
		if(animType==3){
			sprite.setGrid(4, 2);
		}else{
			sprite.setGrid(5, 4);
		}
		sprite.load(false);
		sprite.play();
	}
}
