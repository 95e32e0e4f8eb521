/*
 * Startup screen that shows either a timed splash or a first-run introduction pager. Setup makes
 * sure the app-wide context exists, creates the presenter, calls initialize, and starts the
 * DataUpdateServer service. The presenter then calls back to either showIntroductionView or
 * startAnimation, and later to navigateToLogin. While the intro is showing, any drag that begins
 * on the last page, or any click while that page is current, calls introducted.
 */
package com.dorrivex.sofo.Views.Startup.Welcome;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.dorrivex.Interface.Adapter.IntroductionAdapter;
import com.dorrivex.Interface.Base.BaseActivity;
import com.dorrivex.Interface.Base.BaseApplication;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Server.DataUpdateServer;
import com.dorrivex.Interface.Views.Startup.Welcome.WelcomePresenter;
import com.dorrivex.Interface.Views.Startup.Welcome.WelcomePresenterImpl;
import com.dorrivex.Interface.Views.Startup.Welcome.WelcomeView;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.Startup.Login.LoginActivity;

public class WelcomeActivity extends BaseActivity implements WelcomeView, View.OnClickListener {
    /**
     * Delay in milliseconds between startAnimation and the call to onAnimationEnd.
     */
    public static final int DELAY_MILLIS = 1500;

    private WelcomePresenter welcomePresenter;
    private ImageView mImageView;
    private ViewStub mIntroductionViewStub;
    private ViewPager mViewPager;
    private IntroductionAdapter adapter;
    /**
     * Index of the final intro page, set from the adapter count; for example, three pages give 2.
     */
    private int lastPosition;

    @Override
    public int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // Initializes the application-wide context only when ContextHelper has none yet, before
        // the presenter is built.
        if (ContextHelper.getContext() == null) {
            BaseApplication.init(getApplicationContext());
        }

        mImageView = $(R.id.mImageView);
        mIntroductionViewStub = $(R.id.mIntroductionViewStub);
        welcomePresenter = new WelcomePresenterImpl(this);
        welcomePresenter.initialize();

        startDataUpdtaeServer();
    }

    @Override
    public void showIntroductionView() {
        mImageView.setVisibility(View.GONE);
        // ViewStub.inflate throws IllegalStateException if called a second time, so
        // showIntroductionView must run at most once per activity.
        mViewPager = (ViewPager) mIntroductionViewStub.inflate().findViewById(R.id.mViewPager);
        mViewPager.setOnClickListener(this);

        adapter = new IntroductionAdapter(this);
        adapter.setOnClickListener(this);
        mViewPager.setAdapter(adapter);

        lastPosition = adapter.getCount() - 1;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // SCROLL_STATE_DRAGGING fires when a drag starts, so any drag begun on the last
                // page counts, including a swipe back toward earlier pages.
                if (mViewPager.getCurrentItem() == lastPosition && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    welcomePresenter.introducted();
                }
            }
        });
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        // Must follow startActivity and finish so that the fade animations replace the default
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void startAnimation() {
        // The no-argument Handler binds to the calling thread's Looper, here the main thread. The
        // empty message arrives after DELAY_MILLIS, and its contents are ignored.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                welcomePresenter.onAnimationEnd();
            }
        }.sendEmptyMessageDelayed(0, DELAY_MILLIS);
    }

    @Override
    public void onClick(View v) {
        // Both the pager and the adapter's page clicks route here. mViewPager stays null unless
        // the intro was shown, and clicks on earlier pages do nothing.
        if (mViewPager != null && mViewPager.getCurrentItem() == lastPosition) {
            welcomePresenter.introducted();
        }
    }

    private void startDataUpdtaeServer() {
        Intent intent = new Intent(this, DataUpdateServer.class);
        startService(intent);
    }
}
