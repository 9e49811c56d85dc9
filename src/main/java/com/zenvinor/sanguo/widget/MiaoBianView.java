/*
 * Draws outlined text with two TextViews inflated from view_miaobian. The outer one's paint is set
 * to fill-and-stroke with a 1.5 stroke width and fake bold, so its glyphs come out thicker than
 * the inner one's. The paired setters give both views the same text, size and typeface so their
 * glyphs line up. Colors are set separately so the outline can contrast.
 */
package com.zenvinor.sanguo.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

/**
 * 描边效果
 *
 */
public class MiaoBianView extends RelativeLayout {	
	
	/**
	 * Only the (Context, AttributeSet) constructor inflates and assigns these two, so build the
	 * view that way, as XML inflation does, before calling any setter.
	 */
	private TextView outTextView;
	private TextView innerTextView;
	
	
	public MiaoBianView(Context context) {
		super(context);
	}
	
	public MiaoBianView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_miaobian, this,true);
		outTextView = (TextView)this.findViewById(R.id.out_text_view);
		innerTextView = (TextView)this.findViewById(R.id.inner_text_view);
		// Changing this paint affects every later draw of outTextView's text, with no further
		// calls.
		TextPaint paint = outTextView.getPaint();
		paint.setStrokeWidth(1.5f);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);	
		paint.setFakeBoldText(true);
	}
	
	/**
	 * 设置TextView的颜色！
	 * @param outColor
	 * @param innerColor
	 */
	public void setTextColors(int outColor,int innerColor){
		outTextView.setTextColor(outColor);
		innerTextView.setTextColor(innerColor);
	}
	
	/**
	 * 设置内部文字
	 * @param text
	 */
	public void setInnerText(String text){
		innerTextView.setText(text);
	}
	
	/**
	 * 设置内部文字(可显示html格式)
	 * @param text
	 */
	public void setInnerTextFromHtml(String text){
		innerTextView.setText(Html.fromHtml(text));
	}
	
	/**
	 * 设置出部文字
	 * @param text
	 */
	public void setOutText(String text){
		outTextView.setText(text);
	}
	
	/**
	 * 设置外部文字(可显示html格式)
	 * @param text
	 */
	public void setOutTextFromHtml(String text){
		outTextView.setText(Html.fromHtml(text));
	}
	
	/**
	 * 设置内部，外部的文字！
	 * @param text
	 */
	public void setText(String text){
		outTextView.setText(text);
		innerTextView.setText(text);
	}
	
	/**
	 * 设置内部，外部的文字(可显示html格式)！
	 * @param text
	 */
	public void setTextFromHtml(String text){
		outTextView.setText(Html.fromHtml(text));
		innerTextView.setText(Html.fromHtml(text));
	}

	/**
	 * Takes a boxed Float, so a null argument fails when it is unboxed for setTextSize.
	 */
	public void setTextSize(Float size) {
		outTextView.setTextSize(size);
		innerTextView.setTextSize(size);
	}

	public void setTypeface(Typeface typeface) {
		outTextView.setTypeface(typeface);
		innerTextView.setTypeface(typeface);
	}
	
}
