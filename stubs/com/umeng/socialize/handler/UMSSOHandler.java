/* Stand-in for the Umeng share SDK's platform login handler (com.umeng.socialize.handler.UMSSOHandler),
 * which is not served. No platform login exists here, so UMShareAPI hands out none. */
package com.umeng.socialize.handler;

import android.content.Intent;

public abstract class UMSSOHandler {
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
