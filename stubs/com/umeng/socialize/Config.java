/* Stand-in for the Umeng share SDK's settings (com.umeng.socialize.Config), which is not served. */
package com.umeng.socialize;

public class Config {
    /** Whether a share would open an editor first; no share service is reached here, so it is only kept. */
    public static boolean OpenEditor;
}
