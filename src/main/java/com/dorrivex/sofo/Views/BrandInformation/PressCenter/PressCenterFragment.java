/*
 * Shows a menu of four news categories. Each click opens NewsActivity with the matching type
 * constant in the "type" extra, and NewsActivity uses that value for both its title and its query.
 */
package com.dorrivex.sofo.Views.BrandInformation.PressCenter;

import android.content.Intent;
import android.view.View;

import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.sofo.R;

/**
 * 新闻中心
 */
public class PressCenterFragment extends BaseFragment implements View.OnClickListener {
	@Override
	public int getContentView() {
		return R.layout.fragment_press_center;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		$(R.id.mSofoNewsLayout).setOnClickListener(this);
		$(R.id.mIndustryTrendsLayout).setOnClickListener(this);
		$(R.id.mLatestActivityLayout).setOnClickListener(this);
		$(R.id.mHealthTopicsLayout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), NewsActivity.class);

		switch (v.getId()) {
			case R.id.mSofoNewsLayout:
				intent.putExtra("type", NewsActivity.NEWS);
				break;
			case R.id.mIndustryTrendsLayout:
				intent.putExtra("type", NewsActivity.INDUSTRY_TRENDS);
				break;
			case R.id.mLatestActivityLayout:
				intent.putExtra("type", NewsActivity.LATEST_ACTIVITY);
				break;
			case R.id.mHealthTopicsLayout:
				intent.putExtra("type", NewsActivity.HEALTH_TOPICS);
				break;
			// A click on any other view returns without starting an activity.
			default:
				return;
		}
		startActivity(intent);
	}
}
