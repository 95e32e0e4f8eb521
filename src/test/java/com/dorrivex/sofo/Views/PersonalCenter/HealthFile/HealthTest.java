/*
 * Seeds daily distances into the stub member, then checks the health file's day and month totals,
 * the body-data edit, and the PK screen's share of members beaten. Distances are stored in metres
 * and shown converted, so 667 m walked reads as 1000.0 steps and 5000 m ridden as 20.0 minutes.
 */
package com.dorrivex.sofo.Views.PersonalCenter.HealthFile;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.PersonalCenter.HealthPK.HealthPKActivity;
import com.dorrivex.stub.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.TreeMap;

import lecho.lib.hellocharts.view.PieChartView;

/** The health file (body data, day and month records) and the PK against the other members. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {
    /** Puts the mileage the app would have uploaded for a day (steps of 0.667 m, bike at 250 m a minute). */
    private static void upload(Member m, LocalDate day, float walked, float ridden) {
        // Each day holds one entry under key "0", so a second upload for the same day replaces the
        // first.
        m.stepDays.computeIfAbsent(day.toString(), k -> new TreeMap<>()).put("0", new float[]{walked, 40});
        m.bikeDays.computeIfAbsent(day.toString(), k -> new TreeMap<>()).put("0", new float[]{ridden, 90});
    }

    @Test
    public void bodyDataIsSavedAndDayAndMonthRecordsShown() {
        Member m = login();
        LocalDate today = LocalDate.now();
        upload(m, today, 667, 5000);
        // On the first of the month both uploads hit the same day and the second overwrites the
        // first, so the month equals the day (1000.0 steps, 20.0 minutes); on any other day the
        // month sums 2001 m and 10000 m, giving 3000.0 steps and 40.0 minutes.
        upload(m, today.withDayOfMonth(1), today.getDayOfMonth() == 1 ? 667 : 1334, 5000);
        // Height and weight arrive as extras and are pushed to the stub, which the wait on
        // m.height confirms.
        HealthFileActivity a = start(HealthFileActivity.class, new Intent().putExtra("height", "172").putExtra("weight", "65"));
        TestSupport.until(() -> m.height == 172f && "1000.0步".equals(text(a, R.id.tv_run)));
        assertEquals("172cm 65kg", text(a, R.id.title_text_menu));
        assertEquals("20.0分钟", text(a, R.id.tv_bike));
        click(a, R.id.tv_month_task);
        String month = today.getDayOfMonth() == 1 ? "1000.0步" : "3000.0步";
        TestSupport.until(() -> month.equals(text(a, R.id.tv_run)));
        assertEquals(today.getDayOfMonth() == 1 ? "20.0分钟" : "40.0分钟", text(a, R.id.tv_bike));
        click(a, R.id.img_pk_bike);
        Intent pk = started(a, HealthPKActivity.class);
        // With the month tab chosen, the bike PK button opens the PK screen with type 2 and
        // timeType 2.
        assertEquals(2, pk.getIntExtra("type", 0));
        assertEquals(2, pk.getIntExtra("timeType", 0));

        menu(a);
        // New body data is saved to the stub and shown at once; a fresh screen without extras
        // shows the stored values with decimals.
        bodyInfo(a, 180, 70);
        TestSupport.until(() -> m.weight == 70f && "180cm 70kg".equals(text(a, R.id.title_text_menu)));
        assertEquals("180.0cm 70.0kg", text(start(HealthFileActivity.class), R.id.title_text_menu));
    }

    @Test
    public void pkShowsTheShareOfOtherMembersBeaten() {
        login();
        // The second login is the current member and gets 667000 m, which reads as 1000000 steps,
        // against the first member's nothing, so the walking PK beats 100% and the bike PK, with
        // no distance, beats 0%.
        upload(login(), LocalDate.now(), 667000, 0);
        HealthPKActivity run = start(HealthPKActivity.class, new Intent().putExtra("type", 1).putExtra("timeType", 1));
        done(run);
        assertEquals("步行PK超过了100%", text(run, R.id.tv_percent));
        assertEquals("1000000步", text(run, R.id.mProgressTextView));
        assertEquals(1f, ((PieChartView) run.findViewById(R.id.mPieChartView)).getPieChartData().getValues().get(0).getValue(), 0);

        HealthPKActivity bike = start(HealthPKActivity.class, new Intent().putExtra("type", 2).putExtra("timeType", 2));
        done(bike);
        assertEquals("健身车PK超过了0%", text(bike, R.id.tv_percent));
        assertEquals("0分钟", text(bike, R.id.mProgressTextView));
    }
}
