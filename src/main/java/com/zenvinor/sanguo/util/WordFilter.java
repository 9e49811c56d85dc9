/*
 * Screens user text. loadFilterWords builds one regular expression from an asset word list, which
 * containsFilteredWord then tests against, so loading must come first.
 */
package com.zenvinor.sanguo.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 功能：违法关键词过滤
 */
public class WordFilter {
	
	private static Pattern filterPattern = null;
			
	// 只允许数字、字母和汉字
	public static boolean isAlphanumeric(String str) {
		// Each character must be a digit, ASCII letter or CJK ideograph from U+4E00 to U+9FC3; the
		// + makes an empty string fail.
		Pattern pat = Pattern.compile("^[0-9a-zA-Z\u4e00-\u9fc3]+$");
		Matcher mat = pat.matcher(str);
		return mat.matches();
	}
	public static void loadFilterWords(Context context) {
		StringBuffer sb = new StringBuffer("");
		InputStream is = null;
		try{
			is = context.getAssets().open("filterword.txt");
			Properties p = new Properties();
			p.load(is);
			Enumeration<?> e = (Enumeration<?>) p.propertyNames();
			while(e.hasMoreElements()){
				String key = (String) e.nextElement();
				sb.append(key+"|");
			}
			sb.deleteCharAt(sb.length() - 1);
			// Properties.load reads ISO-8859-1, so re-encoding with it and decoding as UTF-8
			// recovers UTF-8 words; keys joined by | become regex alternatives.
			filterPattern = Pattern.compile(new String(sb.toString().getBytes("ISO-8859-1"), "UTF-8"));
		}catch(IOException e){
			e.printStackTrace(); 
		}finally{
			if(is != null){
				try{
					is.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
	}
	
	public static boolean containsFilteredWord(String strText) {  
		boolean result = false;
		try{
			Matcher matcher = filterPattern.matcher(strText);
			// Before a successful load the null pattern throws, which is caught and yields false.
			result = matcher.lookingAt() || matcher.find() || matcher.matches();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
}
