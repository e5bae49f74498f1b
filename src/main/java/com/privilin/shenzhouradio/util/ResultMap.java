/*
 * HashMap whose getString returns any stored value's toString, and an empty string for a missing
 * key or a null value.
 */
package com.privilin.shenzhouradio.util;

import java.util.HashMap;

public class ResultMap extends HashMap {

	/**
	 *我们实际获取的数据默认都转化为字符串，没有就返回空串
	 */
	public String getString(String key){
		Object obj = get(key);
		if(obj != null){
			return obj.toString();
		}else{
			return "";
		}
	}
}
