/*
 * Shows a swipeable guide of three full-screen help images and reports resume and pause to two
 * analytics agents. onCreate reads the launch flag in initData, then builds one ImageView per
 * entry in listImage, which the pager adapter adds and removes as pages. Tapping the last image
 * closes the guide, and first opens MainActivity when the flag marks a launch from the splash
 * flow.
 */
package com.privilin.shenzhouradio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privilin.shenzhouradio.R;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends Activity {

	public static final String INPUT_TAG = "intotag";

	// 资源数组
	private Integer[] listImage = { R.drawable.help1, R.drawable.help2, R.drawable.help3};

	private ViewPager vPager_help;

	private List<View> list;
	private boolean ifSplashInto;// 是否从SplashAtivity跳转过来的

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initActivity();
	}

	
	 @Override
		public void onResume() {
	        super.onResume();
            TCAgent.onResume(this);
			MobclickAgent.onResume(this);

	    }
	    
	    @Override
		public void onPause() {
	        super.onPause();
            TCAgent.onPause(this);
            MobclickAgent.onPause(this);
	    }
   
	public void initData() {
		// A missing extra counts as false, so a plain start only closes the guide on the last tap.
		ifSplashInto = getIntent().getBooleanExtra(INPUT_TAG, false);
	}

	public static void lanuch(Context ctx, boolean tag) {
		Intent intent = new Intent(ctx, HelpActivity.class);
		intent.putExtra(INPUT_TAG, tag);
		// With CLEAR_TOP, if a HelpActivity is already in the task, the activities above it are
		// removed rather than a second guide being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}

	public void initActivity() {
		// This is called before setContentView, as window features require.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		vPager_help = (ViewPager) findViewById(R.id.vPager_help);

		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		list = new ArrayList<View>();
		for (int i = 0; i < listImage.length; i++) {
			ImageView iv_simple = new ImageView(this);
			iv_simple.setLayoutParams(mParams);
			iv_simple.setScaleType(ImageView.ScaleType.FIT_XY);
			iv_simple.setImageResource(listImage[i]);
			list.add(iv_simple);
		}
		// 为最后一张图绑定一个跳转到MainActivity界面的事件
		list.get(list.size() - 1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the splash flow opens MainActivity, with a slide-in animation; either way
				// the guide itself finishes.
				if (ifSplashInto) {
					startActivity(new Intent(HelpActivity.this,
							MainActivity.class));
					HelpActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
				HelpActivity.this.finish();
			}
		});
		vPager_help.setAdapter(new MyViewPagerAdapter());
		vPager_help.setCurrentItem(0);

	}

	// 适配器
	class MyViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// There are three pages, one per entry in listImage, and the list is filled before the
			// adapter is set.
			return list.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView(list.get(position));

			return list.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the prebuilt views themselves, so the key returned by instantiateItem is
			// compared by identity.
			return view == object;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (list != null) {
			list.clear();
			list = null;
		}
		System.gc();
	}

}
