/* Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), which is not served: no push
 * service can be reached here, so it only keeps the alias this device would be known by. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    /** The alias last set; null when none. Tests read it. */
    public static String alias;

    public interface TagAliasCallback {
        void gotResult(int responseCode, String alias, Set<String> tags);
    }

    /** A null alias leaves the alias as it is; an empty one clears it. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (alias != null) {
            JPushInterface.alias = alias.isEmpty() ? null : alias;
        }
        if (callback != null) {
            callback.gotResult(0, JPushInterface.alias, null);
        }
    }
}
