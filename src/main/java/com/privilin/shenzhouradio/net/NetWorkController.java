/*
 * Builds the URLs for the live and on-demand schedule endpoints, each in two variants, and adds an
 * optional day parameter. Each request is sent as a POST through the app-wide Volley queue.
 * Responses and errors go to the NetWorkCallBack passed to the constructor. The tag set beforehand
 * is attached to each request, so a caller can cancel by tag.
 */
package com.privilin.shenzhouradio.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.custorm.NormalPostRequest;
import com.privilin.shenzhouradio.App;
import com.privilin.shenzhouradio.Constants;

import org.json.JSONObject;

/**
 * 
 * @ClassName: NetWorkController
 * @Description: 所有与网络交互全部统一放到这个类中
 * 
 */
public class NetWorkController {
	private NetWorkCallBack mCallBack = null;
	private Context ctx;
	/**
	 * The tag is read when a request is sent, so setTag must be called before a get method for it
	 * to take effect.
	 */
	private String tag = null;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @Function: 构造函数- 主要设置传送数据回调对象
	 * @param ctx
	 * @param callback
	 *            : 回调对象，接口并不是由本类实现的
	 */
	public NetWorkController(Context ctx, NetWorkCallBack callback) {
		this.mCallBack = callback;
		this.ctx = ctx;
	}

	public void getZhiboJian(String date) {
		String url = Constants.API_ZHIBO_JIAN;
		getData(date, url);
	}

	private void getData(String date, String url) {
		// The date is appended directly to the constant, so for date d the URL becomes the
		// constant followed by "day=d". The constant must already end with its separator, and a
		// null date adds no parameter.
		if (date != null)
			url += ("day=" + date);
		volleypostparms(url, tag);
	}

	// 获取直播歌曲数据
	public void getZhiboFan(String date) {
		String url = Constants.API_ZHIBO_FAN;
		getData(date, url);
	}

	// 获取点播歌曲数据
	public void getRecordJian(String date) {
		String url = Constants.API_DIANBO_JIAN;
		getData(date, url);
	}

	// 获取点播歌曲数据
	public void getRecordFan(String date) {
		String url = Constants.API_DIANBO_FAN;
		getData(date, url);
	}

	private void volleypostparms(String url, String tag) {
		Request<JSONObject> request = new NormalPostRequest(url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// The callback must be non-null, because it is dereferenced here and in
						// the error listener with no check.
						mCallBack.loadDone(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mCallBack.loadError(error);
					}
				});
		// 根据Tag绑定请求，方便退出Activity的时候取消请求
		if (tag != null)
			request.setTag(tag);
		App.requestQueue.add(request);
	}

	/**
	 * @ClassName: NetWorkCallBack
	 * @Description: 定义网络传数据回调接口
	 * 
	 */
	public interface NetWorkCallBack {
		/**
		 * The type parameter is inferred at each call site, so an implementation receives a
		 * JSONObject in loadDone and a VolleyError in loadError and must cast them itself.
		 */
		public <T> void loadDone(T result);// 将数据传到Activity中去 ,

		public <T> void loadError(T be);
	}
}
