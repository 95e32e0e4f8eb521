/*
 * Shows the account owner's avatar and nickname, and routes each menu button to another screen or
 * action. Profile data comes from the shared AccountBean singleton and is re-read on every resume,
 * so the screen shows the current values on return. The presenter is used only to fetch contact
 * phone numbers, which come back through onGetTel and open a picker that dials the chosen number.
 * Cache clearing, language switching and logout each go through a confirmation or selection dialog
 * before acting.
 */
package com.dorrivex.sofo.Views.PersonalCenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Base.BaseApplication;
import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.PhoneListBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.FileHelper;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnFinishListener;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.Views.PersonalCenter.IPersonalCenterView;
import com.dorrivex.Interface.Views.PersonalCenter.PersonalCenterPresenterImpl;
import com.dorrivex.Interface.Widget.DialogFragment.CallPhoneDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectBodyInfoDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.ControlCenter.Sports.SportsActivity;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.sofo.Views.PersonalCenter.AddFriends.AddFriendsActivity;
import com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.BaseInfoActivity;
import com.dorrivex.sofo.Views.PersonalCenter.HealthFile.HealthFileActivity;
import com.dorrivex.sofo.Views.PersonalCenter.HealthPK.HealthPKActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyCollection.MyCollectionActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyNews.MyNewsActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyWallet.MyWalletActivity;
import com.dorrivex.sofo.Views.PersonalCenter.ShareAndFeedBack.Share2_FeedBack_Activity;

import java.util.ArrayList;
import java.util.Locale;

public class PersonalCenterActivity extends BaseTitleActivity implements IPersonalCenterView, View.OnClickListener {

	private NetworkImageView mAvatarImageView;
	private TextView mNameTextView;
	private PersonalCenterPresenterImpl personalCenterPresenter;
	/**
	 * Holds the flag read from AccountBean the last time the health profile button was pressed.
	 */
	private boolean saveBodyInfo;

	@Override
	public int getContentView() {
		return R.layout.activity_personal_center;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		setTitle(R.string.personal_center);
		initView();
		initAccountView();

		personalCenterPresenter = new PersonalCenterPresenterImpl(this);

		// The title bar's text menu acts as the logout button.
		setTextMenu(R.string.logout, getLogoutListener());

	}

	/**
	 * Each button sends its click to onClick, which dispatches on the view id.
	 */
	private void initView() {
		$(R.id.mBasicInformationButton).setOnClickListener(this);
		$(R.id.mHealthProfileButton).setOnClickListener(this);
		$(R.id.mShareMoodButton).setOnClickListener(this);
		$(R.id.mSportsButton).setOnClickListener(this);
		$(R.id.mMyMessagesButton).setOnClickListener(this);
		$(R.id.mMyOrderButton).setOnClickListener(this);
		$(R.id.mMyCollectionButton).setOnClickListener(this);
		$(R.id.mInvitePrizesButton).setOnClickListener(this);
		$(R.id.mHealthPKnButton).setOnClickListener(this);
		$(R.id.mMyWalletButton).setOnClickListener(this);
		$(R.id.mAddFriendButton).setOnClickListener(this);
		$(R.id.mSuggestionsButton).setOnClickListener(this);
		$(R.id.mAKeyCallButton).setOnClickListener(this);
		$(R.id.mClearCacheButton).setOnClickListener(this);
		$(R.id.mLanguageSwitchingButton).setOnClickListener(this);
	}

	private void initAccountView() {
		AccountBean accountBean = AccountBean.getInstance();

		mAvatarImageView = $(R.id.mAvatarImageView);
		mNameTextView = $(R.id.mNameTextView);

		mAvatarImageView.setDefaultImageResId(R.mipmap.no_picture);
		mNameTextView.setText(accountBean.nickname);
	}

	private void updateHeader_img() {
		AccountBean accountBean = AccountBean.getInstance();
		String header_img = accountBean.header_img;
		if (!TextUtils.isEmpty(header_img)) {
			mAvatarImageView.setImageUrl(header_img, ImageLoaderHelper.getInstance());
		}
	}

