/*
 * Exercises the receiving-address screens against the current member's stored address list. The
 * add form refuses incomplete input one field at a time, then saves an address that becomes the
 * default. The list screen opens the editor, moves the default and deletes rows. The helpers read
 * the stored addresses from member() and build list rows through the adapter, so each check covers
 * both the stub store and what the screen shows.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.Address;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Widget.DialogFragment.SelectCityDialogFragment;
import com.dorrivex.sofo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Receiving addresses: the checks of the form, add, edit, default and delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * The current member's stored addresses, in the order they were saved.
     */
    private static List<AddressBean> saved() {
        return member().addresses;
    }

    /**
     * Builds the row fresh from the adapter on each call, so it reflects the latest data rather
     * than a view held from earlier.
     */
    private static View row(AddressListActivity a, int position, int id) {
        ListView list = a.findViewById(R.id.mListView);
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /**
     * Fills every required field, takes the city dialog's preselected choice and saves from the
     * menu; the form must close once saved.
     */
    private static void add(String name, String street) {
        AddAddressActivity a = start(AddAddressActivity.class);
        type(a, R.id.mConsigneeEditText, name);
        type(a, R.id.mPhoneEditText, "13812345678");
        click(a, R.id.mCityTextView);
        clickIn(dialog(a, SelectCityDialogFragment.class), R.id.mConfirmImageView);
        type(a, R.id.mAddressEditText, street);
        menu(a);
        done(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFormChecksEachFieldInTurnThenSaves() {
        login();
        AddressListActivity list = start(AddressListActivity.class);
        click(list, R.id.title_image_menu);
        AddAddressActivity a = follow(list, AddAddressActivity.class);
        // Round i types value i into field i (a field of 0 types nothing) and expects refusal i:
        // an empty form wants a consignee, a missing phone is refused, 1234 fails the phone
        // format, and a good phone moves the refusal on to the city.
        int[] fields = {0, R.id.mConsigneeEditText, R.id.mPhoneEditText, R.id.mPhoneEditText};
        String[] values = {null, "张三", "1234", "13812345678"};
        int[] refusals = {R.string.hint_consignee, R.string.hint_phone, R.string.toast_phone_format, R.string.hint_city};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != 0) type(a, fields[i], values[i]);
            menu(a);
            assertEquals(a.getString(refusals[i]), toast());
        }
        click(a, R.id.mCityTextView);
        clickIn(dialog(a, SelectCityDialogFragment.class), R.id.mConfirmImageView);
        // Confirming the dialog without scrolling takes its default entry, which also fills the
        // postal code.
        assertEquals("浙江省 杭州市 上城区", text(a, R.id.mCityTextView));
        assertEquals("310002", text(a, R.id.mPostalcodeEditText));
        menu(a);
        assertEquals(a.getString(R.string.hint_address), toast());
        type(a, R.id.mAddressEditText, "解放路1号");
        // Clearing the auto-filled postal code shows that it is checked after the street.
        type(a, R.id.mPostalcodeEditText, "");
        menu(a);
        assertEquals(a.getString(R.string.hint_postalcode), toast());
        type(a, R.id.mPostalcodeEditText, "310002");
        menu(a);
        done(a);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        AddressBean s = saved().get(0);
        // The region is stored as a code, not as the text shown, and the first address saved
        // becomes the default.
        assertEquals("330102 张三 解放路1号 310002", s.region + " " + s.name + " " + s.StreetAddress + " " + s.zipCode);
        assertTrue(s.isDefault());
    }

    @Test
    public void listEditsMakesDefaultAndDeletes() {
        login();
        add("张三", "解放路1号");
        add("李四", "延安路2号");
        AddressListActivity a = start(AddressListActivity.class);
        done(a);
        assertEquals(2, ((ListView) a.findViewById(R.id.mListView)).getAdapter().getCount());

        // The edit intent is kept so that a result can be handed back to the list later.
        row(a, 1, R.id.mEditTextView).performClick();
        Intent edit = shadowOf(a).peekNextStartedActivityForResult().intent;
        AddressEditActivity e = follow(a, AddressEditActivity.class);
        assertEquals("李四", text(e, R.id.mConsigneeEditText));
        type(e, R.id.mAddressEditText, "延安路3号");
        menu(e);
        done(e);
        assertEquals("saved without picking the city again", e.getString(R.string.toast_update_address_success), toast());
        // The change lands on the entry at index 1, the one whose row was tapped.
        assertEquals("延安路3号", saved().get(1).StreetAddress);
        assertEquals("330102", saved().get(1).region);
        // Hands the editor's OK result back to the list, as returning from the editor would.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, null);
        done(a);

        // Making the second address the default clears the flag on the first, so only one is
        // default.
        row(a, 1, R.id.mDefaultTextView).performClick();
        done(a);
        assertFalse(saved().get(0).isDefault());
        assertTrue(saved().get(1).isDefault());
        assertTrue(row(a, 1, R.id.mDefaultTextView).isSelected());

        // Deleting needs a confirmation; afterwards both the store and the list hold only the
        // other address.
        row(a, 0, R.id.mDeleteTextView).performClick();
        confirm(a);
        done(a);
        assertEquals(1, saved().size());
        assertEquals("李四", saved().get(0).name);
        assertEquals(1, ((ListView) a.findViewById(R.id.mListView)).getAdapter().getCount());
    }
}
