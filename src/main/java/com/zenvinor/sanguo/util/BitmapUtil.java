package com.zenvinor.sanguo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面图片: 按资源id解码(可按宽度缩放)并缓存, 界面暂停或销毁时 recycle/release 释放。
 * 由界面以 new BitmapUtil(this) 创建, 静态方法用最近创建它的界面读取资源。
 */
public class BitmapUtil {

	private static Context context;

	private static Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	private static List<Bitmap> decoded = new ArrayList<Bitmap>();

	public BitmapUtil(Context context) {
		BitmapUtil.context = context;
	}

	/**
	 * 缓存的位图, width 为 0 时保持原尺寸
	 */
	public static Bitmap loadBitmap(int resId, int width) {
		String key = resId + "/" + width;
		Bitmap bitmap = cache.get(key);
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = decodeScaled(resId, width);
			cache.put(key, bitmap);
		}
		return bitmap;
	}

	/**
	 * 解码资源图片, width 大于 0 时按比例缩放到该宽度
	 */
	public static Bitmap decodeScaled(int resId, int width) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		if (bitmap != null && width > 0 && bitmap.getWidth() != width) {
			int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		if (bitmap != null) {
			decoded.add(bitmap);
		}
		return bitmap;
	}

	/**
	 * 释放解码过的全部位图
	 */
	public void recycle() {
		for (Bitmap bitmap : decoded) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		decoded.clear();
		cache.clear();
	}

	public void release() {
		recycle();
	}
}
