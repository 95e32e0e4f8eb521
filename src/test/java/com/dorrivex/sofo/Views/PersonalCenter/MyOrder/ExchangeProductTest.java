/*
 * Robolectric tests of the after-sale screens reached from a finished order:
 * ExchangeProductActivity for returns and exchanges, and CommentProductActivity for evaluations.
 * Each test seeds one finished order through OrderTest's helpers and opens the screen from the
 * all-orders tab. It then drives the first product's form, a fresh child view of the screen's
 * expandable adapter read by reflection, and checks OrderTest.member on the stub server. Pictures
 * come from the camera (a file written at the app's output Uri) and from Album, a content provider
 * installed under MediaStore's authority. The nested gallery screens hand their results back
 * through receiveResult.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder;

import static com.dorrivex.TestSupport.until;
import static com.dorrivex.sofo.Views.UiSupport.toast;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.click;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.control;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.member;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.next;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.order;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.orders;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.pick;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.start;
import static com.dorrivex.sofo.Views.PersonalCenter.MyOrder.OrderTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Helper.FileHelper;
import com.dorrivex.TestSupport;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.PersonalCenter.MyOrder.ShowImage.LocalImageGalleryActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyOrder.ShowImage.NetworkImageGalleryActivity;
import com.dorrivex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** Returns and exchanges with pictures (camera, album, gallery) and comments on a finished order. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeProductTest {
    /**
     * Path that Album.query reports as the album's only picture; the first picture test sets it
     * before installing the provider.
     */
    private static File albumPicture;

    /** The phone's picture store (MediaStore): it holds one picture and takes in the camera's file as it is. */
    public static class Album extends ContentProvider {
        /**
         * Returns a Bundle whose EXTRA_STREAM is a file Uri of the path passed as arg, unchanged.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * Ignores the Uri, projection and selection and always returns one row: albumPicture's
         * path, title "album", PNG type, size 140 and 64×48.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "title", "mime_type", "_size", "width", "height"});
            cursor.addRow(new Object[]{albumPicture.getPath(), "album", "image/png", 140, 64, 48});
            return cursor;
        }

        /**
         * Returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations give no type, insert nothing and delete or update no rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs OrderTest's login so the shared static member is fresh and has a pay password before
     * each test.
     */
    @Before
    public void logIn() {
        new OrderTest().logIn();
    }

    /**
     * Overwrites the file with the stub resource exchange_photo.png's bytes and returns the same
     * file.
     */
    static File photo(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(StubServer.bytes("exchange_photo.png"));
        }
        return file;
    }

    /**
     * Opens the all-orders tab, taps the exchange control of group 0 and starts the screen that
     * tap opened. It waits until that screen's adapter has loaded one product group.
     */
    private ExchangeProductActivity exchange() {
        OrderActivity activity = orders();
        click(control(tab(activity, "allOrderFragment"), 0), R.id.mExchangeProductTextView);
        ExchangeProductActivity exchange = next(activity, ExchangeProductActivity.class);
        until(() -> adapter(exchange).getGroupCount() == 1);
        return exchange;
    }

    /**
     * Reads the screen's private adapter field by reflection; any screen that is not an exchange
     * screen is read as a comment screen.
     */
    private static android.widget.ExpandableListAdapter adapter(Activity a) {
        return ReflectionHelpers.getField(a, a instanceof ExchangeProductActivity ? "orderProductAdapter" : "commentProductAdapter");
    }

    /**
     * Child 0 of group 0, newly built on each call, so it shows the adapter's latest data.
     */
    private static View child(Activity a) {
        return adapter(a).getChildView(0, 0, true, null, null);
    }

    @Test
    public void aReturnTakesPicturesFromCameraAndAlbumAndShowsAsProcessing() throws Exception {
        // Paid, shipped and finished, price 30, quantity 1.
        order(1, 1, 1, "30", "1");
        ExchangeProductActivity exchange = exchange();
        View form = child(exchange);
        GridView grid = form.findViewById(R.id.mImageGridView);
        albumPicture = photo(new File(FileHelper.getRootDir(), "album.png"));
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // camera: the stand-in writes its picture where the app asked
        click(grid.getAdapter().getView(0, null, grid), R.id.mImageView);
        pick(exchange, 0);
        ShadowActivity.IntentForResult camera = shadowOf(exchange).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes a real picture where the app asked, since the result carries no data and the app
        // reads its own output Uri.
        photo(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(exchange).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // album
        click(grid.getAdapter().getView(1, null, grid), R.id.mImageView);
        // Row 1 of the same dialog opens the album picker.
        pick(exchange, 1);
        SelectAlbumActivity album = next(exchange, SelectAlbumActivity.class);
        GridView albumGrid = album.findViewById(R.id.mGridView);
        until(() -> albumGrid.getAdapter().getCount() == 1);
        ((AdapterView.OnItemClickListener) album).onItemClick(albumGrid, null, 0, 0);
        TextView confirm = album.findViewById(R.id.title_text_menu);
        // The confirm label is formatted with 1 picked out of 4.
        assertEquals(album.getString(R.string.format_confirm, 1, 4), confirm.getText().toString());
        confirm.performClick();
        // Hands the picker's result intent back to the exchange screen as the answer to its
        // started request.
        shadowOf(exchange).receiveResult(shadowOf(exchange).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        OrderProductBean bean = (OrderProductBean) adapter(exchange).getGroup(0);
        // Camera and album picture: two selected.
        assertEquals(2, bean.getSelectedPictures().size());
        // the gallery deletes the camera's picture
        click(grid.getAdapter().getView(0, null, grid), R.id.mImageView);
        LocalImageGalleryActivity gallery = next(exchange, LocalImageGalleryActivity.class);
        gallery.findViewById(R.id.title_text_menu).performClick();
        shadowOf(exchange).receiveResult(shadowOf(exchange).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertEquals("[" + Uri.fromFile(albumPicture) + "]", bean.getSelectedPictures().toString());
        ((TextView) form.findViewById(R.id.mCommentEditText)).setText("坏了");
        click(form, R.id.mSubmitTextView);
        // Submitting uploads the picture and records a return; the group's order state becomes 1
        // once the reload lands.
        until(() -> ((OrderProductBean) adapter(exchange).getGroup(0)).getOrderState() == 1);
        OrderReturnBean r = member.returns.get(0);
        // A return (type 1) with RefundStatus 1.
        assertEquals(1, r.type);
        assertEquals(1, r.RefundStatus);
        View processed = child(exchange);
        assertEquals("退货处理中", ((TextView) processed.findViewById(R.id.mProcessingStatusTextView)).getText().toString());
        assertEquals("坏了", ((TextView) processed.findViewById(R.id.mCommentTextView)).getText().toString());
        ArrayList<String> pictures = ((OrderProductBean) adapter(exchange).getGroup(0)).picture;
        assertEquals(1, pictures.size());
        // The shown picture is a URL, and reading one byte proves the stub serves it.
        try (InputStream in = new URL(pictures.get(0)).openStream()) {
            assertTrue(in.read() >= 0);
        }
        GridView shown = processed.findViewById(R.id.mImageGridView);
        // Tapping the shown picture opens the network gallery with the same URL list; it is then
        // started to check it opens with that intent.
        click(shown.getAdapter().getView(0, null, shown), R.id.mNetworkImageView);
        Intent view = shadowOf(exchange).getNextStartedActivity();
        assertEquals(NetworkImageGalleryActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(pictures, view.getSerializableExtra("imageData"));
        start(NetworkImageGalleryActivity.class, view);
    }

    @Test
    public void anExchangeNeedsAReasonAndOnlyAFinishedOrderHasAfterSale() {
        OrderBean o = order(1, 1, 1, "30", "1");
        ExchangeProductActivity exchange = exchange();
        View form = child(exchange);
        ((android.widget.RadioGroup) form.findViewById(R.id.mApplicationTypeRadioGroup)).getChildAt(1).performClick();
        click(form, R.id.mSubmitTextView);
        // With no reason the form is refused by a toast before any request is sent.
        assertEquals(exchange.getString(R.string.toast_reason_space), toast());
        ((TextView) form.findViewById(R.id.mCommentEditText)).setText("换个颜色");
        // The server copy of the order is set unfinished, so the server refuses.
        o.FinishStatus = 0;
        click(form, R.id.mSubmitTextView);
        until(() -> "订单尚未完成".equals(toast()));
        o.FinishStatus = 1;
        click(form, R.id.mSubmitTextView);
        until(() -> member.returns.size() == 1);
        assertEquals(2, member.returns.get(0).type);
        assertEquals(1, member.returns.get(0).ReplaceStatus);
        // A second submit for the same product is refused as already applied.
        click(form, R.id.mSubmitTextView);
        until(() -> "该商品已申请退换货".equals(toast()));
    }

    @Test
    public void anEvaluationNeedsAScoreAndText() {
        order(1, 1, 1, "30", "1");
        OrderActivity activity = orders();
        click(control(tab(activity, "allOrderFragment"), 0), R.id.mEvaluationOrderTextView);
        CommentProductActivity comment = next(activity, CommentProductActivity.class);
        until(() -> adapter(comment).getGroupCount() == 1);
        View form = child(comment);
        // Submit without a score, then with a score but no text; each is refused by its own toast.
        click(form, R.id.mSubmitTextView);
        assertEquals(comment.getString(R.string.toast_score_space), toast());
        RatingBar score = form.findViewById(R.id.mScoreRatingBar);
        // Calls the rating listener directly with 4 and fromUser true, as a touch would.
        score.getOnRatingBarChangeListener().onRatingChanged(score, 4, true);
        click(form, R.id.mSubmitTextView);
        assertEquals(comment.getString(R.string.toast_content_space), toast());
        ((TextView) form.findViewById(R.id.mCommentEditText)).setText("很舒服");
        click(form, R.id.mSubmitTextView);
        // The stub's only order product, where the evaluation is saved.
        OrderProductBean saved = member.orderProducts.values().iterator().next();
        until(() -> saved.IsAppraise == 1);
        assertEquals(4, saved.Score);
        assertEquals("很舒服", saved.Content);
        // Lets the reload land so the rebuilt child shows the saved comment.
        TestSupport.settle();
        assertEquals("很舒服", ((TextView) child(comment).findViewById(R.id.mCommentTextView)).getText().toString());
    }

    @Test
    public void aFailedPullStopsTheSpinnerOnReturnAndCommentScreens() {
        OrderBean o = order(1, 1, 1, "30", "1");
        // Runs the same check on both screens; the comment screen is started directly with the
        // order as the "OrderBean" extra.
        for (Activity screen : new Activity[]{exchange(), start(CommentProductActivity.class, new Intent().putExtra("OrderBean", o))}) {
            SwipeRefreshLayout spinner = screen.findViewById(R.id.mSwipeRefreshLayout);
            // getProductList fails during the pull; the spinner, switched on by hand, must be
            // switched off.
            TestSupport.outage("getProductList", () -> {
                spinner.setRefreshing(true);
                ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
                until(() -> !spinner.isRefreshing());
            });
        }
    }

    @Test
    public void aReturnWhosePhotoIsGoneIsRefusedNotCrashed() {
        order(1, 1, 1, "30", "1");
        ExchangeProductActivity exchange = exchange();
        View form = child(exchange);
        GridView grid = form.findViewById(R.id.mImageGridView);
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        click(grid.getAdapter().getView(0, null, grid), R.id.mImageView);
        pick(exchange, 0);
        Intent camera = shadowOf(exchange).getNextStartedActivityForResult().intent;
        // The result is received first, then the file at the camera's output path is deleted.
        shadowOf(exchange).receiveResult(camera, Activity.RESULT_OK, null);
        // the photo is removed before the return is sent
        assertTrue(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete());
        ((TextView) form.findViewById(R.id.mCommentEditText)).setText("坏了");
        click(form, R.id.mSubmitTextView);
        // The submit shows a toast and records no return.
        until(() -> "图片有误".equals(toast()));
        assertTrue(member.returns.isEmpty());
    }
}
