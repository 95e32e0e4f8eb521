/* Stand-in for the Umeng share SDK's share-board entry (com.umeng.socialize.shareboard.SnsPlatform),
 * which is not served. */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public final SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
    }
}
