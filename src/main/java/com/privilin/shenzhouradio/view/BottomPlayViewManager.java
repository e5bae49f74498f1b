/*
 * Wraps the activity's bottom playback bar: the constructor looks up its controls once, and
 * callers then attach click listeners, set the two time labels and switch layouts. setZhibo hides
 * the back and forward buttons and the progress row, and setDianbo shows them again. The public
 * seekBar field lets callers drive progress directly.
 */
package com.privilin.shenzhouradio.view;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privilin.shenzhouradio.R;

public class BottomPlayViewManager {
    private View view;
    private View left;
    private View right;
    private TextView beginTv;
    private TextView endTv;
    private Activity activity;
    private ImageView playIv;
    public SeekBar seekBar;
    private View huifang;
    private View kuaijin;

    /**
     * Call this only after the activity's content view is set, because every lookup goes through
     * the activity or the main_bottom view; an id that is not found leaves its field null.
     */
    public BottomPlayViewManager(Activity context) {
        this.activity = context;
        view = context.findViewById(R.id.main_bottom);
        initView();
    }

    private void setGoneJindu(){
        // INVISIBLE rather than GONE keeps the row's space, so the bar does not change size when
        // switching modes.
        view.findViewById(R.id.rl_jindutiao).setVisibility(View.INVISIBLE);
    }
    private void setVisibleJindu(){
        view.findViewById(R.id.rl_jindutiao).setVisibility(View.VISIBLE);
    }
    public void setZhibo(){
        setGoneKuaijin();
        setGoneJindu();
    }
    public void setDianbo(){
        setVisibleKuaijin();
        setVisibleJindu();
    }
    private void setVisibleKuaijin(){
        huifang.setVisibility(View.VISIBLE);
        kuaijin.setVisibility(View.VISIBLE);
    }
    private void setGoneKuaijin(){
        huifang.setVisibility(View.INVISIBLE);
        kuaijin.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        left = activity.findViewById(R.id.tv_group_id);
        right = activity.findViewById(R.id.tv_play_share);
        // All controls except the play icon are found through the whole activity; only playIv is
        // looked up inside the bottom view.
        beginTv = (TextView) activity.findViewById(R.id.tv_recording_begin);
        endTv = (TextView) activity.findViewById(R.id.tv_recording_end);
        seekBar = (SeekBar) activity.findViewById(R.id.sb_play);
        playIv = (ImageView) view.findViewById(R.id.iv_play_id);
        huifang = activity.findViewById(R.id.iv_play_huifang);
        kuaijin = activity.findViewById(R.id.iv_play_kuaijin);
    }

    public void shareClick(OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    public void playClick(OnClickListener listener) {
        playIv.setOnClickListener(listener);
    }
    public void setLeftBtn(OnClickListener listener){

        setLeftBtn(listener, 0);
    }
    /**
     * An id of 0 means the background is left unchanged, which the one-argument overload relies
     * on.
     */
    public void setLeftBtn(OnClickListener listener, int id){
        left.setOnClickListener(listener);
        if (id != 0) {
            left.setBackgroundResource(id);
        }
    }
    public void setTime(String beginTv,String endTv){
        this.beginTv.setText(beginTv);
        this.endTv.setText(endTv);
    }

    public ImageView getPlayIv() {
        return playIv;
    }

    /**
     * This replaces only the reference, so a listener set earlier through playClick stays on the
     * old view.
     */
    public void setPlayIv(ImageView playIv) {
        this.playIv = playIv;
    }

    public void addForwardAndBack(OnClickListener huifangListener, OnClickListener kuaijinListener) {
        huifang.setOnClickListener(huifangListener);
        kuaijin.setOnClickListener(kuaijinListener);
    }
}
