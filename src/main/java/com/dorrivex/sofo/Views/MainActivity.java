/*
 * Home screen with five tiles that open the personal center, the market, a control-center dialog,
 * brand information and the scanner. At setup it registers the member id as the push alias, sets a
 * default avatar, starts the step-counting service and registers crash collection. Each resume
 * reloads the avatar only when its URL is unset or differs from the account's header_img. A new
 * intent flagged reLogin clears the push alias and replaces this screen with login. The back key
 * asks for confirmation before stopping both services and finishing.
 */
package com.dorrivex.sofo.Views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.pgyersdk.crash.PgyCrashManager;
import com.dorrivex.Interface.Base.BaseActivity;
import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Helper.ChartSQLiteOpenHelper;
import com.dorrivex.Interface.Helper.FileHelper;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.Server.DataUpdateServer;
import com.dorrivex.Interface.Server.StepService;
import com.dorrivex.Interface.Widget.CircleImageView;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.BrandInformation.BrandInformationActivity;
import com.dorrivex.sofo.Views.ControlCenter.ControlCenterDialogFragment;
import com.dorrivex.sofo.Views.Market.MarketActivity;
import com.dorrivex.sofo.Views.PersonalCenter.PersonalCenterActivity;
import com.dorrivex.sofo.Views.QRCode.ScanActivity;
import com.dorrivex.sofo.Views.Startup.Login.LoginActivity;

import java.io.File;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the personal center; onActivityResult refreshes the screen only for this
     * code together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 1024;
    private CircleImageView mAvatarImageView;

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mAvatarImageView = $(R.id.mAvatarImageView);
        $(R.id.mPersonalCenterLayout).setOnClickListener(this);
        $(R.id.mMarketLayout).setOnClickListener(this);
        $(R.id.mControlLayout).setOnClickListener(this);
        $(R.id.mInformationLayout).setOnClickListener(this);
        $(R.id.mScanLayout).setOnClickListener(this);
        // The account singleton supplies the member id that becomes the push alias.
        AccountBean accountBean = AccountBean.getInstance();

        //极光推送
        JPushInterface.setAlias(this, accountBean.memberId, null);

        //没有头像的时候，加载默认头像
        mAvatarImageView.setDefaultImageResId(R.mipmap.no_picture);

        //开启步数记录服务
        startService(new Intent(this, StepService.class));
        //注册崩溃收集
        PgyCrashManager.register(this);
    }

    /**
     * Copies the chart database, when it exists as a regular file, to a file of the same name
     * under FileHelper's root directory.
     */
    private void extractingDatabase() {
        File file = getDatabasePath(ChartSQLiteOpenHelper.DATABASE_NAME);
        if (file != null && file.exists() && file.isFile()) {
            File target = new File(FileHelper.getRootDir(), ChartSQLiteOpenHelper.DATABASE_NAME);
            FileHelper.copy(file, target);
        }
    }

    /**
     * Loads header_img into the avatar view. An empty value leaves the current image, or the
     * default, in place.
     */
    private void updateHeader_img() {
        AccountBean accountBean = AccountBean.getInstance();
        String header_img = accountBean.header_img;
        if (!TextUtils.isEmpty(header_img)) {
            //加载头像
            mAvatarImageView.setImageUrl(header_img, ImageLoaderHelper.getInstance());
        }
    }


    @Override
    protected void onResume() {
        // If the view shows URL A and the account now holds B, the two differ and B is loaded. If
        // both are A, nothing is fetched again on this resume.
        String imgUrl = mAvatarImageView.getImageURL();
        if (TextUtils.isEmpty(imgUrl)) {
            //加载头像
            updateHeader_img();
        } else {
            if (!imgUrl.equals(AccountBean.getInstance().header_img)) {
                //加载头像
                updateHeader_img();
            }
        }

        super.onResume();
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying reLogin=true act here; any other new intent is ignored because the
        // extra defaults to false.
        boolean reLogin = intent.getBooleanExtra("reLogin", false);
        if (reLogin) {
            //清除极光推送别名
            JPushInterface.setAlias(this, "", null);
            // gotoLoginActivity also finishes this activity, so pressing back from login does not
            // return to the home screen.
            gotoLoginActivity();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // A single intent is shared. Cases that break reach the startActivity call below, while
        // the personal center, the control center and unknown ids return early.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.mPersonalCenterLayout://个人中心
                intent.setClass(this, PersonalCenterActivity.class);
                // Started for a result so that a RESULT_OK return can refresh this screen.
                startActivityForResult(intent, REQUEST_CODE);
                return;
            case R.id.mMarketLayout://市场
                intent.setClass(this, MarketActivity.class);
                break;
            case R.id.mControlLayout://中控
                // The control center is shown as a dialog over this screen rather than as a new
                // activity.
                new ControlCenterDialogFragment().show(getSupportFragmentManager(), TAG);
                return;
            case R.id.mInformationLayout://品牌资讯
                intent.setClass(this, BrandInformationActivity.class);
                break;
            case R.id.mScanLayout://扫描
                intent.setClass(this, ScanActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新界面
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            refreshActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the system never finishes this activity directly; only
        // the dialog's confirm does.
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出提示
            PromptDialogFragment.show(getSupportFragmentManager(), getString(R.string.dialog_exit), new OnPromptDialogListener() {
                @Override
                public boolean onDialogClick(boolean isConfirm) {
                    if (isConfirm) {
                        // On confirm it stops the step service and DataUpdateServer before
                        // finishing. Cancel leaves the screen open, and true is returned for
                        // either choice.
                        MainActivity.this.stopService(new Intent(MainActivity.this, StepService.class));
                        MainActivity.this.stopService(new Intent(MainActivity.this, DataUpdateServer.class));
                        MainActivity.this.finish();
                    }
                    return true;
                }
            });
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
