/*
 * Shows a ranking list of TopBean entries, each with a rank medal, nickname, avatar and a count.
 * The count's meaning depends on the type passed to the constructor: 1 for the step ranking, 2 for
 * the exercise-bike ranking. The top three positions get dedicated images and the rest get none.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.TopBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class TopListAdapter extends BaseListAdapter<TopBean, TopListAdapter.ViewHolder> {

	private int type; //1.步数排行 2.运动自行车排行
	private Context context;
	public TopListAdapter(Context context,int type) {
		super(context);
		this.type = type;
		this.context = context;
	}

	public TopListAdapter(Context context, ArrayList<TopBean> dataList) {
		super(context, dataList);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(getContext(), R.layout.item_top);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int i) {
		TopBean item = getItem(i);

		// Positions 0 to 2 get the top1 to top3 images. Every other row is set to no drawable, so
		// a reused row does not keep a medal from an earlier position.
		if (i == 0) {
			holder.img_top.setImageResource(R.mipmap.top1);
		} else if (i == 1) {
			holder.img_top.setImageResource(R.mipmap.top2);
		}else if (i == 2) {
			holder.img_top.setImageResource(R.mipmap.top3);
		} else {
			holder.img_top.setImageDrawable(null);
		}

		// Any other type value leaves tv_num as it was, so a reused row keeps its previous count
		// text.
		if (type == 1){
			holder.tv_num.setText(item.runNum+context.getString(R.string.company_pedometer));
		}else if (type == 2){
			holder.tv_num.setText(item.timeout+context.getString(R.string.company_exercise_bike));
		}
		holder.tv_name.setText(item.nickname);

		holder.img_headpic.setImageUrl(item.header_img, ImageLoaderHelper.getInstance());

	}

	public class ViewHolder extends BaseViewHolder {

		private ImageView img_top;
		private TextView tv_name;
		private TextView tv_num; //数量
		private NetworkImageView img_headpic; //头像

		public ViewHolder(Context context, int layoutResID) {
			super(context, layoutResID);
			img_top = $(R.id.img_top);
			tv_name = $(R.id.tv_name);
			tv_num = $(R.id.tv_num);
			img_headpic = $(R.id.img_headpic);
		}
	}
}
