/*
 * Checks the personal centre hub. Each button opens its screen, the call dialog dials the chosen
 * number once a dialer exists, and the cache is cleared after a confirm. A language switch reaches
 * the title, the menu and the home screen, and the health file asks for height and weight once per
 * member. The language test starts from the home screen so the hub's result can be handed back to
 * it.
 */
package com.dorrivex.sofo.Views.PersonalCenter;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Widget.DialogFragment.CallPhoneDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectBodyInfoDialogFragment;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.ControlCenter.Sports.SportsActivity;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.sofo.Views.PersonalCenter.AddFriends.AddFriendsActivity;
import com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.BaseInfoActivity;
import com.dorrivex.sofo.Views.PersonalCenter.HealthFile.HealthFileActivity;
import com.dorrivex.sofo.Views.PersonalCenter.HealthPK.HealthPKActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyCollection.MyCollectionActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyNews.MyNewsActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyWallet.MyWalletActivity;
import com.dorrivex.sofo.Views.PersonalCenter.ShareAndFeedBack.Share2_FeedBack_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The personal centre hub: header, one-key call, cache, language, health entry and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    @Test
    public void headerShowsTheMemberAndEachButtonOpensItsScreen() {
        // Logs in with a new phone number and keeps the account so the header name can be compared
        // against it.
        AccountBean me = TestSupport.loginAs(phone());
        PersonalCenterActivity a = start(PersonalCenterActivity.class);
        assertEquals(me.nickname, text(a, R.id.mNameTextView));
        // Buttons and screens are parallel arrays: the button at each index must open the screen
        // at the same index.
        int[] buttons = {R.id.mBasicInformationButton, R.id.mSportsButton, R.id.mMyMessagesButton, R.id.mMyOrderButton,
                R.id.mMyCollectionButton, R.id.mHealthPKnButton, R.id.mMyWalletButton, R.id.mAddFriendButton};
        Class<?>[] screens = {BaseInfoActivity.class, SportsActivity.class, MyNewsActivity.class, OrderActivity.class,
                MyCollectionActivity.class, HealthPKActivity.class, MyWalletActivity.class, AddFriendsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            started(a, screens[i]);
        }
        // The three share buttons all open the same screen and differ only in the type extra,
        // which is 0, 1 and 2 in this order.
        int[] shares = {R.id.mShareMoodButton, R.id.mSuggestionsButton, R.id.mInvitePrizesButton};
        for (int type = 0; type < shares.length; type++) {
            click(a, shares[type]);
            assertEquals(type, started(a, Share2_FeedBack_Activity.class).getIntExtra("type", -1));
        }
    }

    @Test
    public void oneKeyCallListsTheNumbersAndDialsThePickedOne() {
        login();
        PersonalCenterActivity a = start(PersonalCenterActivity.class);
        click(a, R.id.mAKeyCallButton);
        done(a);
        // The number at index 1 is read before picking so the dial intent below can be built to
        // match it.
        String number = dialog(a, CallPhoneDialogFragment.class).getItem(1);
        pick(a, 1);
        // While no activity resolves the dial intent, picking a number shows the unsupported toast
        // instead of dialing.
        assertEquals("no dialer here", a.getString(R.string.nonsupport), toast());

        // Registering a resolver for this exact intent makes the package manager report a dialer,
        // so the second pick starts the dial intent.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        click(a, R.id.mAKeyCallButton);
        done(a);
        pick(a, 1);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, sent.getAction());
        assertEquals("tel:" + number, sent.getDataString());
    }

    @Test
    public void clearCacheAsksThenReports() {
        login();
        PersonalCenterActivity a = start(PersonalCenterActivity.class);
        click(a, R.id.mClearCacheButton);
        confirm(a);
        TestSupport.until(() -> a.getString(R.string.clear_success).equals(toast()));
    }

    @Test
    public void englishIsAppliedAndTheHomeScreenRefreshesOnReturn() {
        login();
        MainActivity home = start(MainActivity.class);
        click(home, R.id.mPersonalCenterLayout);
        // The hub was started for a result, and this same intent must be used later to hand that
        // result back to the home screen.
        Intent open = shadowOf(home).peekNextStartedActivityForResult().intent;
        PersonalCenterActivity a = follow(home, PersonalCenterActivity.class);
        click(a, R.id.mLanguageSwitchingButton);
        // Index 1 of the language list selects English, as the English title and menu text show.
        pick(a, 1);
        assertEquals("Personal centre", a.getTitle().toString());
        assertEquals("Log out", text(a, R.id.title_text_menu));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // Delivering the hub's result to the home screen and idling makes the home screen refresh
        // its labels in the new language.
        shadowOf(home).receiveResult(open, shadowOf(a).getResultCode(), null);
        idle();
        assertEquals("Market", text(home, R.id.mMarketLayout));
    }

    /**
     * On the first visit, a height of 172 and a weight of 65 are entered and passed to the health
     * file as the strings "172" and "65". A second visit opens the file with no extras and no
     * dialog. A newly logged-in member, loaded from saved state after the account is cleared, is
     * asked again.
     */
    @Test
    public void healthFileAsksHeightAndWeightOnlyOnce() {
        login();
        PersonalCenterActivity a = start(PersonalCenterActivity.class);
        click(a, R.id.mHealthProfileButton);
        bodyInfo(a, 172, 65);
        Intent file = started(a, HealthFileActivity.class);
        assertEquals("172", file.getStringExtra("height"));
        assertEquals("65", file.getStringExtra("weight"));

        click(a, R.id.mHealthProfileButton);
        // The second visit passes no height because this member's values are already stored.
        assertNull(started(a, HealthFileActivity.class).getStringExtra("height"));
        assertNull(shown(a, SelectBodyInfoDialogFragment.class));

        login();
        AccountBean.setInstance(null); // the next start logs the new member in from what was saved
        PersonalCenterActivity b = start(PersonalCenterActivity.class);
        click(b, R.id.mHealthProfileButton);
        assertNotNull("a new member is asked too", shown(b, SelectBodyInfoDialogFragment.class));
    }
}
