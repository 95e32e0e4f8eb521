/* Stand-in for the Umeng share SDK's entry (com.umeng.socialize.UMShareAPI), which is not served: no share
 * platform app is started here, so no result is ever waited for and no platform handler exists. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Nothing was started by a share, so a result here is none of the share's. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public UMSSOHandler getHandler(SHARE_MEDIA platform) {
        return null;
    }
}
