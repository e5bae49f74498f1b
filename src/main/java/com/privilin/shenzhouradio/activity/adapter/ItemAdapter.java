/*
 * Base list adapter holding one ResultMap per row; count, item and id come from that list, with
 * the row position as the id, and subclasses build row views with the shared inflater.
 */
package com.privilin.shenzhouradio.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.privilin.shenzhouradio.util.ResultMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: ItemAdapter
 * @Description: 列表适配器基类，每一行数据是一个 ResultMap
 * 
 */
public abstract class ItemAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	protected List<ResultMap> datas = new ArrayList<ResultMap>();

	public ItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setDatas(List<ResultMap> datas) {
		// The given list is kept as is, not copied, and the view is told to redraw; a null list
		// makes getCount throw.
		this.datas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public ResultMap getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
