/*
 * Covers the sports screens reached from home through the personal centre: the step, bike and
 * summary charts, the bike assignment, motion tasks and their reminders. Tests seed data through
 * the chart models' update calls or through the Member record the stub server keeps, then read
 * back what the views show. open follows the taps a user makes. chart switches a record fragment
 * to its day, week or month page and pulls the plotted points, and sum totals them so pages can be
 * compared.
 */
package com.dorrivex.sofo.Views.ControlCenter.Sports;

import static com.dorrivex.TestSupport.until;
import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dorrivex.Interface.Bean.AssignmentBean;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.ExerciseBikeChartModelImpl;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.Pedometer.PedometerChartModelImpl;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.ControlCenter.Sports.MotionTask.MotionTaskFragment;
import com.dorrivex.sofo.Views.ControlCenter.Sports.MotionTask.TaskAddActivity;
import com.dorrivex.sofo.Views.ControlCenter.Sports.MotionTask.TaskTipActivity;
import com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.ChartFragment;
import com.dorrivex.sofo.Views.ControlCenter.Sports.SportsRecord.ExerciseBike.AssignmentActivity;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.sofo.Views.PersonalCenter.PersonalCenterActivity;
import com.dorrivex.TestSupport;
import com.dorrivex.stub.Member;
import com.dorrivex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/** Sports from the personal centre: the record charts, the bike assignment, motion tasks and reminders. */
@RunWith(RobolectricTestRunner.class)
public class SportsTest {
    /**
     * Stub server record for the logged-in member; tests change its bike days to seed what screens
     * load and read its tasks and reminder flags to see what the screens sent.
     */
    private Member member;

