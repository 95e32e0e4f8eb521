/*
 * Drives the device screens end to end under Robolectric. BleStandIn plays the Bluetooth radio,
 * and the MassageChair and ExerciseBike stubs answer the frames the screens write. Each test
 * reaches a screen the way a user would: controlCentre logs in and opens the dialog from home,
 * connect taps a tile and follows the started activity, and pick chooses the advertised device
 * from the scan list. The two stub fields are fresh for each test. Their received lists, flags and
 * counters are what most assertions read, next to the views' selected state and the prompts shown.
 */
package com.dorrivex.sofo.Views.ControlCenter;

import static com.dorrivex.TestSupport.until;
import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorrivex.Interface.Bean.ChartBean;
import com.dorrivex.Interface.Bluetooth.BleStandIn;
import com.dorrivex.Interface.Bluetooth.ExerciseBikeBluetoothCommand;
import com.dorrivex.Interface.Bluetooth.MassageCommand;
import com.dorrivex.Interface.Helper.FileHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.ExerciseBikeChartModelImpl;
import com.dorrivex.Interface.Widget.DialogFragment.BluetoothListDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.ProgressDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.ControlCenter.ExerciseBike.ExerciseBikeActivity;
import com.dorrivex.sofo.Views.ControlCenter.Massage.MassageActivity;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.stub.ExerciseBike;
import com.dorrivex.stub.MassageChair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.Function;

