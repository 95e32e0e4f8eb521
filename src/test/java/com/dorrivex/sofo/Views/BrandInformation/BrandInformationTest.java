/*
 * Exercises the brand information screens as a logged-in member reaches them from MainActivity. It
 * covers the turning banner and five tabs, the web, video, news, sales centre and joining pages
 * opened from each tab's fragment, and the three-step offline application form. open brings up
 * BrandInformationActivity with its banner data loaded, tab switches the ViewPager, and page finds
 * a tab's fragment view by its class. TestSupport.outage makes one server call fail only while its
 * job runs, so spinners and toasts can be checked after a failure.
 */
package com.dorrivex.sofo.Views.BrandInformation;

import static com.dorrivex.TestSupport.until;
import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dorrivex.Interface.Widget.BannerViewPager;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.BrandInformation.IntoTheSofo.SofoVideoActivity;
import com.dorrivex.sofo.Views.BrandInformation.IntoTheSofo.VideoDetailActivity;
import com.dorrivex.sofo.Views.BrandInformation.IntoTheSofo.WebActivity;
import com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin.JoiningTheLineActivity;
import com.dorrivex.sofo.Views.BrandInformation.PressCenter.NewsActivity;
import com.dorrivex.sofo.Views.BrandInformation.PressCenter.NewsDetailActivity;
import com.dorrivex.sofo.Views.BrandInformation.SalesCenter.MarketDetailActivity;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.stub.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** Brand information from the home screen: banners, tabs, pages, videos, news, sales centres, joining. */
@RunWith(RobolectricTestRunner.class)
public class BrandInformationTest {

