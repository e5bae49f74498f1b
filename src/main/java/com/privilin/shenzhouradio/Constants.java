/*
 * Shared string constants: event action names, request parameters and endpoint URLs for the radio
 * data.
 */
package com.privilin.shenzhouradio;

public class Constants {
	public static final String EVENTZHIBO="zhibo_action";
	public static final String EVENTDIANBO = "dianbo_action";
	
	public static String CHANNELID="12"; //设置获取后台数据的频率

	public static String TOKEN = "YOUR_API_TOKEN";
	public static String API_ZHIBO = "http://api.shortwave.example/mms4/videoPlayInterface/mobileGetOneChannel.jspa?";
	public static String API_RECORD = "http://api.shortwave.example/mms4/videoPlayInterface/mobileGetSchedules.jspa?";
	public static String MOBILETYPE = "iphone";



	public static String BASEURL = "http://report.broadcast.example/zhuanma/";
	/**
	 * These four URLs are concatenated once when the class initialises, so assigning CHANNELID or
	 * BASEURL later does not change them; with CHANNELID "12" the first one is
	 * BASEURL+"12_1_1.json?".
	 */
	public static String API_ZHIBO_JIAN = BASEURL+CHANNELID+"_1_1.json?";
	public static String API_ZHIBO_FAN = BASEURL+CHANNELID+"_2_1.json?";
	public static String API_DIANBO_JIAN = BASEURL+CHANNELID+"_1_2.json?";
	public static String API_DIANBO_FAN = BASEURL+CHANNELID+"_2_2.json?";
}