    private SportsActivity open() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.mPersonalCenterLayout).performClick();
        // The personal centre is started for a result, so its intent is taken from the for-result
        // queue and started by hand.
        Intent personal = shadowOf(main).getNextStartedActivityForResult().intent;
        PersonalCenterActivity centre = start(PersonalCenterActivity.class, personal);
        centre.findViewById(R.id.mSportsButton).performClick();
        return follow(centre, SportsActivity.class);
    }

    private static void tab(SportsActivity sports, int id) {
        sports.findViewById(id).performClick();
        idle();
    }

    /** The points (calories) of the chart page (0 day, 1 week, 2 month) of the tab's record fragment. */
    private static List<PointValue> chart(SportsActivity sports, int record, int page) {
        // Fragments are indexed by tab as the tests use them: 0 steps, 1 bike, 2 summary, 3 motion
        // tasks.
        Fragment f = sports.getSupportFragmentManager().getFragments().get(record);
        f.getView().findViewById(new int[]{R.id.mDayImageView, R.id.mWeekImageView, R.id.mMonthImageView}[page]).performClick();
        // Half a second of main-looper time lets the page switch settle before the pager's
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // A FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, which is
        // how the ChartFragment of that page is found.
        ChartFragment chart = (ChartFragment) f.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mContentViewPager + ":" + page);
        return ((LineChartView) chart.getView().findViewById(R.id.mLineChartView)).getLineChartData().getLines().get(0).getValues();
    }

    private static float sum(List<PointValue> points) {
        float sum = 0;
        for (PointValue p : points) sum += p.getY();
        return sum;
    }

    @Test
    public void theChartsShowStepsBikeAndTheirSumByDayWeekAndMonth() {
        member = login();
        // Each model gets a zero update and then one with a value; the sums below show the second
        // argument, 40 for steps and 60 for the bike, is what the charts plot.
        PedometerChartModelImpl.getIntance().update(0, 0);
        PedometerChartModelImpl.getIntance().update(1000, 40);
        ExerciseBikeChartModelImpl.getIntance().update(0, 0);
        ExerciseBikeChartModelImpl.getIntance().update(2000, 60);
        SportsActivity sports = open();
        assertTrue(texts(sports).contains("计步"));
        List<PointValue> day = chart(sports, 0, 0);
        // The day page has 12 points and the week page 7; the day and month pages both sum to the
        // 40 recorded.
        assertEquals(12, day.size());
        assertEquals(40, sum(day), 0.01);
        assertEquals(7, chart(sports, 0, 1).size());
        assertEquals(40, sum(chart(sports, 0, 2)), 0.01);
        tab(sports, R.id.mExerciseBikeRadioButton);
        assertEquals(60, sum(chart(sports, 1, 0)), 0.01);
        ChartFragment bike = (ChartFragment) sports.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mContentViewPager + ":0");
        // Worked: 2000 / 12 ≈ 166.7 m, times 1.5 = 250 m, shown as 0.25 km in the axis name.
        assertEquals("2000 m over 12 slots, times 1.5", "平均里程：0.25 公里", ((LineChartView) bike.getView().findViewById(R.id.mLineChartView)).getLineChartData().getAxisXBottom().getName());
        tab(sports, R.id.mSportsSummaryRadioButton);
        List<PointValue> both = chart(sports, 2, 0);
        // The summary adds both records: 40 + 60 = 100.
        assertEquals(100, sum(both), 0.01);
        // a tapped point shows its values
        int slot = 0;
        while (both.get(slot).getY() == 0) slot++;
        ChartFragment summary = (ChartFragment) sports.getSupportFragmentManager().getFragments().get(2).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mContentViewPager + ":0");
        summary.onValueSelected(0, slot, both.get(slot));
        assertTrue(new String(both.get(slot).getLabelAsChars()).endsWith("100.0千卡"));
    }

    @Test
    public void theBikeAssignmentShowsTodayTomorrowAndTheRule() {
        member = login();
        SportsActivity sports = open();
        // The day is put on the stub before the assignment screen opens, so that screen loads it.
        member.bikeDays.put(LocalDate.now().toString(), new TreeMap<>(java.util.Collections.singletonMap("3", new float[]{3000, 90})));
        tab(sports, R.id.mExerciseBikeRadioButton);
        sports.findViewById(R.id.title_image_menu2).performClick();
        AssignmentActivity assignment = follow(sports, AssignmentActivity.class);
        until(() -> texts(assignment).contains("已完成 3000 / 150000"));
        String shown = texts(assignment);
        // Worked: 3000 / 150000 = 2%, today 3000 / 5000 = 60%, tomorrow 0 / 7000 = 0%.
        assertTrue(shown, shown.contains("|2%|") && shown.contains("今天|3000|5000|60%|") && shown.contains("明天|0|7000|0%|"));
        assignment.findViewById(R.id.title_text_menu).performClick();
        // The title menu shows the rule that mileage left unfinished on a day counts toward the
        // next day's target.
        assertTrue(texts(dialog(assignment, PromptDialogFragment.class)).contains("当日未完成的里程计入次日目标"));
    }

    @Test
    public void aBikeAssignmentWithNoTargetsYetShowsNoProgress() {
        login();
        // Reads the stub server's private API map by reflection, so the bikeAward answer can be
        // swapped for one built from the real answer with all three targets set to 0.
        Map<String, StubServer.Api> apis = ReflectionHelpers.getField(TestSupport.server(), "apis");
        StubServer.Api real = apis.get("bikeAward");
        apis.put("bikeAward", p -> {
            AssignmentBean none = (AssignmentBean) real.call(p);
            none.total = none.today.obj = none.tomorrow.obj = 0;
            return none;
        });
        try {
            AssignmentActivity assignment = start(AssignmentActivity.class);
            // With zero targets the screen still shows 0 / 0, and each percentage reads 0%.
            until(() -> texts(assignment).contains("已完成 0 / 0"));
            String shown = texts(assignment);
            assertTrue(shown, shown.contains("|0%|") && shown.contains("今天|0|0|0%|") && shown.contains("明天|0|0|0%|"));
        } finally {
            // Restoring in finally gives later calls the real answer even when an assertion fails.
            apis.put("bikeAward", real);
        }
    }

    @Test
    public void aFailingReminderReadIsTriedOnceMore() {
        login();
        // While getRemindStatus fails, the reminder screen's read and its one retry each toast.
        // Settling afterwards gives any third attempt time to appear, and the count must stay 2.
        TestSupport.outage("getRemindStatus", () -> {
            start(TaskTipActivity.class);
            until(() -> ShadowToast.shownToastCount() >= 2);
            TestSupport.settle();
        });
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void motionTasksAreAddedListedAndDeletedAndRemindersSwitched() {
        member = login();
        SportsActivity sports = open();
        tab(sports, R.id.mMotionTaskRadioButton);
        // Index 3 holds the motion task fragment once its tab is chosen.
        MotionTaskFragment tasks = (MotionTaskFragment) sports.getSupportFragmentManager().getFragments().get(3);
        ListView list = tasks.getView().findViewById(R.id.mListView);
        tasks.getView().findViewById(R.id.mTaskAddButton).performClick();
        Intent addIntent = shadowOf(sports).getNextStartedActivityForResult().intent;
        TaskAddActivity add = start(TaskAddActivity.class, addIntent);
        ListView offered = add.findViewById(R.id.mListView);
        until(() -> offered.getAdapter().getCount() == 2);
        // Pressing add with no task chosen only toasts a request to choose one.
        add.findViewById(R.id.title_text_menu).performClick();
        assertEquals("请选择任务", toast());
        // Choosing the second offered task and adding stores one task on the stub.
        offered.performItemClick(null, 1, 1);
        add.findViewById(R.id.title_text_menu).performClick();
        until(() -> member.tasks.size() == 1 && "添加任务成功".equals(toast()));
        // Switching to the bike list and choosing its first entry adds a second task and ends the
        // screen with RESULT_OK.
        add.findViewById(R.id.mExerciseBikeButton).performClick();
        offered.performItemClick(null, 0, 0);
        add.findViewById(R.id.title_text_menu).performClick();
        until(() -> member.tasks.size() == 2 && shadowOf(add).getResultCode() == Activity.RESULT_OK);
        // The result is delivered by hand, and the fragment then reloads its list to two rows.
        shadowOf(sports).receiveResult(addIntent, Activity.RESULT_OK, null);
        until(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(list.getChildAt(0)).contains("0/10000"));
        // A long press asks to delete; confirming removes that task on the stub, leaving the one
        // of type 2.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        dialog(sports, PromptDialogFragment.class).getView().findViewById(R.id.mOKTextView).performClick();
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, member.tasks.size());
        assertEquals(2, member.tasks.get(0).type);

        tasks.getView().findViewById(R.id.mTaskTipButton).performClick();
        TaskTipActivity tip = start(TaskTipActivity.class, shadowOf(sports).getNextStartedActivityForResult().intent);
        CheckBox step = tip.findViewById(R.id.mStepCheckBox);
        CheckBox bike = tip.findViewById(R.id.mExerciseBicycleCheckBox);
        // settle before the toggles lets pending reminder calls finish, so each click acts on the
        // loaded state.
        com.dorrivex.TestSupport.settle();
        // Step on, bike on, then step off; each change reaches the stub's flags, and the boxes end
        // with only bike checked.
        step.performClick();
        until(() -> member.stepRemind == 1);
        bike.performClick();
        until(() -> member.bikeRemind == 1);
        com.dorrivex.TestSupport.settle();
        step.performClick();
        until(() -> member.stepRemind == 0);
        com.dorrivex.TestSupport.settle();
        assertTrue(bike.isChecked() && !step.isChecked());
    }
}
