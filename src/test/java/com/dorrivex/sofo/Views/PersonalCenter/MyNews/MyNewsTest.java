/*
 * Robolectric tests of the message screen, whose ViewPager holds one MyNewsFragment per tab, each
 * with its own auto-loading list. page selects a tab and returns that fragment's list. Every list
 * count subtracts one for the footer row. One test walks the system tab and the friend-request
 * tab: mark read, load more, accept, reload, long-press delete. The other runs load-more and a
 * pull inside an outage of getMessage.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyNews;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.MessageBean;
import com.dorrivex.Interface.Widget.AutoLoad.AutoLoadListView;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.stub.Member;
import com.dorrivex.stub.PersonalApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message tabs: paging, mark read, accept a friend request, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyNewsTest {
    /**
     * Selects the tab, lets it settle, then searches the attached fragments for the one whose
     * getPosition matches. It throws AssertionError when no fragment has that position.
     */
    private static AutoLoadListView page(MyNewsActivity a, int position) {
        ((ViewPager) a.findViewById(R.id.vp_news)).setCurrentItem(position);
        done(a);
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (((MyNewsFragment) f).getPosition() == position) return f.getView().findViewById(R.id.mListView);
        throw new AssertionError("no page " + position);
    }

    @Test
    public void tabsPageReadAcceptAndDelete() {
        AccountBean friend = TestSupport.loginAs(phone());
        Member m = login();
        // 31 friend requests (state 2) from the logged-in friend: 30 fill page 1 and one is left
        // for page 2.
        for (int i = 0; i < 31; i++) {
            PersonalApi.Message request = new PersonalApi.Message();
            request.messageID = "request" + i;
            request.title = "圈友请求";
            request.state = 2;
            request.from = friend.memberId;
            m.messages.add(request);
        }
        MyNewsActivity a = start(MyNewsActivity.class);
        AutoLoadListView system = page(a, 0);
        // One system row beyond the footer; a notice row hides its accept button.
        assertEquals(1, system.getCount() - 1);
        assertEquals("no accept button on a notice", View.GONE, system.getAdapter().getView(0, null, system).findViewById(R.id.tv_request).getVisibility());
        system.performItemClick(null, 0, 0);
        done(a);
        // Clicking the row must set readStatus 1 on the stub's first message.
        assertEquals(1, m.messages.get(0).readStatus);

        AutoLoadListView requests = page(a, 1);
        assertEquals(30, requests.getCount() - 1);
        // Same scroll trick as a user reaching the end: the whole list is reported visible, so the
        // next page is requested.
        requests.onScroll(requests, 0, requests.getCount(), requests.getCount());
        done(a);
        assertEquals("page 2 is added below page 1", 31, requests.getCount() - 1);

        // getView(0, null, …) builds a fresh row, so the button reflects the adapter's current
        // data.
        TextView accept = requests.getAdapter().getView(0, null, requests).findViewById(R.id.tv_request);
        assertEquals(a.getString(R.string.accept), accept.getText().toString());
        accept.performClick();
        done(a);
        // Accepting adds the friend on the stub, and the rebuilt row shows "added" and is
        // disabled.
        assertTrue(m.friends.contains(friend.memberId));
        TextView added = requests.getAdapter().getView(0, null, requests).findViewById(R.id.tv_request);
        assertEquals(a.getString(R.string.added), added.getText().toString());
        assertFalse(added.isEnabled());
        // After the accept the list shows 31 again once page 2 is requested, so page 2 is served
        // again after the reload.
        requests.onScroll(requests, 0, requests.getCount(), requests.getCount());
        done(a);
        assertEquals("page 2 loads again after the reload", 31, requests.getCount() - 1);

        // Long-press row 0 and confirm the dialog; request0 leaves the list, so request1 becomes
        // the first row.
        requests.getOnItemLongClickListener().onItemLongClick(requests, null, 0, 0);
        confirm(a);
        done(a);
        assertEquals("the deleted row is gone", 30, requests.getCount() - 1);
        assertEquals("request1", ((MessageBean) requests.getItemAtPosition(0)).messageID);
        // The stub's message list holds 31 entries after the delete.
        assertEquals(31, m.messages.size());
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndAFailedPullStopsTheSpinner() {
        Member m = login();
        for (int i = 0; i < 31; i++) {
            PersonalApi.Message notice = new PersonalApi.Message();
            notice.messageID = "notice" + i;
            notice.state = 1;
            m.messages.add(notice);
        }
        MyNewsActivity a = start(MyNewsActivity.class);
        AutoLoadListView system = page(a, 0);
        // The position-0 fragment is needed itself, since onRefresh is called on it and its
        // spinner lives in its view.
        MyNewsFragment news = (MyNewsFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((MyNewsFragment) f).getPosition() == 0).findFirst().get();
        SwipeRefreshLayout spinner = news.getView().findViewById(R.id.mSwipeRefreshLayout);
        // Both the page-2 load and the pull fail; page 1 stays shown and the spinner must stop.
        TestSupport.outage("getMessage", () -> {
            system.onScroll(system, 0, system.getCount(), system.getCount());
            done(a);
            assertEquals("a failed page 2 leaves page 1 shown", 30, system.getCount() - 1);
            spinner.setRefreshing(true);
            news.onRefresh();
            TestSupport.until(() -> !spinner.isRefreshing());
        });
    }
}
