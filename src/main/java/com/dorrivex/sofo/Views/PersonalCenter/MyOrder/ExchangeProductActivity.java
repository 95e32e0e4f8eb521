/*
 * Lets the user ask for a refund or a replacement for each product of an order, attaching photos
 * from the camera or an album picker. Adapter callbacks store the row being edited in
 * selectChildViewHolder, then start the camera, album or gallery activity. onActivityResult routes
 * each result by request code back into that row and then clears the row. The exchange callback
 * requires a reason and sends either a refund or a replace request with the row's chosen pictures.
 * Each success reloads the product list from the presenter.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.dorrivex.Interface.Adapter.ExchangeProductExpandableListAdapter;
import com.dorrivex.Interface.Adapter.OrderProductExpandableListAdapter;
import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Helper.FileHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ExchangeProduct.ExchangeProductPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ExchangeProduct.IExchangeProductPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ExchangeProduct.IExchangeProductView;
import com.dorrivex.Interface.Widget.DialogFragment.SelectDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.PersonalCenter.MyOrder.ShowImage.LocalImageGalleryActivity;
import com.dorrivex.sofo.Views.PersonalCenter.MyOrder.ShowImage.NetworkImageGalleryActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 商品退换货界面
 */
public class ExchangeProductActivity extends BaseTitleActivity implements IExchangeProductView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The three request codes tell onActivityResult which started activity is returning: the
     * camera, the album picker, or the local gallery.
     */
    public static final int REQUEST_CODE_PICTURES = 1024;
    public static final int REQUEST_CODE_ALBUM = 2048;
    public static final int REQUEST_CODE_SHOW = 3072;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ExpandableListView mListView;
    private ExchangeProductExpandableListAdapter orderProductAdapter;
    private IExchangeProductPresenter exchangeProductPresenter;
    /**
     * The file the camera writes to. It is kept from takePictures until the camera result, because
     * that result is read from this Uri and not from the returned intent.
     */
    private Uri photoUri;
    private OrderBean orderBean;
    /**
     * The row that started the current image action. The add and show listeners set it, and it is
     * cleared once a result has been applied.
     */
    private OrderProductExpandableListAdapter.ChildViewHolder selectChildViewHolder;


    @Override
    public int getContentView() {
        return R.layout.view_expandable_list_view;
    }


    @Override
    protected void initContentView() {
        super.initContentView();
        orderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        mListView = $(R.id.mListView);
        initSwipeRefreshLayout();
        initListView();
        exchangeProductPresenter = new ExchangeProductPresenterImpl(this);
        exchangeProductPresenter.getProductList(orderBean);
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initListView() {
        orderProductAdapter = new ExchangeProductExpandableListAdapter();
        orderProductAdapter.setExchangeListener(getExchangeListener());
        orderProductAdapter.setAddImageListener(getAddImageListener());
        orderProductAdapter.setShowImageListener(getShowImageListener());
        mListView.setAdapter(orderProductAdapter);
    }


    private ExchangeProductExpandableListAdapter.ShowImageListener getShowImageListener() {
        return new ExchangeProductExpandableListAdapter.ShowImageListener() {
            @Override
            public void onClick(OrderProductExpandableListAdapter.ChildViewHolder childViewHolder, int position, boolean isExpand) {
                selectChildViewHolder = childViewHolder;
                // isExpand chooses the holder type. True is cast to ExchangeViewHolder, which
                // holds local Uris, and false to ExchangedViewHolder, which holds String
                // addresses. A holder passed with the wrong flag would throw ClassCastException.
                if (isExpand) {
                    showLocalImageGallery(childViewHolder, position);
                } else {
                    showNetworkImageGallery(childViewHolder, position);
                }
            }
        };
    }

    /**
     * 显示本地图片
     */
    private void showLocalImageGallery(OrderProductExpandableListAdapter.ChildViewHolder childViewHolder, int position) {
        Intent intent = new Intent(this, LocalImageGalleryActivity.class);
        ArrayList<Uri> imageData = ((ExchangeProductExpandableListAdapter.ExchangeViewHolder) childViewHolder).getImageData();
        intent.putExtra("position", position);
        intent.putExtra("imageData", imageData);
        // The gallery is started for a result. Its REQUEST_CODE_SHOW reply returns the list under
        // "imageData", which replaces the row's images through setSelectImage.
        startActivityForResult(intent, REQUEST_CODE_SHOW);
    }

    /**
     * 显示网络图片
     */
    private void showNetworkImageGallery(OrderProductExpandableListAdapter.ChildViewHolder childViewHolder, int position) {
        Intent intent = new Intent(this, NetworkImageGalleryActivity.class);
        ArrayList<String> imageData = ((ExchangeProductExpandableListAdapter.ExchangedViewHolder) childViewHolder).getImageData();
        intent.putExtra("position", position);
        intent.putExtra("imageData", imageData);
        // Network images are only viewed, with no result, so selectChildViewHolder stays set until
        // a later add or show replaces it.
        startActivity(intent);
    }

    private ExchangeProductExpandableListAdapter.AddImageListener getAddImageListener() {
        return new ExchangeProductExpandableListAdapter.AddImageListener() {
            @Override
            public void onAddClick(OrderProductExpandableListAdapter.ChildViewHolder childViewHolder) {
                selectChildViewHolder = childViewHolder;
                showSelectImageDialog();
            }
        };
    }

    private void showSelectImageDialog() {
        SelectDialogFragment.show(getSupportFragmentManager(), R.array.takePhoto, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped entry in R.array.takePhoto. Any index other
                // than 0 or 1 does nothing.
                switch (which) {
                    case 0:     //拍照
                        takePictures();
                        break;
                    case 1:     //相册
                        selectAlbum();
                        break;
                }
            }
        });

    }

    /**
     * 进入相册
     */
    private void selectAlbum() {
        Intent intent = new Intent(this, SelectAlbumActivity.class);

        intent.putExtra("remainder", selectChildViewHolder.getRemainder());

        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private void takePictures() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fresh file Uri is made for each photo and handed to the camera as EXTRA_OUTPUT, so the
        // full image lands in that file.
        photoUri = makeImageUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CODE_PICTURES);
    }

    /**
     * 生成图片文件的Uri
     */
    private Uri makeImageUri() {
        String filename = System.currentTimeMillis() + ".jpg";
        // The file is named from the current time in milliseconds plus ".jpg" and placed in
        // FileHelper's root directory.
        File file = new File(FileHelper.getRootDir(), filename);
        return Uri.fromFile(file);
    }

    private OnAdapterClickListener<OrderProductBean> getExchangeListener() {
        return new OnAdapterClickListener<OrderProductBean>() {
            @Override
            public void onClick(OrderProductBean orderProductBean) {
                String orderID = orderBean.OrderID;
                String specProID = orderProductBean.SpecProID;
                String reason = orderProductBean.Reason;
                // A null or empty Reason blocks both refund and replace, and nothing is sent.
                if (TextUtils.isEmpty(reason)) {
                    ToastHelper.showShort(getString(R.string.toast_reason_space));
                } else {
                    ArrayList<Uri> selectedPictures = orderProductBean.getSelectedPictures();
                    // changeType 1 sends a refund, and any other value sends a replacement. Both
                    // carry the same order ID, product spec ID, reason and pictures.
                    if (orderProductBean.changeType == 1) {
                        exchangeProductPresenter.saveRefund(orderID, specProID, reason, selectedPictures);
                    } else {
                        exchangeProductPresenter.saveReplace(orderID, specProID, reason, selectedPictures);
                    }
                }
            }
        };
    }


    @Override
    public void onRefresh() {
        exchangeProductPresenter.getProductList(orderBean);
    }

    @Override
    public void getProductListFailure(String message) {
        ToastHelper.showShort(message);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getProductListSuccess(ArrayList<OrderProductBean> data) {
        mSwipeRefreshLayout.setRefreshing(false);
        orderProductAdapter.setData(data);
    }

    @Override
    public void saveRefundSuccess() {
        // A successful refund or replace reloads the whole product list so the rows show their new
        // state.
        exchangeProductPresenter.getProductList(orderBean);
    }

    @Override
    public void saveRefundFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void saveReplaceSuccess() {
        exchangeProductPresenter.getProductList(orderBean);
    }

    @Override
    public void saveReplaceFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Cancelled or failed results are ignored, so selectChildViewHolder and photoUri keep
        // their values until the next image action.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICTURES:
                    addSelectImage(photoUri);
                    photoUri = null;
                    break;
                case REQUEST_CODE_ALBUM:
                    ArrayList<Uri> pictures = data.getParcelableArrayListExtra("Pictures");
                    // The album picker returns its choice under "Pictures", and the list becomes a
                    // varargs array. For example, three picked images are appended to the row as
                    // three Uris.
                    addSelectImage(pictures.toArray(new Uri[0]));
                    break;
                case REQUEST_CODE_SHOW:
                    ArrayList<Uri> imageData = (ArrayList<Uri>) data.getSerializableExtra("imageData");
                    // The local gallery returns its list under "imageData". setSelectImage
                    // replaces the row's images rather than appending, so images removed in the
                    // gallery disappear from the row.
                    setSelectImage(imageData.toArray(new Uri[0]));
                    break;
            }
        }
    }

    private void addSelectImage(Uri... imageUris) {
        selectChildViewHolder.addSelectImage(imageUris);
        // Each helper clears the holder after use, so every image action starts from the row its
        // own listener set.
        selectChildViewHolder = null;
    }

    private void setSelectImage(Uri... imageUris) {
        selectChildViewHolder.setSelectImage(imageUris);
        selectChildViewHolder = null;
    }
}
