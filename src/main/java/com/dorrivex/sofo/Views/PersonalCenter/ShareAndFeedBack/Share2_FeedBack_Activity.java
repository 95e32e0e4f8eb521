/*
 * Serves three modes from the "type" extra: 0 shares typed text to Weibo, WeChat Moments or QQ
 * Zone, 1 submits typed feedback, and 2 shares a fixed invitation text. initContentView prepares
 * the share image, binds the views and wires only the click targets of the chosen mode. onClick
 * checks the text box in modes 0 and 1, then each share helper builds a ShareAction with the Umeng
 * SDK and also reports the share to the presenter. onActivityResult hands results to UMShareAPI
 * and the Sina SSO handler so that platform logins return to the SDK.
 */
package com.dorrivex.sofo.Views.PersonalCenter.ShareAndFeedBack;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.UMListener;
import com.dorrivex.Interface.Views.PersonalCenter.Share2_FeedBack.Share2_FeedBackPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.Share2_FeedBack.Share2_FeedBackPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.Share2_FeedBack.Share2_FeedBackView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;
import com.umeng.socialize.media.UMImage;

/**
 * 分享和投诉
 */

public class Share2_FeedBack_Activity extends BaseTitleActivity implements Share2_FeedBackView, View.OnClickListener {
    /**
     * 0 is share, 1 is feedback, 2 is invite; any other value matches no branch, so no title or
     * listeners are set.
     */
    private int type;
    private EditText edt_content;
    private Button btn_submit;
    private ImageView img_weibo, img_pyq, img_qqzone;
    private LinearLayout ll_share, ll_share_feedback, ll_invite;
    private TextView tv_pyq, tv_weibo, tv_qqzone;
    private Share2_FeedBackPresenter presenter;
    private UMImage umImage;

    @Override
    public int getContentView() {
        return R.layout.activity_share2_feedback;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // initShare needs only the context, so it can run before any view is bound.
        initShare();
        ll_share = $(R.id.ll_share);
        ll_share_feedback = $(R.id.ll_share_feedback);
        ll_invite = $(R.id.ll_invite);
        btn_submit = $(R.id.btn_submit);
        edt_content = $(R.id.edt_content);

        // A missing extra defaults to 0, the share mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            setTitle(R.string.share_mood);
            // These icons are looked up only in share mode and stay null in the other modes.
            img_weibo = $(R.id.img_weibo);
            img_pyq = $(R.id.img_pyq);
            img_qqzone = $(R.id.img_qqzone);

            ll_share_feedback.setVisibility(View.VISIBLE);
            ll_share.setVisibility(View.VISIBLE);
            // Share mode has no submit button; a tap on a platform icon both checks the text and
            // shares it.
            btn_submit.setVisibility(View.GONE);

            img_weibo.setOnClickListener(this);
            img_pyq.setOnClickListener(this);
            img_qqzone.setOnClickListener(this);

            edt_content.setHint(R.string.hint_sharemood);
        } else if (type == 1) {
            setTitle(R.string.feedback);
            ll_share_feedback.setVisibility(View.VISIBLE);
            ll_share.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);

            btn_submit.setOnClickListener(this);

            edt_content.setHint(R.string.hint_feedback);
        } else if (type == 2) {
            setTitle(R.string.invite);
            ll_share_feedback.setVisibility(View.GONE);
            // ll_share is left as the layout defines it, because its parent ll_share_feedback is
            // hidden.
            ll_invite.setVisibility(View.VISIBLE);

            tv_pyq = $(R.id.tv_pyq);
            tv_weibo = $(R.id.tv_weibo);
            tv_qqzone = $(R.id.tv_qqzone);


            tv_pyq.setOnClickListener(this);
            tv_weibo.setOnClickListener(this);
            tv_qqzone.setOnClickListener(this);
        }


        // Created after the views, but before any click can reach onClick and use it.
        presenter = new Share2_FeedBackPresenterImpl(this);
    }

    private void initShare() {
        // OpenEditor is a static SDK setting, so it stays in effect after this screen closes.
        Config.OpenEditor = true;
        // The launcher icon is the shared picture, with the share URL attached as its media link.
        umImage = new UMImage(this, R.mipmap.ic_launcher);
        umImage.setMediaUrl(getString(R.string.shareUrl));//分享展示图
    }

    @Override
    public void onClick(View v) {
        // In invite mode content stays null, but the invite cases pass the fixed shareContent
        // string instead, so null is never shared.
        String content=null;
        // The empty check runs before the switch, so blank text blocks both sharing and feedback.
        if(type!=2) {
            content = edt_content.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastHelper.showShort(getString(R.string.notnull));
                return;
            }
        }
        switch (v.getId()) {
            case R.id.img_weibo:
                shareToSina(content);
                break;
            case R.id.img_pyq:
                shareToWX_Circle(content);
                break;
            case R.id.img_qqzone:
                shareToQQZone(content);
                break;
            case R.id.btn_submit:
                presenter.complaint(content);
                break;
            case R.id.tv_pyq:
                shareToWX_Circle(getString(R.string.shareContent));
                break;
            case R.id.tv_weibo:
                shareToSina(getString(R.string.shareContent));
                break;
            case R.id.tv_qqzone:
                shareToQQZone(getString(R.string.shareContent));
                break;
        }
    }

    /**
     * The presenter's share result is not used.
     */
    @Override
    public void onShare(String msg) {

    }

    @Override
    public void onComplaint(String msg) {
        ToastHelper.showShort(getString(R.string.doneSuccess));
        // The screen closes only after successful feedback; errors go to onLoadFailure and keep it
        // open.
        finish();
    }

    @Override
    public void onLoadFailure(String msg) {
        ToastHelper.showShort(msg);
    }

    private void shareToWX_Circle(String content) {
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(UMListener.getUMShareListener())
                .withText(content)
                .withTitle(getString(R.string.shareTitle))
                .withMedia(umImage)
                .withTargetUrl(getString(R.string.shareUrl))
                .share();
        // The report goes to the presenter right after share() is called, without waiting for the
        // platform callback.
        presenter.share(type, getString(R.string.shareTitle), content, getString(R.string.shareUrl));
    }

    private void shareToQQZone(String content) {
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(UMListener.getUMShareListener())
                .withText(content)
                .withMedia(umImage)
                .withTitle(getString(R.string.shareTitle))
                .withTargetUrl(getString(R.string.shareUrl))
                .share();
        presenter.share(type, getString(R.string.shareTitle), content, getString(R.string.shareUrl));
    }

    private void shareToSina(String content) {
        // Sina gets no title, so the presenter call below also passes null for it.
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(UMListener.getUMShareListener())
                .withText(content)
                .withTargetUrl(getString(R.string.shareUrl))
                .withMedia(umImage)
                .share();
        presenter.share(type, null, content, getString(R.string.shareUrl));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns login and share results to the SDK so that its share listener can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // The Sina handler gets the result as well; getHandler can return null, hence the check.
        UMSSOHandler ssoHandler = UMShareAPI.get(this).getHandler(SHARE_MEDIA.SINA);
        if (ssoHandler != null) {
            ssoHandler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
