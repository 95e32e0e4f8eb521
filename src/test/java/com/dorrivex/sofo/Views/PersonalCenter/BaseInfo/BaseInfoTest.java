/*
 * Checks the profile screen against the stub member. Edits made through its dialogs are saved on
 * the stub, copied into AccountBean and shown again on a fresh screen. A new avatar from the
 * camera or the album is uploaded and then shown on three screens. Changing the phone, binding a
 * serial key and binding an email each need the right code or a known key. For the camera path,
 * MediaStandIn answers the media store's call, and answer writes a real 8x8 image where the screen
 * expects it and returns the result the device would.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Widget.CircleImageView;
import com.dorrivex.Interface.Widget.DialogFragment.SelectBirthDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectCityDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectProfessionDialogFragment;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.MainActivity;
import com.dorrivex.sofo.Views.PersonalCenter.PersonalCenterActivity;
import com.dorrivex.stub.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The profile: its fields and saving them, the avatar, the phone number and the bindings. */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoTest {
    /**
     * Each call opens a new profile screen, so reading it shows what was saved rather than what
     * was typed.
     */
    private static BaseInfoActivity profile() {
        BaseInfoActivity a = start(BaseInfoActivity.class);
        done(a);
        return a;
    }

    @Test
    public void editedFieldsAreSavedAndShownAgain() {
        String phone = phone();
        TestSupport.loginAs(phone);
        BaseInfoActivity a = profile();
        assertEquals(phone, text(a, R.id.tv_phonenum));
        click(a, R.id.tv_nickname);
        // The nickname is edited in a plain dialog, not in a dialog fragment, so it is reached as
        // the latest dialog.
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((TextView) nickname.findViewById(R.id.edt_nickname)).setText("跑者");
        nickname.findViewById(R.id.tv_ok).performClick();
        click(a, R.id.tv_sex);
        // Item 1 of the sex list is saved as sex 2 and shown as 女, as the later checks show.
        pick(a, 1);
        click(a, R.id.tv_job);
        done(a);
        clickIn(dialog(a, SelectProfessionDialogFragment.class), R.id.mConfirmImageView);
        click(a, R.id.tv_birthday);
        clickIn(dialog(a, SelectBirthDialogFragment.class), R.id.mConfirmImageView);
        click(a, R.id.tv_location);
        clickIn(dialog(a, SelectCityDialogFragment.class), R.id.mConfirmImageView);
        // The menu saves every field at once; the stub then holds codes (profession 11, region
        // 330102) while the screen shows their names.
        menu(a);
        done(a);
        Member m = member();
        assertEquals("跑者", m.nickname);
        assertEquals(2, m.sex);
        assertEquals("11", m.profession);
        assertEquals("2000-1-1", m.birth);
        assertEquals("330102", m.region);
        // The saved nickname is also copied into the shared AccountBean instance.
        assertEquals("跑者", AccountBean.getInstance().nickname);

        BaseInfoActivity again = profile();
        String[] shown = {text(again, R.id.tv_nickname), text(again, R.id.tv_sex), text(again, R.id.tv_job),
                text(again, R.id.tv_birthday), text(again, R.id.tv_location)};
        org.junit.Assert.assertArrayEquals(new String[]{"跑者", "女", "软件工程师", "2000-1-1", "浙江省 杭州市 上城区"}, shown);
    }

    /** The device's media store, as far as a camera request reaches it: it registers the file to shoot into. */
    public static class MediaStandIn extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        // nothing else of the media store is asked for
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Answers the camera or album request the screen made with a picture, as the device would. */
    private static void answer(Activity a, boolean ok) throws Exception {
        // Reads the request the screen started without consuming it.
        Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        File picture = new File(a.getCacheDir(), "picked.jpg");
        // A camera request names its output file in EXTRA_OUTPUT and gets no data back, so the
        // image goes there; an album request gets a cache-dir picture returned as the result's
        // data URI.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()))
            picture = new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The picture is written even for a cancelled result, so the screen has to ignore it on
        // cancel.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(a).receiveResult(request, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                ok && !MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) ? new Intent().setData(Uri.fromFile(picture)) : null);
        idle();
    }

    @Test
    public void avatarFromCameraOrAlbumIsUploadedAndShownEverywhere() throws Exception {
        // The camera path needs mounted external storage and a provider registered under the media
        // store's authority.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        login();
        BaseInfoActivity a = profile();
        click(a, R.id.img_icon);
        // Item 0 of the picker takes the camera path, and item 1 later takes the album.
        pick(a, 0);
        answer(a, true);
        done(a);
        assertEquals(a.getString(R.string.doneSuccess), toast());
        String camera = member().header_img;
        assertEquals(camera, ((NetworkImageView) a.findViewById(R.id.img_icon)).getImageURL());
        assertEquals(camera, AccountBean.getInstance().header_img);

        click(a, R.id.img_icon);
        pick(a, 0);
        answer(a, false);
        done(a);
        assertEquals("a cancelled shot uploads nothing", camera, member().header_img);

        click(a, R.id.img_icon);
        pick(a, 1);
        answer(a, true);
        done(a);
        String album = member().header_img;
        // The album upload yields a new URL, which the personal center and the main screen then
        // show.
        assertNotEquals(camera, album);
        assertEquals(album, ((NetworkImageView) start(PersonalCenterActivity.class).findViewById(R.id.mAvatarImageView)).getImageURL());
        assertEquals(album, ((CircleImageView) start(MainActivity.class).findViewById(R.id.mAvatarImageView)).getImageURL());
    }

    @Test
    public void phoneChangesOnlyWithTheCodeTyped() {
        login();
        BaseInfoActivity profile = profile();
        click(profile, R.id.tv_phonenum);
        AlterPhoneNumActivity a = follow(profile, AlterPhoneNumActivity.class);
        assertEquals(member().phone, text(a, R.id.edt_phonenum));
        click(a, R.id.tv_alterphonenum);
        String phone = phone();
        type(a, R.id.edt_phonenum, phone);
        click(a, R.id.mGetVerificodeTextView);
        done(a);
        // The field verify stays null after a code is requested, so the code is read from the stub
        // instead.
        assertNull("the code goes to the phone, not to the app", ReflectionHelpers.getField(a, "verify"));
        String code = member().codes.get("phone:" + phone);
        // Types any code but the issued one: 111111 if the issued code is 000000, otherwise
        // 000000.
        type(a, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_bind);
        done(a);
        assertEquals("验证码错误", toast());
        type(a, R.id.edt_code, code);
        click(a, R.id.btn_bind);
        done(a);
        assertEquals(a.getString(R.string.alterSuccess), toast());
        assertTrue(a.isFinishing());
        assertEquals(phone, member().phone);
    }

    @Test
    public void serialKeyBindsOnceAndOnlyAKnownOne() {
        login();
        BindActivity a = start(BindActivity.class, new Intent().putExtra("isEmail", false));
        click(a, R.id.btn_ok);
        assertEquals(a.getString(R.string.hint_serial), toast());
        // An unknown key is refused by the server; a known key binds, shows on the profile, and is
        // then refused for a second member.
        type(a, R.id.edt_serial, "SOFO-0000-0000");
        click(a, R.id.btn_ok);
        done(a);
        assertEquals("序列号无效", toast());
        type(a, R.id.edt_serial, "SOFO-E5F6-G7H8");
        click(a, R.id.btn_ok);
        done(a);
        assertEquals(a.getString(R.string.bindSuccess), toast());
        assertEquals("SOFO-E5F6-G7H8", text(profile(), R.id.tv_bind_cdkey));

        // Logging in again switches to a new member, who cannot bind the same key.
        login();
        BindActivity other = start(BindActivity.class, new Intent().putExtra("isEmail", false));
        type(other, R.id.edt_serial, "SOFO-E5F6-G7H8");
        click(other, R.id.btn_ok);
        done(other);
        assertEquals("序列号已被绑定", toast());
    }

    @Test
    public void emailBindsWithItsCode() {
        login();
        BindActivity a = start(BindActivity.class, new Intent().putExtra("isEmail", true));
        // Asking for a code with no email is refused in the app, and so is binding with no code
        // typed.
        click(a, R.id.mGetVerificodeTextView);
        assertEquals(a.getString(R.string.hint_email), toast());
        type(a, R.id.edt_email, "me@example.com");
        click(a, R.id.mGetVerificodeTextView);
        done(a);
        click(a, R.id.btn_ok);
        assertEquals(a.getString(R.string.inputcode), toast());
        // The stub issues the code under "email:" followed by the address.
        type(a, R.id.edt_code, member().codes.get("email:me@example.com"));
        click(a, R.id.btn_ok);
        done(a);
        assertEquals(a.getString(R.string.bindSuccess), toast());
        assertEquals("me@example.com", member().email);
    }
}
