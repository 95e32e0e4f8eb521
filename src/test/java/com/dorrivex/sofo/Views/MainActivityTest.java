/*
 * Checks the home screen: the avatar taken from the account, the tiles that open the other
 * screens, and the back key that asks before closing and stopping services. It also covers the
 * log-out round trip through the personal centre back to login. Each test logs in through the
 * shared helpers, starts MainActivity and reads started intents and stopped services from
 * Robolectric's shadows.
 */
package com.dorrivex.sofo.Views;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Server.DataUpdateServer;
import com.dorrivex.Interface.Server.StepService;
import com.dorrivex.Interface.Widget.CircleImageView;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.BrandInformation.BrandInformationActivity;
import com.dorrivex.sofo.Views.ControlCenter.ControlCenterDialogFragment;
import com.dorrivex.sofo.Views.Market.MarketActivity;
import com.dorrivex.sofo.Views.PersonalCenter.PersonalCenterActivity;
import com.dorrivex.sofo.Views.QRCode.ScanActivity;
import com.dorrivex.sofo.Views.Startup.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

/** The home screen: avatar, tiles, exit, and the log-out that comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeShowsTheAvatarAndItsTilesOpenTheirScreens() {
        login();
        MainActivity a = start(MainActivity.class);
        CircleImageView avatar = a.findViewById(R.id.mAvatarImageView);
        assertNull("no avatar yet: the default picture stays", avatar.getImageURL());
        click(a, R.id.mPersonalCenterLayout);
        // The personal centre is started for a result under MainActivity.REQUEST_CODE.
        assertEquals(MainActivity.REQUEST_CODE, shadowOf(a).getNextStartedActivityForResult().requestCode);
        int[] tiles = {R.id.mMarketLayout, R.id.mInformationLayout, R.id.mScanLayout};
        Class<?>[] screens = {MarketActivity.class, BrandInformationActivity.class, ScanActivity.class};
        // Tiles and screens pair by index: each tap must start the screen at the same position.
        for (int i = 0; i < tiles.length; i++) {
            click(a, tiles[i]);
            started(a, screens[i]);
        }
        click(a, R.id.mControlLayout);
        dialog(a, ControlCenterDialogFragment.class);

        // Setting the account's image URL and then starting a new home screen shows that the URL
        // is read when the screen is built.
        AccountBean.getInstance().header_img = "http://127.0.0.1:8090/files/avatar.png";
        MainActivity withAvatar = start(MainActivity.class);
        assertEquals(AccountBean.getInstance().header_img, ((CircleImageView) withAvatar.findViewById(R.id.mAvatarImageView)).getImageURL());
    }

    @Test
    public void backAsksThenStopsTheServicesAndCloses() {
        login();
        MainActivity a = start(MainActivity.class);
        // Back is consumed and only asks; the screen finishes only after the confirm.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
        confirm(a);
        assertTrue(a.isFinishing());
        // Closing stops the step service first and then the data update service.
        assertEquals(StepService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(DataUpdateServer.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void logoutReturnsToLoginClearsTheAliasAndEndsAutoLogin() {
        String phone = phone();
        AccountBean member = TestSupport.loginAs(phone);
        // The remembered password is turned on, so the final check shows that logout, not this
        // setting, decides whether login happens automatically.
        com.dorrivex.Interface.Helper.ContextHelper.getSharedPreferences().edit().putString("rememberPassword", "true").commit();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Setup registers the member id as the push alias.
        assertEquals(member.memberId, JPushInterface.alias);
        click(home.get(), R.id.mPersonalCenterLayout);
        PersonalCenterActivity center = follow(home.get(), PersonalCenterActivity.class);
        menu(center);
        confirm(center);
        assertTrue(center.isFinishing());
        // Log-out finishes the personal centre and restarts home with reLogin set.
        Intent back = started(center, MainActivity.class);
        assertTrue(back.getBooleanExtra("reLogin", false));

        // Delivering that intent to the existing home screen sends it on to login, finishes it and
        // clears the alias.
        home.newIntent(back);
        idle();
        started(home.get(), LoginActivity.class);
        assertTrue(home.get().isFinishing());
        assertNull(JPushInterface.alias);

        // With the account singleton cleared, the login screen relies only on what logout left
        // stored: it stays open and prefills the phone.
        AccountBean.setInstance(null);
        LoginActivity login = start(LoginActivity.class);
        assertFalse("no auto-login after logout", login.isFinishing());
        assertEquals(phone, text(login, R.id.mPhoneEditText));
    }
}
