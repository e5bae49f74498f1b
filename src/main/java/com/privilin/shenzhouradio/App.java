/*
 * Application subclass that keeps a static reference to itself and one Volley RequestQueue for the
 * whole app, both set in onCreate. It also keeps a list of registered activities, which exit
 * finishes.
 */
package com.privilin.shenzhouradio;

import android.app.Activity;
import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.LinkedList;
import java.util.List;

/**
 * 初始化相关服务
 */
public class App extends Application {
	
	public static boolean ifDebug = true;

	private static App mApp;
	public static RequestQueue requestQueue; 

	private List<Activity> activityList = new LinkedList<Activity>();

	public App() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mApp = (App) getApplicationContext();
		
		//创建一次就可以了，不要每次请求都创建，不然队列就出现问题了  
		requestQueue = Volley.newRequestQueue(this); 

	}

	public static App getSelf() {
		// Returns null until onCreate has run.
		return mApp;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void exit() {
		// Only activities passed to addActivity are finished, in the order they were added.
		for (Activity activity : activityList) {
			activity.finish();
		}

	}
}
