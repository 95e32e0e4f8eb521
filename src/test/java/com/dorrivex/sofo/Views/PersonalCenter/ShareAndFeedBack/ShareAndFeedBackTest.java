/*
 * Opens the share and feedback screen with type 0, 1 or 2, waits with done after acting, then
 * checks the last share request and the member's recorded shares or feedback. The mood share
 * refuses empty text, the invite sends the fixed share text, and successful feedback finishes the
 * screen.
 */
package com.dorrivex.sofo.Views.PersonalCenter.ShareAndFeedBack;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrivex.sofo.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Share a mood, send feedback, invite: the shares reach the share service and are recorded. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndFeedBackTest {
    /**
     * The type extra is what the screen reads to choose between mood, feedback and invite.
     */
    private static Share2_FeedBack_Activity open(int type) {
        return start(Share2_FeedBack_Activity.class, new Intent().putExtra("type", type));
    }

    @Test
    public void moodIsSharedWithTheTypedTextAndRecorded() {
        login();
        Share2_FeedBack_Activity a = open(0);
        click(a, R.id.img_weibo);
        // Empty content is refused before any share is requested.
        assertEquals(a.getString(R.string.notnull), toast());
        type(a, R.id.edt_content, "今天走了一万步");
        click(a, R.id.img_weibo);
        done(a);
        assertEquals(SHARE_MEDIA.SINA, ShareAction.last.platform);
        assertEquals("今天走了一万步", ShareAction.last.text);
        // The share request fails in the test environment, yet the typed text is still recorded
        // for the member.
        assertEquals("no share service here", a.getString(R.string.shareFailure), toast());
        assertEquals("今天走了一万步", member().shares.get(0));
    }

    @Test
    public void feedbackGoesToTheServer() {
        login();
        Share2_FeedBack_Activity a = open(1);
        type(a, R.id.edt_content, "希望增加夜间模式");
        click(a, R.id.btn_submit);
        done(a);
        assertEquals(a.getString(R.string.doneSuccess), toast());
        assertTrue(a.isFinishing());
        assertEquals("希望增加夜间模式", member().feedback.get(0));
    }

    @Test
    public void inviteSharesTheFixedText() {
        login();
        Share2_FeedBack_Activity a = open(2);
        click(a, R.id.tv_pyq);
        done(a);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.platform);
        assertEquals(a.getString(R.string.shareContent), ShareAction.last.text);
        // The invite records the fixed share text, not typed content.
        assertEquals(a.getString(R.string.shareContent), member().shares.get(0));
    }
}