	@Override
	protected void onResume() {
		// The avatar is reloaded only when no URL is set or when the account's header_img differs
		// from the loaded URL, so returning to the screen does not request the same image again.
		// An empty header_img leaves the current image unchanged.
		String imgUrl = mAvatarImageView.getImageURL();

		if (TextUtils.isEmpty(imgUrl)) {
			updateHeader_img();
		}else if (!imgUrl.equals(AccountBean.getInstance().header_img)) {
			updateHeader_img();
		}

		// Rewritten on every resume so it follows the current AccountBean value.
		mNameTextView.setText(AccountBean.getInstance().nickname);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mBasicInformationButton: {
				gotoBaseInfoActivity();
				break;
			}
			case R.id.mHealthProfileButton: {
				gotoHealthProfile();
				break;
			}
			case R.id.mSportsButton:{
				gotoSportsActivity();
				break;
			}
			case R.id.mShareMoodButton: {
				// The type extra selects the mode of the shared screen: 0 here, 1 for suggestions,
				// 2 for invite prizes.
				gotoShareMoodActivity(0);
			}
			break;
			case R.id.mMyMessagesButton: {
				startActivity(new Intent(this, MyNewsActivity.class));
			}
			break;
			case R.id.mMyOrderButton: {
				startActivity(new Intent(this, OrderActivity.class));
			}
			break;
			case R.id.mMyCollectionButton: {
				startActivity(new Intent(this, MyCollectionActivity.class));
			}
			break;
			case R.id.mInvitePrizesButton: {
				gotoShareMoodActivity(2);
			}
			break;
			case R.id.mHealthPKnButton: {
				startActivity(new Intent(this, HealthPKActivity.class));
			}
			break;
			case R.id.mMyWalletButton: {
				startActivity(new Intent(this, MyWalletActivity.class));
			}
			break;
			case R.id.mAddFriendButton: {
				startActivity(new Intent(this, AddFriendsActivity.class));
			}
			break;
			case R.id.mSuggestionsButton: {
				gotoShareMoodActivity(1);
			}
			break;
			case R.id.mAKeyCallButton: {
				// The presenter answers through onGetTel or onLoadFailure.
				personalCenterPresenter.getTel();
			}
			break;
			case R.id.mClearCacheButton: {
				clearCache();
			}
			break;
			case R.id.mLanguageSwitchingButton: {
				showLanguageDialog();
			}
			break;
		}
	}

	private void gotoSportsActivity(){
		startActivity(new Intent(this, SportsActivity.class));
	}

	private void gotoShareMoodActivity(int value) {
		Intent intent = new Intent(this, Share2_FeedBack_Activity.class);
		intent.putExtra("type", value);
		startActivity(intent);
	}

	/**
	 * Opens the health file directly once body info has been saved. Otherwise the dialog collects
	 * height and weight first.
	 */
	private void gotoHealthProfile() {
		saveBodyInfo = AccountBean.getInstance().saveBodyInfo;
		if (saveBodyInfo) {
			startActivity(new Intent(this, HealthFileActivity.class));
		} else {
			showSelectBodyInfoDialog();
		}
	}


	private void gotoBaseInfoActivity() {
		startActivity(new Intent(this, BaseInfoActivity.class));
	}

    private void showSelectBodyInfoDialog(){
        SelectBodyInfoDialogFragment.show(getSupportFragmentManager(), new SelectBodyInfoDialogFragment.OnSelectListener() {
            @Override
            public void setectBodyInfo(String height, String weight) {
                // The flag is set before the screen starts, so later presses of the button skip
                // this dialog. The values travel as the height and weight extras.
                AccountBean.getInstance().setSaveBodyInfo(true);

                Intent intent = new Intent(PersonalCenterActivity.this, HealthFileActivity.class);
                intent.putExtra("height", height);
                intent.putExtra("weight", weight);
                startActivity(intent);
            }
        });
	}

	private void clearCache() {
		PromptDialogFragment.show(getSupportFragmentManager(), getString(R.string.clear_cache), new OnPromptDialogListener() {
			@Override
			public boolean onDialogClick(boolean confirm) {
				if (confirm) {
					// The loading dialog stays up until the cleaner calls onFinish. Nothing is
					// done when the prompt is declined.
					showLoadingDialog();
					FileHelper.cacheCleaner(new OnFinishListener() {
						@Override
						public void onFinish() {
							hideLoadingDialog();
							ToastHelper.showShort(getString(R.string.clear_success));
						}
					});
				}
				// Returns true whether or not the user confirmed.
				return true;
			}
		});
	}

	/**
	 * Builds a picker from the fetched numbers. The chosen entry is looked up by index and dialed.
	 */
	private void showCallDialog(ArrayList<String> phoneList) {
		final CallPhoneDialogFragment dialogFragment = new CallPhoneDialogFragment();
		dialogFragment.setItemArray(phoneList);
		dialogFragment.setOnClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Negative values are dialog button ids rather than list positions, so they are
				// ignored.
				if (which >= 0) {
					callPhone(dialogFragment.getItem(which));
				}
			}
		});
		dialogFragment.show(getSupportFragmentManager(), null);
	}

	private void callPhone(String phone) {

		// An empty number is ignored. ACTION_DIAL only opens the dialer with the number filled in,
		// so it needs no call permission.
		if (!TextUtils.isEmpty(phone)) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			// Without a matching activity, startActivity would throw. A nonsupport toast is shown
			// instead.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			} else {
				ToastHelper.showShort(getString(R.string.nonsupport));
			}
		}
	}

	private void showLanguageDialog() {
		SelectDialogFragment.show(getSupportFragmentManager(), R.array.language, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// A which of -1 is ignored. Index 0 maps to Chinese, and any other index maps to
				// English.
				if (which != -1){
					Locale locale;
					if (which == 0){
						locale = Locale.CHINESE;
					} else {
						locale = Locale.ENGLISH;
					}

					// The locale is applied to the application and also persisted.
					BaseApplication.setLanguage(locale);
					ContextHelper.saveLanguage(locale);

					// RESULT_OK tells a screen that started this one for a result that the
					// language changed. refreshActivity is then called on this screen.
					setResult(RESULT_OK);
					refreshActivity();
				}
			}

		});
	}

	/**
	 * After confirmation the stored password is cleared and MainActivity is started with the
	 * reLogin extra. If MainActivity is already in the task, CLEAR_TOP finishes the activities
	 * above it, and this screen then finishes itself.
	 */
	private void logout(){
		PromptDialogFragment.show(getSupportFragmentManager(), getString(R.string.dialog_logout), new OnPromptDialogListener() {
			@Override
			public boolean onDialogClick(boolean confirm) {
				if (confirm){
					AccountBean.getInstance().clearPassword();

					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("reLogin", true);
					startActivity(intent);

					finish();
				}
				return true;
			}
		});
	}

	/**
	 * A null bean is ignored. Otherwise its tel list feeds the call picker.
	 */
	@Override
	public void onGetTel(PhoneListBean bean) {
		if (bean != null){
			showCallDialog(bean.tel);
		}
	}

	@Override
	public void onLoadFailure(String message) {
		ToastHelper.showShort(message);
	}

	/**
	 * Wraps logout so the title menu can call it.
	 */
	public View.OnClickListener getLogoutListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logout();
			}
		};
	}
}
