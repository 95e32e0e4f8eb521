package com.dorrivex.Interface.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Bean.TopBean;
import com.dorrivex.Interface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list adapter tells its screen whether it holds data, which shows or hides the no-data view, and
 * binds a recycled row afresh.
 */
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

    @Test
    public void aRecycledRankingRowBelowTheTopThreeHasNoBadge() {
        TopListAdapter adapter = new TopListAdapter(RuntimeEnvironment.getApplication(), 1);
        adapter.setData(new ArrayList<>(Arrays.asList(new TopBean(), new TopBean(), new TopBean(), new TopBean())));
        View row = adapter.getView(0, null, null);
        adapter.getView(3, row, null);
        assertNull(((ImageView) row.findViewById(R.id.img_top)).getDrawable());
    }
}