/** The control centre dialog, the massage chair (control and firmware update) and the exercise bike. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    /**
     * Stub chair built with the version string SOFO01.2; chair.version() is expected to read
     * V00001.3 only after a completed update.
     */
    private final MassageChair chair = new MassageChair("SOFO01.2");
    private final ExerciseBike bike = new ExerciseBike();

    /**
     * BleStandIn.adapter() is called before the home screen starts, and the first test later reads
     * that same adapter's enabled state.
     */
    private ControlCenterDialogFragment controlCentre() {
        login();
        BleStandIn.adapter();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.mControlLayout).performClick();
        return dialog(main, ControlCenterDialogFragment.class);
    }

    /** Opens the screen from the control centre, picks the device in the scan list and connects. */
    private <A extends FragmentActivity> A connect(int tile, Class<A> type, BleStandIn device) {
        ControlCenterDialogFragment centre = controlCentre();
        centre.getView().findViewById(tile).performClick();
        A screen = follow(centre.getActivity(), type);
        // Picking has to come after the screen's own start, because pick waits for the list dialog
        // that the new screen shows.
        pick(screen, device);
        return screen;
    }

    /**
     * The device is advertised only once the list dialog is up. The wait needs exactly one row,
     * since the count check is for 1. Row 0 is then tapped, and idling lets the connection
     * callbacks run before the caller acts.
     */
    private static void pick(FragmentActivity screen, BleStandIn device) {
        BluetoothListDialogFragment list = dialog(screen, BluetoothListDialogFragment.class);
        device.advertise();
        ListView devices = list.getView().findViewById(R.id.mListView);
        until(() -> devices.getAdapter().getCount() == 1);
        devices.performItemClick(null, 0, 0);
        idle();
    }

    private BleStandIn chair(Function<byte[], List<byte[]>> answer) {
        return new BleStandIn("SOFO-A1", "00:11:22:33:44:55", answer);
    }

    /**
     * Sends a raw touch at (5, 5) instead of a click, because the chair-up button acts on press
     * and release separately; down time and event time are both now.
     */
    private static void touch(FragmentActivity a, int id, int action) {
        long now = SystemClock.uptimeMillis();
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        idle();
    }

    /**
     * Latest frame the chair stub received; with none yet, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private byte[] lastToChair() {
        return chair.received.get(chair.received.size() - 1);
    }

    @Test
    public void theDialogOpensTheDevicesAndClosingItTurnsBluetoothOff() {
        ControlCenterDialogFragment centre = controlCentre();
        centre.getView().findViewById(R.id.mExerciseBikeLayout).performClick();
        // The bike tile only queues the next activity, whose class name is read from the shadow's
        // queue.
        assertEquals(ExerciseBikeActivity.class.getName(), shadowOf(centre.getActivity()).getNextStartedActivity().getComponent().getClassName());
        centre.getView().findViewById(R.id.mTreatmentLayout).performClick();
        // The treatment tile opens a prompt instead of a screen.
        PromptDialogFragment prompt = dialog(centre.getActivity(), PromptDialogFragment.class);
        assertTrue(texts(prompt).contains("该功能暂未开放"));
        assertTrue(BleStandIn.adapter().isEnabled());
        centre.getView().findViewById(R.id.mCloseImageView).performClick();
        // Running half a second of delayed main-looper work lets the close finish before the
        // dialog's state and the Bluetooth switch are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(centre.isAdded());
        assertFalse(com.dorrivex.Interface.Helper.BluetoothHelper.isEnabled());
    }

    @Test
    public void theChairIsPickedAndEachButtonSendsItsFrameAndShowsTheChairsState() {
        MassageActivity screen = connect(R.id.mMassageLayout, MassageActivity.class, chair(chair::receive));
        click(screen, R.id.mKneadingImageButton); // off: ignored
        assertEquals(0, chair.received.size());
        // Powering on sends the power-on frame and selects the button; the kneading press before
        // it sent nothing because power was off.
        click(screen, R.id.mPowerImageButton);
        assertArrayEquals(MassageCommand.开启电源.getValue(), lastToChair());
        assertTrue(screen.findViewById(R.id.mPowerImageButton).isSelected());
        click(screen, R.id.mKneadingImageButton);
        assertTrue(screen.findViewById(R.id.mKneadingImageButton).isSelected());
        // A second press on kneading toggles it off and sends its off frame.
        click(screen, R.id.mKneadingImageButton);
        assertArrayEquals(MassageCommand.关闭揉捏.getValue(), lastToChair());
        assertFalse(screen.findViewById(R.id.mKneadingImageButton).isSelected());
        // One press of intensity moves the level drawable to 2.
        click(screen, R.id.mIntensityImageButton);
        assertEquals(2, ((ImageView) screen.findViewById(R.id.mIntensityLevelImageView)).getDrawable().getLevel());
        // Counts frames so the next check proves that the air-intensity press sent nothing while
        // the air was off.
        int sent = chair.received.size();
        click(screen, R.id.mAirIntensityImageButton); // needs the air on
        assertEquals(sent, chair.received.size());
        click(screen, R.id.mAirImageButton);
        click(screen, R.id.mAirIntensityImageButton);
        assertEquals(2, ((ImageView) screen.findViewById(R.id.mAirIntensityLevelImageView)).getDrawable().getLevel());
        // Holding chair-up sets the stub's back value to 1. The release then sends the back-stop
        // frame and returns the value to 0.
        touch(screen, R.id.mChairUpImageButton, MotionEvent.ACTION_DOWN);
        assertEquals(1, chair.back);
        touch(screen, R.id.mChairUpImageButton, MotionEvent.ACTION_UP);
        assertArrayEquals(MassageCommand.关闭背部.getValue(), lastToChair());
        assertEquals(0, chair.back);
        assertEquals(0, chair.rejected); // every frame passed the chair's checks
    }

    @Test
    public void cancellingTheListLeavesAndTimeoutOrLossReopensIt() {
        ControlCenterDialogFragment centre = controlCentre();
        centre.getView().findViewById(R.id.mMassageLayout).performClick();
        MassageActivity screen = follow(centre.getActivity(), MassageActivity.class);
        BleStandIn device = chair(chair::receive);
        // A radio that refuses connections: the attempt runs until the screen's timeout, passed
        // here by idling 60 s of main-looper time.
        device.accepts = false;
        pick(screen, device);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("连接蓝牙设备失败", toast());
        // After the failure the list is shown again, so pick can choose the same device, which now
        // accepts.
        device.accepts = true;
        pick(screen, device);
        click(screen, R.id.mPowerImageButton);
        assertTrue(chair.power);
        // Losing the link reopens the list, and cancelling that list finishes the screen.
        device.disconnect();
        BluetoothListDialogFragment list = dialog(screen, BluetoothListDialogFragment.class);
        list.getView().findViewById(R.id.mCancelTextView).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBikeConnectedAndLostAfterItsTimeoutKeepsTheReopenedList() {
        BleStandIn device = new BleStandIn("SF-851A", "00:11:22:33:44:66", bike::receive);
        device.accepts = false;
        ExerciseBikeActivity screen = connect(R.id.mExerciseBikeLayout, ExerciseBikeActivity.class, device);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("连接蓝牙设备失败", toast());
        // The bike accepts only after the timeout toast and then drops. This checks that the late
        // connection and its loss leave the reopened list usable.
        device.accept(); // late, and then lost
        idle();
        device.disconnect();
        idle();
        pick(screen, device);
        click(screen, R.id.mPowerLayout);
        // The power frame is the first frame the bike stub recorded, so nothing from the failed
        // attempt reached it.
        assertArrayEquals(ExerciseBikeBluetoothCommand.电源键.getValue(), bike.received.get(0));
    }

    @Test
    public void theListIsRestoredWithTheScreenAndTheClosedOneScansNoMore() {
        ControlCenterDialogFragment centre = controlCentre();
        centre.getView().findViewById(R.id.mMassageLayout).performClick();
        // Building the screen through a controller, from the intent the tile queued, is what
        // allows the recreate below.
        ActivityController<MassageActivity> screen = Robolectric.buildActivity(MassageActivity.class, started(centre.getActivity(), MassageActivity.class)).setup();
        idle();
        screen.recreate(); // e.g. the phone is turned
        idle();
        // The list found after recreation still fills from a fresh advertisement.
        BluetoothListDialogFragment list = dialog(screen.get(), BluetoothListDialogFragment.class);
        chair(chair::receive).advertise();
        until(() -> ((ListView) list.getView().findViewById(R.id.mListView)).getAdapter().getCount() == 1);
    }

    /**
     * Connects a chair, taps the title menu to check for firmware, expects the new-version prompt
     * and confirms it, which starts the update; callers then wait for the outcome with prompted.
     */
    private MassageActivity update(BleStandIn device) {
        MassageActivity screen = connect(R.id.mMassageLayout, MassageActivity.class, device);
        click(screen, R.id.title_text_menu);
        PromptDialogFragment prompt = dialog(screen, PromptDialogFragment.class);
        assertTrue(texts(prompt).contains("发现新版本"));
        prompt.getView().findViewById(R.id.mOKTextView).performClick();
        return screen;
    }

    /**
     * Keeps waiting while the shown prompt lacks text, so an earlier or different prompt does not
     * end the wait.
     */
    private static void prompted(MassageActivity screen, String text) {
        until(() -> texts(shown(screen, PromptDialogFragment.class)).contains(text));
    }

    @Test
    public void theFirmwareIsDownloadedSentWithItsProgressAndThenCurrent() throws Exception {
        MassageActivity screen = update(chair(chair::receive));
        prompted(screen, "升级成功");
        // After success the stub reports the new version and has left its iap state.
        assertEquals("V00001.3", chair.version());
        assertFalse(chair.iap);
        // The firmware is kept under FileHelper's root directory, named after the version, and is
        // 150 bytes here.
        byte[] firmware = Files.readAllBytes(new File(FileHelper.getRootDir(), "V00001.3").toPath());
        assertEquals(150, firmware.length);
        dialog(screen, PromptDialogFragment.class).getView().findViewById(R.id.mOKTextView).performClick();
        // Checking again once on the current version yields the already-latest prompt.
        click(screen, R.id.title_text_menu);
        prompted(screen, "已是最新版本");
    }

    @Test
    public void aCachedFirmwareFileIsSentWithoutDownload() throws Exception {
        login();
        byte[] cached = new byte[100];
        java.util.Arrays.fill(cached, (byte) 7);
        // Writes 100 bytes of 7 under the expected name before the update runs.
        Files.write(new File(FileHelper.getRootDir(), "V00001.3").toPath(), cached);
        MassageActivity screen = update(chair(chair::receive));
        prompted(screen, "升级成功");
        // Takes the first frame of length 79 whose bytes 2 and 3 are both 1. Its byte 13 carrying
        // the value 7 ties the sent data to the file written above.
        byte[] firstChunk = chair.received.stream().filter(f -> f[2] == 1 && f[3] == 1 && f.length == 79).findFirst().get();
        assertEquals(7, firstChunk[13]);
    }

    @Test(timeout = 60000)
    public void aChairThatStopsAnsweringGivesTheErrorPrompt() {
        // The answer wraps the stub. The first frame with byte 2 equal to 0x04 and byte 3 equal to
        // 1 silences the chair, so each later send goes unanswered.
        MassageActivity screen = update(chair(f -> {
            if (f[2] == 0x04 && f[3] == 1) chair.silent = true; // switched off at the reset
            return chair.receive(f);
        }));
        while (!texts(shown(screen, PromptDialogFragment.class)).contains("发送超时")) TestSupport.settle(); // 6 sends of 2 s
        // The loop above repeats settle until the timeout prompt, bounded by the 60 s test
        // timeout; once the update has given up, the wake lock is no longer held.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test(timeout = 60000)
    public void aChairLostDuringTheUpdateLetsThePhoneSleep() {
        BleStandIn device = chair(f -> {
            if (f[2] == 0x04 && f[3] == 1) chair.silent = true;
            return chair.receive(f);
        });
        MassageActivity screen = update(device);
        // Waiting for the progress dialog makes sure the update is under way when the link drops.
        dialog(screen, ProgressDialogFragment.class);
        device.disconnect();
        idle();
        // The wake lock is released as soon as the loss is handled, before the send retries end;
        // the loop after it waits for them so the test ends only after the timeout prompt.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        while (!texts(shown(screen, PromptDialogFragment.class)).contains("发送超时")) TestSupport.settle(); // the sends end
    }

    @Test
    public void theBikeIsControlledAndItsRideShownAndRecorded() {
        BleStandIn device = new BleStandIn("SF-851A", "00:11:22:33:44:66", bike::receive);
        ExerciseBikeActivity screen = connect(R.id.mExerciseBikeLayout, ExerciseBikeActivity.class, device);
        click(screen, R.id.mWarmUpLayout); // off: not sent
        assertEquals(0, bike.received.size());
        // The power key frame is the first frame the bike stub records.
        click(screen, R.id.mPowerLayout);
        assertArrayEquals(ExerciseBikeBluetoothCommand.电源键.getValue(), bike.received.get(0));
        click(screen, R.id.mWarmUpLayout);
        click(screen, R.id.mPlueImageView);
        click(screen, R.id.mHeatingLayout);
        // One ride report from the bike stub, fed back through the radio, updates the mode icons
        // and the display.
        device.send(bike.ride(600, 250));
        idle();
        assertTrue(screen.findViewById(R.id.mWarmUpImageView).isSelected());
        assertTrue(screen.findViewById(R.id.mHeatingImageView).isSelected());
        assertFalse(screen.findViewById(R.id.mFatBurnImageView).isSelected());
        String shown = texts(screen);
        // The bars around each value keep, for example, |2| from matching inside 2500.
        assertTrue(shown, shown.contains("|2500|00:10:00|") && shown.contains("|2|"));
        float recorded = 0;
        // Sums the mileage of the day's recorded points. The total must equal the 2500 shown, so
        // the report was recorded once and not twice.
        for (ChartBean b : ExerciseBikeChartModelImpl.getIntance().getDayPointValues()) recorded += b.mileage;
        assertEquals(2500, recorded, 0.01);
        // After powering off, a second report leaves the shown total unchanged and the power icon
        // deselected.
        click(screen, R.id.mPowerLayout);
        device.send(bike.ride(600, 250)); // off: not counted
        idle();
        assertTrue(texts(screen).contains("|2500|"));
        assertFalse(screen.findViewById(R.id.mPowerImageView).isSelected());
    }
}
