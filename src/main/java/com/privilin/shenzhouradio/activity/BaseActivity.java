/*
 * Base for the app's screens: onCreate picks the UI locale from a stored preference, sets the
 * subclass layout, injects annotated views through ViewUtils and then hands over to the subclass.
 * Subclasses supply getLayoutResID and initActivity, and may override initData, processData,
 * onLeftClick and onRightClick. The title-bar helpers look up fixed view ids in the subclass
 * layout and register this activity as their click listener, so onClick can route back and
 * right-side taps to the two click hooks. Messages sent to mHandler pass their what code to
 * processData.
 */
package com.privilin.shenzhouradio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privilin.shenzhouradio.R;
import com.privilin.shenzhouradio.util.SpUtil;
import com.lidroid.xutils.ViewUtils;

import java.util.Locale;

/**
 * 所有 Activity 基类
 */
public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener {
    protected Context mContext;
    LayoutInflater layoutInflater;

    @SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            processData(msg.what);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before mContext is assigned and before any layout exists, so overrides
        // must not rely on mContext or on views.
        initData();
        mContext = this;
        // This must come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A stored jian value other than "0", such as "1", switches to TRADITIONAL_CHINESE; a
        // missing value defaults to "0" and keeps the system language. The locale is applied
        // before setContentView so the layout inflates with the chosen strings.
        if (!SpUtil.get(mContext, "jian", "0").equals("0")) {
        	Configuration config = getResources().getConfiguration();// 获得设置对象
        	config.locale = Locale.TRADITIONAL_CHINESE;// 繁体中文
            getApplicationContext().getResources().updateConfiguration(config, null);
        } else {
        	Resources resources = getResources();// 获得res资源对象
            Configuration config = resources.getConfiguration();// 获得设置对象
            config.locale = Locale.getDefault();// 系统默认语言
            getApplicationContext().getResources().updateConfiguration(config, null);
        }
        
        setContentView(getLayoutResID());
        // Injection follows setContentView because the annotated views must already exist.
        ViewUtils.inject(this);
  
        initActivity();
    }

    // 当前的Activity的实现类如果比较复杂的话,我们可以在这个方法中处理一些数据
    protected void processData(int what) {

    }

    public abstract int getLayoutResID();

    public void initData() {

    }


    public abstract void initActivity();

    /**
     * With ifback false the back view is hidden but still gets the click listener; a null or empty
     * tn leaves the title untouched.
     */
    public void setTitleBar(String tn, boolean ifback) {
        if (ifback) {
            setBack();
        } else {
            setBackNone();
        }
        if (!TextUtils.isEmpty(tn)) {
            setTitle(tn);
        }
    }

    public void setTitleBar(String tn, boolean ifback, String rightStr) {
        setTitleBar(tn, ifback);
        if (!TextUtils.isEmpty(rightStr)) {
            setRight(rightStr);
        }
    }

    public void setTitleBar(String tn, int leftid) {
        setTitleBar(tn, leftid, false);
    }

    /**
     * leftid replaces the back view's background, and ifright shows the right image button with
     * the fixed more icon.
     */
    public void setTitleBar(String tn, int leftid, boolean ifright) {
        setBack(leftid);
        if (!TextUtils.isEmpty(tn)) {
            setTitle(tn);
        }
        if (ifright) {
            setRight(R.drawable.btn_gengduo_dim);
        }
    }

    /**
     * Unlike the other overloads, this one always shows the title, the right image button and the
     * back view.
     */
    public void setTitleBar(String tn) {
        TextView title_bar_title = (TextView) findViewById(R.id.title_bar_title);
        title_bar_title.setVisibility(View.VISIBLE);
        title_bar_title.setText(tn);
        setRight(R.drawable.btn_gengduo_dim);
        setBack();
    }

    private void setBack() {
        // Every title-bar helper assumes the subclass layout contains these ids, since
        // findViewById returns null otherwise.
        View back = findViewById(R.id.title_bar_back);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
    }

    private void setBack(int id) {
        View back = findViewById(R.id.title_bar_back);
        back.setOnClickListener(this);
        back.setBackgroundResource(id);
        back.setVisibility(View.VISIBLE);
    }

    private void setBackNone() {
        View back = findViewById(R.id.title_bar_back);
        back.setOnClickListener(this);
        back.setVisibility(View.GONE);
    }

    public void setTitle(String tn) {
        TextView title_bar_title = (TextView) findViewById(R.id.title_bar_title);
        title_bar_title.setVisibility(View.VISIBLE);
        title_bar_title.setText(tn);
    }

    private void setRight(String str) {
        TextView right = (TextView) findViewById(R.id.title_bar_right_tv);
        right.setText(str);
        right.setOnClickListener(this);
        right.setVisibility(View.VISIBLE);
    }

    private void setRight(int id) {
        ImageButton right = (ImageButton) findViewById(R.id.title_bar_right);
        right.setBackgroundResource(id);
        right.setOnClickListener(this);
        right.setVisibility(View.VISIBLE);
    }

    public void onRightClick(View v) {

    }

    public void onLeftClick(View v) {
    }

    @Override
    public void onClick(View v) {
        // Three right-side ids all go to onRightClick, so an override must check v.getId() to tell
        // them apart.
        switch (v.getId()) {
        case R.id.title_bar_back:
            onLeftClick(v);
            break;
        case R.id.title_bar_right:
            onRightClick(v);
            break;
        case R.id.title_bar_right_tv:
            onRightClick(v);
            break;
        case R.id.title_bar_right_save:
            onRightClick(v);
            break;

        }
    }

    public void lanuch(Context ctx, Class<?> cla) {
        Intent intent = new Intent(ctx, cla);
        ctx.startActivity(intent);
    }
}
