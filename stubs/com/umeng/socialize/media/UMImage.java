/* Stand-in for the Umeng share SDK's picture (com.umeng.socialize.media.UMImage), which is not served:
 * it keeps what a share would send. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String imageUrl;
    public final int imageResId;
    public String targetUrl;
    public String mediaUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.imageResId = 0;
    }

    public UMImage(Context context, int imageResId) {
        this.imageUrl = null;
        this.imageResId = imageResId;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
