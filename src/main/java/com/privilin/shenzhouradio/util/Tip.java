/*
 * Static helpers that show a long or short Toast from either a text string or a string resource
 * id. Each does nothing when the context is null.
 */
package com.privilin.shenzhouradio.util;

import android.content.Context;
import android.widget.Toast;

public class Tip {
	
	/**
	 * Don't let anyone instantiate this class.
	 */
	private Tip() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
	public static void tiplong(Context mCon,String mes){
		if(mCon ==null){
			return;
		}
		Toast.makeText(mCon, mes, Toast.LENGTH_LONG).show();
	}
	
	public static void tipshort(Context mCon,String mes){
		if(mCon ==null){
			return;
		}
		Toast.makeText(mCon, mes, Toast.LENGTH_SHORT).show();
	}
	public static void tiplong(Context mCon,int messtringID){
		if(mCon ==null){
			return;
		}
		// The int overloads resolve the id through the context, and an unknown id makes makeText
		// throw Resources.NotFoundException.
		Toast.makeText(mCon, messtringID, Toast.LENGTH_LONG).show();
	}
	
	public static void tipshort(Context mCon,int messtringID){
		if(mCon ==null){
			return;
		}
		Toast.makeText(mCon, messtringID, Toast.LENGTH_SHORT).show();
	}

}
