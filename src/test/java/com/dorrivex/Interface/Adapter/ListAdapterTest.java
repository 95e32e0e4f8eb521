/*
 * Robolectric tests of the app's list adapters, each exercising one behaviour through the public
 * adapter calls. They check the empty or non-empty report after every data change, and that a
 * recycled ranking row has its badge cleared. They also check that binding a group expands it
 * without another change notification, that a recycled form row writes nothing into the previous
 * item, and the width of a new album cell.
 */
package com.dorrivex.Interface.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.dorrivex.Interface.Bean.AlbumBean;
import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Bean.TopBean;
import com.dorrivex.Interface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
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
        // Each report appends E for empty or D for data, so the order of the reports is readable
        // from one string.
        adapter.setDataChangeListener(isEmpty -> reports.append(isEmpty ? 'E' : 'D'));
        CouponBean a = new CouponBean(), b = new CouponBean();
        // Traced: setting [a] gives D, adding b gives D, deleting a leaves [b] and gives D,
        // deleting b gives E, and setting null gives E, which makes DDDEE.
        adapter.setData(new ArrayList<>(Arrays.asList(a)));
        adapter.addData(new ArrayList<>(Arrays.asList(b)));
        adapter.deleteDate(a);
        adapter.deleteDate(b);
        adapter.setData((ArrayList<CouponBean>) null);
        assertEquals("DDDEE", reports.toString());
        // After a null list, getItem at index 0 is expected to give null rather than throw.
        assertNull(adapter.getItem(0));
    }

    @Test
    public void aRecycledRankingRowBelowTheTopThreeHasNoBadge() {
        TopListAdapter adapter = new TopListAdapter(RuntimeEnvironment.getApplication(), 1);
        // Four rows, so index 3 is the first row below the top three.
        adapter.setData(new ArrayList<>(Arrays.asList(new TopBean(), new TopBean(), new TopBean(), new TopBean())));
        // Row 0 is bound first, and the same view is then rebound for index 3; img_top must end
        // with no drawable.
        View row = adapter.getView(0, null, null);
        adapter.getView(3, row, null);
        assertNull(((ImageView) row.findViewById(R.id.img_top)).getDrawable());
    }

    @Test
    public void aBoundGroupStaysExpandedWithoutNotifyingTheListAgain() {
        OrderBean order = new OrderBean();
        // Product is an inner class of OrderBean, so it is created through the order instance.
        order.Product = new ArrayList<>(Arrays.asList(order.new Product()));
        OrderExpandableListAdapter orders = new OrderExpandableListAdapter();
        orders.setData(new ArrayList<>(Arrays.asList(order)));
        ExchangeProductExpandableListAdapter products = new ExchangeProductExpandableListAdapter();
        products.setData(new ArrayList<>(Arrays.asList(new OrderProductBean())));
        for (android.widget.BaseExpandableListAdapter adapter : new android.widget.BaseExpandableListAdapter[]{orders, products}) {
            ExpandableListView list = new ExpandableListView(RuntimeEnvironment.getApplication());
            list.setAdapter(adapter);
            // Binding group 0 is expected to expand it in the list passed as parent.
            adapter.getGroupView(0, false, null, list);
            assertTrue(list.isGroupExpanded(0));
            int[] changes = {0};
            // list.getAdapter returns the list's own wrapper adapter, so this observer counts the
            // change notifications the list itself would act on.
            list.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }
            });
            // Rebinding a group that is already expanded must send no further change through the
            // list.
            adapter.getGroupView(0, true, null, list);
            assertEquals(0, changes[0]);
        }
    }

    @Test
    public void aRecycledFormRowLeavesThePreviousProductsTextAlone() {
        OrderProductBean a = new OrderProductBean(), b = new OrderProductBean();
        // Distinct text for each item makes any write from the wrong row show up in the
        // assertions.
        a.Content = a.Reason = "a";
        b.Content = b.Reason = "b";
        for (OrderProductExpandableListAdapter adapter : new OrderProductExpandableListAdapter[]{
                new CommentProductExpandableListAdapter(), new ExchangeProductExpandableListAdapter()}) {
            adapter.setData(new ArrayList<>(Arrays.asList(a, b)));
            // The child view bound for item a is recycled for item b. The assertions then require
            // a's Content and Reason to still be "a", so rebinding for b wrote nothing into a.
            adapter.getChildView(1, 0, true, adapter.getChildView(0, 0, true, null, null), null);
        }
        assertEquals("a", a.Content);
        assertEquals("a", a.Reason);
    }

    @Test
    public void aNewAlbumCellTakesTheCellSize() {
        AlbumAdapter album = new AlbumAdapter(RuntimeEnvironment.getApplication());
        // The width is set before the data, so the first cell created should already get it.
        album.setWidth(100);
        AlbumBean picture = new AlbumBean();
        // A file that does not exist is enough here: only the cell's layout width is checked, not
        // the picture.
        picture.uri = Uri.fromFile(new File("none.png"));
        album.setData(new ArrayList<>(Arrays.asList(picture)));
        assertEquals(100, album.getView(0, null, null).findViewById(R.id.mImageView).getLayoutParams().width);
    }
}
