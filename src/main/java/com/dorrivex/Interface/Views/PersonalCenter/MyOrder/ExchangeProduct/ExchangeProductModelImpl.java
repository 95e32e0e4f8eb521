/*
 * Backs the return and exchange screen: it loads an order's products through HttpHelper and
 * submits refund or replacement requests with attached photos. For those two requests, the
 * pictures given as Uris are read and Base64-encoded on an AsyncTask background thread and joined
 * into one comma-separated string. That string is sent alongside a comma-separated list of file
 * suffixes. Every outcome is forwarded to the presenter supplied at construction, and the class
 * keeps no other state.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyOrder.ExchangeProduct;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.dorrivex.Interface.Bean.OrderBean;
import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Helper.BitmapUtils;
import com.dorrivex.Interface.Helper.FileHelper;
import com.dorrivex.Interface.Helper.HttpHelper;
import com.dorrivex.Interface.Listener.OnArrayCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.io.IOException;
import java.util.ArrayList;

public class ExchangeProductModelImpl implements IExchangeProductModel {

    /**
     * Receives every result; it is set once by the constructor.
     */
    private IExchangeProductPresenter exchangeProductPresenter;

    public ExchangeProductModelImpl(IExchangeProductPresenter exchangeProductPresenter) {
        this.exchangeProductPresenter = exchangeProductPresenter;
    }

    @Override
    public void getProductList(OrderBean orderBean) {
        // This is the same product-list call the review screen uses; only OrderID is read from the
        // bean.
        HttpHelper.getProductList(orderBean.OrderID, new OnArrayCallBackListener<OrderProductBean>() {

            @Override
            public void onSuccess(ArrayList<OrderProductBean> data) {
                exchangeProductPresenter.getProductListSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                exchangeProductPresenter.getProductListFailure(msg);
            }
        });
    }

    @Override
    public void saveRefund(final String orderID, final String specProID, final String reason, final ArrayList<Uri> pictures) {
        // As for a replacement, pictures are read and encoded in doInBackground, and the request
        // is made from onPostExecute on the main thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                // Yields null when the list is null or empty or when no picture could be read, and
                // that null reaches onPostExecute as picture.
                return getSelectedPictures(pictures);
            }

            @Override
            protected void onPostExecute(String picture) {
                // Builds one suffix per Uri in the list; three Uris give jpg,jpg,jpg.
                String suffix = getSuffixs(pictures);

                // Both picture and suffix may be null here when no pictures were given, and the
                // request is still made.
                HttpHelper.saveRefund(orderID, specProID, reason, picture, suffix, new OnObjectCallBackListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        exchangeProductPresenter.saveRefundSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        exchangeProductPresenter.saveRefundFailure(msg);
                    }
                });
            }
        }.execute();
    }

    @Override
    public void saveReplace(final String orderID, final String specProID, final String reason, final ArrayList<Uri> pictures) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return getSelectedPictures(pictures);
            }

            @Override
            protected void onPostExecute(String picture) {
                super.onPostExecute(picture);
                String suffix = getSuffixs(pictures);
                // The server's result string is not passed on; the presenter learns only of
                // success, or gets the failure message.
                HttpHelper.saveReplace(orderID, specProID, reason, picture, suffix, new OnObjectCallBackListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        exchangeProductPresenter.saveReplaceSuccess();
                    }

                    @Override
                    public void onFailure(String message) {
                        exchangeProductPresenter.saveReplaceFailure(message);
                    }
                });
            }
        }.execute();
    }

    /**
     * Labels every entry jpg whatever file lies behind the Uri, and returns null for a null or
     * empty list.
     */
    private String getSuffixs(ArrayList<Uri> pictures) {
        String suffixs = null;
        if (pictures != null && !pictures.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0, size = pictures.size(); i < size; i++) {
                builder.append(",").append("jpg");
            }
            // substring(1) drops the comma added before the first entry; two Uris build
            // ",jpg,jpg", which becomes "jpg,jpg".
            suffixs = builder.substring(1);
        }
        return suffixs;
    }

    /**
     * Builds the Base64 of each picture, joined by commas in list order. Returns null for a null
     * or empty list, or when no picture could be read.
     */
    private String getSelectedPictures(ArrayList<Uri> pictures) {
        String selectedPictures = null;
        if (pictures != null && !pictures.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Uri uri : pictures) {
                try {
                    // A picture whose read throws IOException is skipped and the loop goes on with
                    // the next Uri, so the result can hold fewer entries than the list.
                    Bitmap bitmap = FileHelper.getBitmapByUri(uri);
                    builder.append(",").append(BitmapUtils.bitmaptoBase64(bitmap, 50));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Drops the leading comma that the loop adds before every entry; none is there when no
            // picture could be read.
            if (builder.length() > 0) selectedPictures = builder.substring(1);
        }
        return selectedPictures;
    }
}