    /**
     * Waits for the banner adapter, which is set once the brand data has arrived, so every test
     * starts from a loaded screen.
     */
    private BrandInformationActivity open() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.mInformationLayout).performClick();
        BrandInformationActivity brand = follow(main, BrandInformationActivity.class);
        until(() -> ((BannerViewPager) brand.findViewById(R.id.mBannerViewPager)).getAdapter() != null);
        return brand;
    }

    private ViewPager tab(BrandInformationActivity brand, int index) {
        ViewPager pager = brand.findViewById(R.id.mViewPager);
        // Switching the pager and then idling lets the tab's fragment act on being shown; the
        // sales centre list relies on this.
        pager.setCurrentItem(index);
        idle();
        return pager;
    }

    private View page(BrandInformationActivity brand, int index) {
        // The classes are listed in tab order, and the index picks which one to look for among the
        // activity's fragments.
        Class<?> type = new Class<?>[]{com.dorrivex.sofo.Views.BrandInformation.IntoTheSofo.IntoTheSofoFragment.class, com.dorrivex.sofo.Views.BrandInformation.PressCenter.PressCenterFragment.class,
                com.dorrivex.sofo.Views.BrandInformation.DesignIdea.DesignIdeaFragment.class, com.dorrivex.sofo.Views.BrandInformation.SalesCenter.SalesCenterFragment.class, com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin.InvestmentToJoinFragment.class}[index];
        for (android.support.v4.app.Fragment f : brand.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        // If no fragment of that class is attached, the test fails and names the class.
        throw new AssertionError(type);
    }

    @Test
    public void bannersTurnByThemselvesAndTheFiveTabsShow() {
        BrandInformationActivity brand = open();
        BannerViewPager banners = brand.findViewById(R.id.mBannerViewPager);
        assertEquals(3, banners.getAdapter().getCount());
        // Each 3000 ms of looper time turns the banner one step, from 0 to 1 to 2 and back to 0
        // after the third banner.
        for (int item : new int[]{1, 2, 0}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals(item, banners.getCurrentItem());
        }
        TabLayout tabs = brand.findViewById(R.id.mTabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("走进SOFO|", texts(tabs.getTabAt(0).getCustomView()));
        assertEquals("招商加盟|", texts(tabs.getTabAt(4).getCustomView()));
        tab(brand, 2);
        // Tab 2's page shows its text once the pager has switched to it.
        assertEquals("以人为本，健康生活。|", texts(page(brand, 2)));
    }

    @Test
    public void aBrandPageOpensItsAddressUnderItsTitle() {
        BrandInformationActivity brand = open();
        page(brand, 0).findViewById(R.id.mHonorCompanyImageView).performClick();
        // The test waits for the started intent before following it, so a start that comes after a
        // reply is still seen.
        until(() -> shadowOf(brand).peekNextStartedActivity() != null);
        WebActivity web = follow(brand, WebActivity.class);
        assertTrue(texts(web).contains("企业荣誉"));
        String url = shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl();
        // The page address is the one last loaded into the WebView, checked by its ending.
        assertTrue(url, url.endsWith("/files/brand_about_3.html"));
    }

    @Test
    public void videosPlayDirectlyOrThroughTheirPageOrCannotBePlayed() {
        BrandInformationActivity brand = open();
        page(brand, 0).findViewById(R.id.mSofoVideoImaveView).performClick();
        SofoVideoActivity videos = follow(brand, SofoVideoActivity.class);
        ExpandableListView list = videos.findViewById(R.id.mListView);
        // Once the video list has loaded there are two groups, and the second has two children.
        until(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
        // a direct address goes to a player
        videos.onChildClick(list, null, 0, 0, 0);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals("video/*", play.getType());
        assertTrue(play.getDataString().endsWith("/files/brand_sofo.mp4"));
        // a page: VideoDetailActivity finds its video, which is played
        assertTrue(playThroughPage(videos, list, 0, 1).getStringExtra("url").endsWith("/files/brand_factory.mp4"));
        assertTrue(shadowOf(videos).getNextStartedActivity().getDataString().endsWith("/files/brand_factory.mp4"));
        // a page without a video: the prompt, which closes the list
        assertNull(playThroughPage(videos, list, 1, 1).getStringExtra("url"));
        PromptDialogFragment prompt = dialog(videos, PromptDialogFragment.class);
        assertTrue(texts(prompt).contains("无法播放该视频"));
        prompt.getView().findViewById(R.id.mOKTextView).performClick();
        assertTrue(videos.isFinishing());
    }

    private Intent playThroughPage(SofoVideoActivity videos, ExpandableListView list, int group, int child) {
        // Robolectric does not run the started activity. The test takes the for-result intent,
        // starts VideoDetailActivity with it, waits until it finishes, and hands its result code
        // and intent back to the list.
        videos.onChildClick(list, null, group, child, 0);
        Intent detail = shadowOf(videos).getNextStartedActivityForResult().intent;
        VideoDetailActivity page = start(VideoDetailActivity.class, detail);
        until(page::isFinishing);
        Intent result = shadowOf(page).getResultIntent();
        shadowOf(videos).receiveResult(detail, shadowOf(page).getResultCode(), result);
        return result;
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        BrandInformationActivity brand = open();
        page(brand, 0).findViewById(R.id.mSofoVideoImaveView).performClick();
        SofoVideoActivity videos = follow(brand, SofoVideoActivity.class);
        SwipeRefreshLayout swipe = videos.findViewById(R.id.mSwipeRefreshLayout);
        // The aboutUs call fails only inside this job, and the toast shows the failure message.
        // The spinner must have been turned off by that failure.
        TestSupport.outage("aboutUs", () -> {
            swipe.setRefreshing(true);
            videos.onRefresh();
            until(() -> "服务暂停".equals(toast()));
        });
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void newsPagesAppendRefreshAndOpen() {
        BrandInformationActivity brand = open();
        tab(brand, 1);
        page(brand, 1).findViewById(R.id.mSofoNewsLayout).performClick();
        NewsActivity news = follow(brand, NewsActivity.class);
        assertTrue(texts(news).contains("SOFO新闻"));
        ListView list = news.findViewById(R.id.mListView);
        // The first page gives 30 rows plus the footer, and onLoadNext appends 5 more, 36 in all.
        until(() -> list.getAdapter().getCount() == 31); // 30 rows and the footer
        news.onLoadNext();
        until(() -> list.getAdapter().getCount() == 36);
        // After appending, the first row still holds the first news item.
        assertTrue(texts(list.getChildAt(0)).startsWith("SOFO新闻 1|"));
        SwipeRefreshLayout swipe = news.findViewById(R.id.mSwipeRefreshLayout);
        swipe.setRefreshing(true);
        news.onRefresh();
        until(() -> !swipe.isRefreshing());
        // A refresh replaces the rows instead of adding to them, so the count is back to 31.
        assertEquals(31, list.getAdapter().getCount());
        TestSupport.outage("newsCenter", () -> {
            swipe.setRefreshing(true);
            news.onRefresh();
            until(() -> "服务暂停".equals(toast()));
        });
        assertFalse(swipe.isRefreshing());
        // Clicking position 2 opens NewsDetailActivity with that item's page address.
        list.performItemClick(null, 2, 2);
        NewsDetailActivity detail = follow(news, NewsDetailActivity.class);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadedUrl().endsWith("brand_news_0_3.html"));
        // a kind with no news shows the empty page
        page(brand, 1).findViewById(R.id.mHealthTopicsLayout).performClick();
        NewsActivity health = follow(brand, NewsActivity.class);
        // The empty-data layout becomes visible once the reply for that kind arrives.
        until(() -> health.findViewById(R.id.mNoDataLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void salesCentresLoadWhenTheirTabShowsAndShowTheirPictures() {
        BrandInformationActivity brand = open();
        ListView list = page(brand, 3).findViewById(R.id.mListView);
        // settle gives any request time to return, so an empty list shows nothing loads before the
        // tab is shown.
        TestSupport.settle();
        assertEquals(0, list.getAdapter().getCount());
        tab(brand, 3);
        // Showing tab 3 loads the three centres.
        until(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 0, 0);
        MarketDetailActivity centre = follow(brand, MarketDetailActivity.class);
        assertTrue(texts(centre).contains("天河体验店"));
        WebView web = centre.findViewById(R.id.mWebView);
        until(() -> shadowOf(web).getLastLoadData() != null);
        String html = shadowOf(web).getLastLoadData().data;
        // Splitting on <img gives one more part than there are tags, so two pictures make three
        // parts. One picture's file must appear in the html.
        assertEquals(2, html.split("<img").length - 1);
        assertTrue(html.contains("/files/brand_s2.png"));
    }

    @Test
    public void joiningPagesOpenUnderTheirTitles() {
        BrandInformationActivity brand = open();
        tab(brand, 4);
        page(brand, 4).findViewById(R.id.mJoiningProcessLayout).performClick();
        until(() -> shadowOf(brand).peekNextStartedActivity() != null);
        Intent intent = shadowOf(brand).getNextStartedActivity();
        // The joining-process page is started with its title and address as extras.
        assertEquals("加盟流程", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith("/files/brand_join_2.html"));
    }

    @Test
    public void theOfflineApplicationGoesThroughThreeCheckedStepsToTheServer() {
        BrandInformationActivity brand = open();
        // The submitted form must land in this member's applications list.
        Member member = member();
        tab(brand, 4);
        page(brand, 4).findViewById(R.id.mJoiningTheLineLayout).performClick();
        JoiningTheLineActivity join = follow(brand, JoiningTheLineActivity.class);
        idle();
        click(join, R.id.btn_next);
        // Next with every field empty stops at the first missing one, the name, and shows its
        // prompt as a toast.
        assertEquals("请输入姓名", toast());
        // One text fills the six fields. Email is left out so the next check stops there.
        fill(join, "张三", R.id.edt_name, R.id.edt_ID, R.id.edt_homeAddress, R.id.edt_tel, R.id.edt_fax, R.id.edt_phone);
        click(join, R.id.btn_next);
        assertEquals("请输入邮箱", toast());
        fill(join, "a@b.cn", R.id.edt_email);
        click(join, R.id.btn_next);
        // On step two this view is disabled. btn_up returns to step one and enables it again, and
        // the entered fields are kept, so next goes straight on.
        assertFalse(join.findViewById(R.id.mTextView_backgrounddescribe).isEnabled());
        click(join, R.id.btn_up); // back to step one, and on again
        assertTrue(join.findViewById(R.id.mTextView_backgrounddescribe).isEnabled());
        click(join, R.id.btn_next);
        fill(join, "十年", R.id.edt_workExperiences);
        click(join, R.id.btn_next);
        assertEquals("请输入目前的工作", toast());
        fill(join, "经理", R.id.edt_currentWork);
        click(join, R.id.btn_next);
        fill(join, "看好", R.id.edt_reason, R.id.edt_mind, R.id.edt_understand);
        // Submit on step three checks the work plan, which is the last required field here.
        click(join, R.id.btn_submit);
        assertEquals("请输入工作计划", toast());
        fill(join, "开店", R.id.edt_plan);
        click(join, R.id.btn_submit);
        until(() -> "操作成功".equals(toast()));
        // Fields never filled, such as edulevel, are sent as empty strings, and the form is sent
        // only once.
        Map<String, String> sent = member.applications.get(0);
        assertEquals("张三", sent.get("name"));
        assertEquals("", sent.get("edulevel"));
        assertEquals("开店", sent.get("workplan"));
        assertEquals(1, member.applications.size());
    }

    @Test
    public void backOnTheFirstStepLeavesTheForm() {
        login();
        JoiningTheLineActivity join = start(JoiningTheLineActivity.class);
        idle();
        // On the first step, back finishes the activity, since there is no earlier step.
        join.onBackPressed();
        assertTrue(join.isFinishing());
    }

    /** Clicks the view of the id in the step on top. */
    private static void click(JoiningTheLineActivity a, int id) {
        // Idling after the click lets a new step's fragment attach before the next lookup.
        top(a).findViewById(id).performClick();
        idle();
    }

    private static void fill(JoiningTheLineActivity a, String text, int... ids) {
        // Every listed field of the step on top gets the same text.
        for (int id : ids) ((EditText) top(a).findViewById(id)).setText(text);
    }

    private static View top(Activity a) {
        java.util.List<android.support.v4.app.Fragment> f = ((JoiningTheLineActivity) a).getSupportFragmentManager().getFragments();
        // The last fragment in the list is taken as the newest step, the one on screen.
        return f.get(f.size() - 1).getView();
    }
}
