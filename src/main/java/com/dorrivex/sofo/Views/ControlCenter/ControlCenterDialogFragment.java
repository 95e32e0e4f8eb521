/*
 * A full-screen dialog that offers control entries. Massage and exercise bike open their
 * activities, beauty and treatment show a "not open" prompt, and the close button plays exit
 * animations and then dismisses. On opening, the background fades in while the button layout and
 * close icon play their own enter animations. Closing also calls BluetoothHelper.close() just
 * before dismissing, after one long-animation interval.
 */
package com.dorrivex.sofo.Views.ControlCenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;

import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.Helper.BluetoothHelper;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.ControlCenter.ExerciseBike.ExerciseBikeActivity;
import com.dorrivex.sofo.Views.ControlCenter.Massage.MassageActivity;

/**
 * 控制中心
 */
public class ControlCenterDialogFragment extends BaseDialogFragment implements View.OnClickListener {
	private View mControlLayout;
	private View mCloseImageView;
	private View mBackgroundView;

	@Override
	public int getContentView() {
		return R.layout.activity_control_center;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		// Setting the window to match the parent and giving it a transparent ColorDrawable lets
		// the layout's own background view cover the screen.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());

		$(R.id.mMassageLayout).setOnClickListener(this);
		$(R.id.mExerciseBikeLayout).setOnClickListener(this);
		$(R.id.mBeautyLayout).setOnClickListener(this);
		$(R.id.mTreatmentLayout).setOnClickListener(this);
		$(R.id.mCloseImageView).setOnClickListener(this);

		mControlLayout = $(R.id.mControlLayout);
		mCloseImageView = $(R.id.mCloseImageView);
		mBackgroundView = $(R.id.mBackgroundView);

		// Runs only after the three animated views have been looked up.
		startAnimation();
	}

	private void startAnimation() {
		mBackgroundView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));

		mControlLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.control_button_in));
		mCloseImageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.control_close_in));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The two entries with a target class break out of the switch to startActivity; beauty,
		// treatment and close return before that call.
		switch (v.getId()) {
			case R.id.mMassageLayout:
				intent.setClass(getActivity(), MassageActivity.class);
				break;
			case R.id.mExerciseBikeLayout:
				intent.setClass(getActivity(), ExerciseBikeActivity.class);
				break;
			case R.id.mBeautyLayout:
				showuncompleteDialog();
				return;
			case R.id.mTreatmentLayout:
				showuncompleteDialog();
				return;
			case R.id.mCloseImageView:
				close();
				return;
		}
		startActivity(intent);
	}

	/**
	 * 功能未开放
	 */
	private void showuncompleteDialog() {
		PromptDialogFragment.showConfirm(getChildFragmentManager(), R.string.uncomplete, null);
	}

	/**
	 * 关闭
	 */
	private void close() {
		// The same duration drives the background fade and the delay before dismissal, so the
		// dialog closes when the fade ends.
		int duration = getActivity().getResources().getInteger(android.R.integer.config_longAnimTime);
		// The fade stops at half opacity, and fillAfter keeps it there until the dialog is
		// dismissed.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setFillAfter(true);

		mBackgroundView.startAnimation(alphaAnimation);
		mControlLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.control_button_out));
		mCloseImageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.control_close_out));

		// The delayed task closes the Bluetooth helper and then dismisses the dialog, in that
		// order.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				BluetoothHelper.close();
				dismiss();
			}
		}, duration);
	}
}
