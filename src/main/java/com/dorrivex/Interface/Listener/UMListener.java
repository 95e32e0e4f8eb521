/*
 * Supplies one shared share-result callback that answers every outcome with a short toast,
 * whatever the platform.
 */
package com.dorrivex.Interface.Listener;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMListener {


    public static UMShareListener shareListener;

    /**
     * Built lazily on the first call and reused while the field stays non-null. Success, error and
     * cancel each show their own string resource; the platform and error arguments are never
     * inspected.
     */
    public static UMShareListener getUMShareListener() {
        if (shareListener == null) {

            shareListener = new UMShareListener() {

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    ToastHelper.showShort(ContextHelper.getString(R.string.shareSuccess));
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastHelper.showShort(ContextHelper.getString(R.string.shareFailure));
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastHelper.showShort(ContextHelper.getString(R.string.shareCancle));
                }
            };
        }
        return shareListener;
    }
}
