package com.dorrivex.Interface.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorrivex.Interface.Bean.CouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** A list adapter tells its screen whether it holds data, which shows or hides the no-data view. */
@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {
    @Test
    public void eachChangeReportsWhetherTheListIsEmpty() {
        CouponAdapter adapter = new CouponAdapter(RuntimeEnvironment.getApplication());
        StringBuilder reports = new StringBuilder();
        adapter.setDataChangeListener(isEmpty -> reports.append(isEmpty ? 'E' : 'D'));
        CouponBean a = new CouponBean(), b = new CouponBean();
        adapter.setData(new ArrayList<>(Arrays.asList(a)));
        adapter.addData(new ArrayList<>(Arrays.asList(b)));
        adapter.deleteDate(a);
        adapter.deleteDate(b);
        adapter.setData((ArrayList<CouponBean>) null);
        assertEquals("DDDEE", reports.toString());
        assertNull(adapter.getItem(0));
    }
}
