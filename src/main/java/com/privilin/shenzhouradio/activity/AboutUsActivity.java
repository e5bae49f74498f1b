/*
 * Shows the about screen with a title bar and back button, and writes a version line built from
 * the app name and the package's versionName. The back button finishes the screen. Resume and
 * pause are passed to the base class first and then reported to two analytics agents.
 */
package com.privilin.shenzhouradio.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.privilin.shenzhouradio.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public class AboutUsActivity extends BaseActivity {
	@ViewInject(R.id.tv_about_version)
	private TextView versionTv;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_about;
	}

	@Override
	public void initActivity() {
		setTitleBar(getResources().getString(R.string.about), R.drawable.btn_returngohome_left);
		try {
			// Looks up the app's own package; on NameNotFoundException, versionTv is left
			// unchanged.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			versionTv.setText(getString(R.string.about_version, getString(R.string.app_name), version));
		} catch (PackageManager.NameNotFoundException e) {
			// 自己的包一定存在
		}
	}

	@Override
	public void onLeftClick(View v) {
		super.onLeftClick(v);
		finish();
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
}
