/*
 * List adapter for on-demand program rows. Each row shows the "start" and "programName" values of
 * its data map. The row at index select gets a dark dot icon, and every other row gets a light dot
 * with white or gray text depending on whether "streams" holds any entry. refreshCurrentView sets
 * the selected index and redraws the list.
 */
package com.privilin.shenzhouradio.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privilin.shenzhouradio.R;

import java.util.List;

/**
 * 
 * @ClassName: RecordAdapter
 * @Description: 点播的
 * 
 */
public class RecordAdapter extends ItemAdapter {
	public static final boolean tag = false;
	/**
	 * -1 means no row is selected, because positions start at 0.
	 */
	public int select = -1;

	public RecordAdapter(Context context) {
		super(context);
	}

	public void refreshCurrentView(int pos) {
		select = pos;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated once and then recycled, and the ViewHolder stored in the tag avoids
		// repeated findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.record_list_item,
					null);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView
					.findViewById(R.id.iv_record_item);
			holder.tv = (TextView) convertView
					.findViewById(R.id.tv_record_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both keys must be present in the map, because toString on a missing value throws.
		holder.tv.setText(datas.get(position).get("start")
				.toString()+" "+datas.get(position).get("programName")
				.toString());
		
		if (select == position) {
			holder.iv.setImageResource(R.drawable.list_dianbxiaodianhei);
		} else {
			holder.iv.setImageResource(R.drawable.list_dianbxiaodianbai);
			// Items with playable streams are shown in white, the rest in gray
			List tem = (List)datas.get(position).get("streams");
			// For example, a "streams" list with two entries gives white text, while an empty list
			// or a missing key gives gray.
			if(tem!=null&&tem.size()>0){
				holder.tv.setTextColor(Color.WHITE);
			}else{
				holder.tv.setTextColor(Color.GRAY);
			}
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView iv;
		private TextView tv;
	}
}
