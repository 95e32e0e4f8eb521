/*
 * Drives the friend screens under Robolectric against stub member records: it sends friend
 * requests by phone, pages through the friend list and reads the two ranking tabs. Each test logs
 * members in through the support helpers, and the last login becomes the current user, as the
 * refusal of the user's own number shows. The tests write friends and daily distances straight
 * into the stub Member objects, then check both what the screens show and what the stub recorded.
 * The last test wraps calls in TestSupport.outage so that one named server method fails.
 */
package com.dorrivex.sofo.Views.PersonalCenter.AddFriends;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.TopBean;
import com.dorrivex.Interface.Widget.AutoLoad.AutoLoadListView;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.PersonalCenter.AddFriends.Top.TopActivity;
import com.dorrivex.sofo.Views.PersonalCenter.AddFriends.Top.TopFragment;
import com.dorrivex.stub.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.TreeMap;

/** Adding a friend by phone, the friend list and the ranking by steps and by bike. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Test
    public void friendRequestByPhoneIsCheckedAndSent() {
        // The friend logs in first, so the later login with a fresh number makes that second
        // account the current user who sends the requests.
        String friend = phone();
        AccountBean other = TestSupport.loginAs(friend);
        AccountBean me = TestSupport.loginAs(phone());
        AddFriendsActivity menu = start(AddFriendsActivity.class);
        click(menu, R.id.tv_newfriends);
        NewFriendsActivity a = follow(menu, NewFriendsActivity.class);
        // Each pair is the phone typed and the toast expected: an empty field, a fresh
        // unregistered number, the user's own number, and then the friend's number, the only one
        // accepted.
        String[][] tries = {{"", a.getString(R.string.phonenull)}, {phone(), "该手机号未注册"}, {me.phone, "不能添加自己为圈友"},
                {friend, a.getString(R.string.addSuccess)}};
        for (String[] t : tries) {
            type(a, R.id.edt_phone, t[0]);
            click(a, R.id.btn_add);
            done(a);
            assertEquals(t[1], toast());
        }
        // A successful request closes the screen, so a second request needs a new activity.
        assertTrue(a.isFinishing());
        NewFriendsActivity again = start(NewFriendsActivity.class);
        type(again, R.id.edt_phone, friend);
        click(again, R.id.btn_add);
        done(again);
        // A second request to the same friend is refused with an already-sent toast instead of
        // being stored twice.
        assertEquals("已发送过请求", toast());
        // The request lands as the first message in the friend's stub record, sent from the
        // current user and with add status 0.
        Member m = Member.ALL.get(other.memberId);
        assertEquals(me.memberId, m.messages.get(0).from);
        assertEquals(0, m.messages.get(0).addStatus);
    }

    @Test
    public void friendListAndRankingShowTheFriends() {
        // m logs in last and is the current user; the friendship is written on both sides.
        Member r = login(), m = login();
        m.friends.add(r.memberId);
        r.friends.add(m.memberId);
        String today = LocalDate.now().toString();
        // Under key "0" of today's map, r gets the only walked distance and m gets the only bike
        // distance, so each leads one ranking tab.
        r.stepDays.computeIfAbsent(today, k -> new TreeMap<>()).put("0", new float[]{6670, 300});
        m.bikeDays.computeIfAbsent(today, k -> new TreeMap<>()).put("0", new float[]{2500, 100});

        AddFriendsActivity menu = start(AddFriendsActivity.class);
        click(menu, R.id.tv_myfriends);
        MyFriendsActivity friends = follow(menu, MyFriendsActivity.class);
        done(friends);
        ListView list = friends.findViewById(R.id.mListView);
        // Footer views are subtracted so only friend rows are counted.
        assertEquals(1, list.getCount() - list.getFooterViewsCount());
        assertEquals(r.nickname, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
        // Adding r 31 more times gives 32 entries; a refresh shows the first 30, and a scroll to
        // the end brings the list to all 32, as the two waits check.
        for (int i = 0; i < 31; i++) m.friends.add(r.memberId);
        friends.onRefresh();
        TestSupport.until(() -> list.getCount() - list.getFooterViewsCount() == 30);
        ((AutoLoadListView) list).onScroll(list, 0, list.getCount(), list.getCount());
        TestSupport.until(() -> list.getCount() - list.getFooterViewsCount() == 32);
        // Drops the 31 extra entries, so the ranking sees r once and holds two rows per tab.
        m.friends.subList(1, 32).clear();

        click(menu, R.id.tv_top);
        TopActivity top = follow(menu, TopActivity.class);
        String[] leaders = new String[2];
        for (int tab = 0; tab < 2; tab++) {
            ((ViewPager) top.findViewById(R.id.vp_top)).setCurrentItem(tab);
            done(top);
            // The fragment for the tab now shown is picked by its position, not by its place in
            // the fragment manager's list.
            for (Fragment f : top.getSupportFragmentManager().getFragments())
                if (((TopFragment) f).getPosition() == tab) {
                    ListView ranking = f.getView().findViewById(R.id.mListView);
                    leaders[tab] = ((TopBean) ranking.getItemAtPosition(0)).nickname;
                    assertEquals(2, ranking.getCount() - ranking.getFooterViewsCount());
                }
        }
        assertEquals(r.nickname, leaders[0]);
        assertEquals(m.nickname, leaders[1]);
    }

    @Test
    public void aFailedLoadKeepsTheFriendsShownAndStopsTheSpinner() {
        Member r = login(), m = login();
        for (int i = 0; i < 32; i++) m.friends.add(r.memberId);
        MyFriendsActivity friends = start(MyFriendsActivity.class);
        done(friends);
        AutoLoadListView list = friends.findViewById(R.id.mListView);
        SwipeRefreshLayout spinner = friends.findViewById(R.id.mSwipeRefreshLayout);
        // Only getFriendsList fails inside this block; the until call ends only once the failed
        // refresh has switched off a spinner that was turned on by hand.
        TestSupport.outage("getFriendsList", () -> {
            list.onScroll(list, 0, list.getCount(), list.getCount());
            done(friends);
            assertEquals("a failed page 2 leaves page 1 shown", 30, list.getCount() - list.getFooterViewsCount());
            spinner.setRefreshing(true);
            friends.onRefresh();
            TestSupport.until(() -> !spinner.isRefreshing());
        });
        TopActivity top = start(TopActivity.class);
        done(top);
        TopFragment ranking = (TopFragment) top.getSupportFragmentManager().getFragments().get(0);
        SwipeRefreshLayout topSpinner = ranking.getView().findViewById(R.id.mSwipeRefreshLayout);
        // The same rule holds for the ranking: a failed getFriendsTop refresh must still stop its
        // spinner.
        TestSupport.outage("getFriendsTop", () -> {
            topSpinner.setRefreshing(true);
            ranking.onRefresh();
            TestSupport.until(() -> !topSpinner.isRefreshing());
        });
    }
}
