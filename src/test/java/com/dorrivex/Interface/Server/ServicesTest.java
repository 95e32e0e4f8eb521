/*
 * Checks StepService and DataUpdateServer for a logged-in member. Accelerometer readings from
 * AccelerometerStandIn become mileage in the pedometer table. The day's data from the server fills
 * the table and goes back every three hours and when the service stops. A second start does not
 * double the uploads, and a new table instance adds to what is already stored.
 * PedometerChartModelImpl.getIntance supplies the table; the tests move time with the main
 * looper's idleFor and wait with until.
 */
package com.dorrivex.Interface.Server;

import static com.dorrivex.TestSupport.until;
import static com.dorrivex.sofo.Views.UiSupport.login;
import static com.dorrivex.sofo.Views.UiSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorrivex.Interface.Bean.ChartBean;
import com.dorrivex.Interface.Helper.ChartSQLiteOpenHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.Pedometer.PedometerChartModelImpl;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.stub.Member;
import com.dorrivex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Step counting from the accelerometer and the sync of the sports data with the server. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Sums the mileage of every slot from getDayPointValues, so a change in any slot of the day
     * shows up.
     */
    private static float mileage(ChartSQLiteOpenHelper table) {
        float sum = 0;
        for (ChartBean b : table.getDayPointValues()) sum += b.mileage;
        return sum;
    }

    @Test
    public void stepsFromTheAccelerometerAreCountedIntoThePedometerTable() {
        login();
        // The sensor is added before the service starts, so it exists when the service registers a
        // listener.
        AccelerometerStandIn accelerometer = new AccelerometerStandIn();
        MainActivity main = start(MainActivity.class);
        // MainActivity only asks for StepService. Robolectric records the intent without running
        // the service, so the test builds the service from that intent.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(StepService.class.getName(), service.getComponent().getClassName());
        ServiceController<StepService> steps = Robolectric.buildService(StepService.class, service).create().startCommand(0, 1);
        // Waits until a sensor listener is registered; readings sent earlier would reach no one.
        until(accelerometer::listened);
        accelerometer.walk(1); // the slot's first reading is its starting point
        float before = mileage(PedometerChartModelImpl.getIntance());
        accelerometer.walk(10);
        // Ten steps add about 6.67, roughly 0.667 a step, measured from the mileage after the
        // first step.
        assertEquals(6.67, mileage(PedometerChartModelImpl.getIntance()) - before, 0.01);
        // Destroying the service must unregister its listener.
        steps.destroy();
        until(() -> !accelerometer.listened());
    }

    @Test
    public void theDayIsLoadedThenUploadedEveryThreeHoursAndOnStop() {
        Member member = login();
        String today = LocalDate.now().toString();
        // The server holds 500 and 20 for slot 2 of today. Once the service has loaded the day,
        // the table must show 500 at index 2.
        member.stepDays.put(today, new TreeMap<>(Collections.singletonMap("2", new float[]{500, 20})));
        ServiceController<DataUpdateServer> sync = Robolectric.buildService(DataUpdateServer.class).create().startCommand(0, 1);
        ChartSQLiteOpenHelper steps = PedometerChartModelImpl.getIntance();
        until(() -> steps.getDayPointValues()[2].mileage == 500);
        // This is the same map the server writes uploads into. It is emptied so that each later
        // entry is a fresh upload.
        Map<String, float[]> uploaded = member.stepDays.get(today);
        uploaded.clear();
        for (int i = 1; i <= 2; i++) {
            // Each three hours of looper time must bring one upload of slot 2. Checking it twice
            // shows the upload repeats.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
            until(() -> uploaded.containsKey("2"));
            assertEquals(500, uploaded.get("2")[0], 0.01);
            uploaded.clear();
        }
        // Stopping the service uploads once more.
        sync.destroy();
        until(() -> uploaded.containsKey("2"));
        uploaded.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3)); // stopped: no more uploads
        // settle keeps idling for a while, so a late upload would still be caught.
        TestSupport.settle();
        assertTrue(uploaded.isEmpty());
    }

    @Test
    public void aSecondStartKeepsOneUploadEveryThreeHours() throws Exception {
        login();
        // Reaches into the server's handler map to wrap saveSprorts in a counter that still calls
        // the real handler.
        Map<String, StubServer.Api> apis = ReflectionHelpers.getField(TestSupport.server(), "apis");
        StubServer.Api real = apis.get("saveSprorts");
        AtomicInteger uploads = new AtomicInteger();
        apis.put("saveSprorts", p -> {
            uploads.incrementAndGet();
            return real.call(p);
        });
        try {
            // startCommand runs twice on one service, as on two launches. The three-hour idle must
            // then give one upload, not two.
            Robolectric.buildService(DataUpdateServer.class).create().startCommand(0, 1).startCommand(0, 2); // started on two launches
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
            until(() -> uploads.get() > 0);
            TestSupport.settle();
            assertEquals(1, uploads.get());
        } finally {
            // The real handler is put back even when an assert fails, so later tests get it
            // unchanged.
            apis.put("saveSprorts", real);
        }
    }

    @Test
    public void aRestartWithinTheSlotAddsToItsStoredTotal() {
        login();
        // Readings of 0 and then 100 leave 100 in the slot.
        PedometerChartModelImpl.getIntance().update(0, 0);
        PedometerChartModelImpl.getIntance().update(100, 4);
        // Clearing the static singleton field makes getIntance build a new instance, as after the
        // app restarts.
        ReflectionHelpers.setStaticField(PedometerChartModelImpl.class, "pedometerChartModelImpl", null); // the app starts again
        PedometerChartModelImpl.getIntance().update(50, 2);
        // The new instance's 50 is added to the stored 100, giving 150.
        assertEquals(150, mileage(PedometerChartModelImpl.getIntance()), 0.01);
    }
}
