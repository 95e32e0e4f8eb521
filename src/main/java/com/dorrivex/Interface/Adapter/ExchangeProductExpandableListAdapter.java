/*
 * Shows an order's products as expandable-list children for exchange requests: a product whose
 * getOrderState is 0 gets an editable request form, one whose state is 1 gets a read-only view of
 * the request already made. The form writes the chosen request type, the reason text and the
 * picked images back into the OrderProductBean found in its widget tags, and its submit button
 * hands that product to exchangeListener. Adding or viewing images goes out through
 * AddImageListener and ShowImageListener, which receive the holder, and the caller feeds picked
 * images back through that holder's addSelectImage or setSelectImage. exchangeListener has to be
 * set before rows are built, since each form reads it in its constructor; the image listeners are
 * read at tap time.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.R;

import java.util.ArrayList;

public class ExchangeProductExpandableListAdapter extends OrderProductExpandableListAdapter
{
    private OnAdapterClickListener<OrderProductBean> exchangeListener;

    private AddImageListener addImageListener;

    private ShowImageListener showImageListener;

    public void setExchangeListener(OnAdapterClickListener<OrderProductBean> exchangeListener)
    {
        this.exchangeListener = exchangeListener;
    }

    public void setAddImageListener(AddImageListener addImageListenr)
    {
        this.addImageListener = addImageListenr;
    }

    public void setShowImageListener(ShowImageListener showImageListener)
    {
        this.showImageListener = showImageListener;
    }

    /**
     * Receives the form's holder when its add tile is tapped, so the caller can later deliver the
     * picked images to that same holder.
     */
    public interface AddImageListener
    {
        void onAddClick(ChildViewHolder viewHolder);
    }

    /**
     * Receives the holder, the tapped image's index in its grid and whether it may be deleted:
     * true from the editable form, false from the read-only view.
     */
    public interface ShowImageListener
    {
        void onClick(ChildViewHolder viewHolder, int position, boolean deletable);
    }

    private static final int CHILD_TYPE_COUNT = 2;

    @Override
    public int getChildTypeCount()
    {
        return CHILD_TYPE_COUNT;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        ChildViewHolder viewHolder = null;
        OrderProductBean productBean = getChild(groupPosition, childPosition);

        // A new row picks its holder from the order state: 0 gives the exchange form, 1 the
        // read-only result.
        if (convertView == null)
        {
            switch (productBean.getOrderState())
            {
                case 0:
                    viewHolder = new ExchangeViewHolder(ContextHelper.getContext());
                    break;
                case 1:
                    viewHolder = new ExchangedViewHolder(ContextHelper.getContext());
                    break;
            }
        } else
        {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        System.out.println("viewHolder = " + viewHolder);

        viewHolder.bindData(productBean);

        return viewHolder.getConvertView();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition)
    {
        OrderProductBean productBean = getGroup(groupPosition);
        // The order state is the view type, so it must stay 0 or 1 to fit CHILD_TYPE_COUNT.
        return productBean.getOrderState();
    }

    /**
     * Shared tap handler for image cells; it reads showImageListener when tapped, so that listener
     * can be set after rows exist.
     */
    private class OnImageClickListener implements View.OnClickListener
    {
        private ChildViewHolder viewHolder;
        private boolean deletable;

        public OnImageClickListener(ChildViewHolder viewHolder, boolean deletable)
        {
            this.viewHolder = viewHolder;
            this.deletable = deletable;
        }

        @Override
        public void onClick(View v)
        {
            if (showImageListener != null)
            {
                // The tag is cast to Integer, so the image adapter must tag each image view with
                // its index.
                int position = (Integer) v.getTag();
                showImageListener.onClick(viewHolder, position, deletable);
            }
        }
    }


    public class ExchangedViewHolder extends ChildViewHolder<OrderProductBean>
    {
        private TextView mProcessingStatusTextView;
        private View mImageHorizontalScrollView;
        private GridView mImageGridView;
        private TextView mCommentTextView;
        private NetworkImageAdapter imageAdapter;


        /**
         * Hands out the image adapter's list of the strings shown for this request.
         */
        public ArrayList<String> getImageData()
        {
            return imageAdapter.getData();
        }

        public ExchangedViewHolder(Context context)
        {
            super(context, R.layout.view_order_product_exchanged);

            mProcessingStatusTextView = $(R.id.mProcessingStatusTextView);
            mImageHorizontalScrollView = $(R.id.mImageHorizontalScrollView);
            mCommentTextView = $(R.id.mCommentTextView);
            mImageGridView = $(R.id.mImageGridView);
            imageAdapter = new NetworkImageAdapter(context);

            mImageGridView.setAdapter(imageAdapter);

            // deletable is false here, since a submitted request's images are only shown.
            imageAdapter.setOnImageClickListener(new OnImageClickListener(this, false));
        }

        @Override
        public void bindData(OrderProductBean orderProductBean)
        {
            mProcessingStatusTextView.setText(orderProductBean.getProcessingStatus());

            mCommentTextView.setText(orderProductBean.Reason);

            imageAdapter.setData(orderProductBean.picture);

            // The image strip is hidden when the request has no pictures, and otherwise the grid
            // is sized to the image count through setLayoutParams.
            if (!imageAdapter.isEmpty())
            {
                mImageHorizontalScrollView.setVisibility(View.VISIBLE);
                setLayoutParams(mImageGridView, imageAdapter.getCount());
            } else
            {
                mImageHorizontalScrollView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Editable exchange request form; beyond its adapters it keeps no state of its own and writes
     * each change into the tagged product.
     */
    public class ExchangeViewHolder extends ChildViewHolder<OrderProductBean> implements TextWatcher, View.OnClickListener
    {
        private RadioGroup mApplicationTypeRadioGroup;

        private TextView mSubmitTextView;
        private TextView mCommentEditText;
        private ImageViewAdapter imageAdapter;
        private GridView mImageGridView;


        public ArrayList<Uri> getImageData()
        {
            return imageAdapter.getData();
        }

        public ExchangeViewHolder(Context context)
        {
            super(context, R.layout.view_order_product_exchange);

            mApplicationTypeRadioGroup = $(R.id.mApplicationTypeRadioGroup);
            mCommentEditText = $(R.id.mCommentEditText);
            mSubmitTextView = $(R.id.mSubmitTextView);
            mImageGridView = $(R.id.mImageGridView);

            // Both radio buttons go to onClick, which works out changeType from the checked
            // button.
            mApplicationTypeRadioGroup.getChildAt(0).setOnClickListener(this);
            mApplicationTypeRadioGroup.getChildAt(1).setOnClickListener(this);
            // This checks the first button at build time; no product tag exists yet, so onClick
            // stores nothing then.
            mApplicationTypeRadioGroup.getChildAt(0).performClick();

            // exchangeListener is read here, once per holder, so it must be set before rows are
            // built.
            mSubmitTextView.setOnClickListener(exchangeListener);
            mCommentEditText.addTextChangedListener(this);

            imageAdapter = new ImageViewAdapter(context);
            // The add listener defers to the outer addImageListener at tap time; the delete
            // listener edits this holder's own images.
            imageAdapter.setAddImageListener(getAddImageListener());
            imageAdapter.setDeleteImageListener(getDeleteImageListener());
            imageAdapter.setShowImageListener(new OnImageClickListener(this, true));

            mImageGridView.setAdapter(imageAdapter);
        }


        private View.OnClickListener getDeleteImageListener()
        {
            return new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The cancel button's tag is the image Uri that ImageViewAdapter set while
                    // binding.
                    Uri imageUri = (Uri) v.getTag();

                    imageAdapter.deleteDate(imageUri);

                    ArrayList<Uri> pictures = imageAdapter.getData();
                    // The remaining images are copied to an array before setSelectImage clears the
                    // adapter, then re-added and stored on the product, so the grid and the bean
                    // match: three images minus one leave two in both.
                    setSelectImage(pictures.toArray(new Uri[0]));
                }
            };
        }

        private View.OnClickListener getAddImageListener()
        {
            return new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (addImageListener != null)
                    {
                        addImageListener.onAddClick(ExchangeViewHolder.this);
                    }
                }
            };
        }

        @Override
        public void bindData(OrderProductBean orderProductBean)
        {
            // These tags tell onTextChanged, onClick, the submit listener and addSelectImage which
            // product is being edited; they are set first, so the text set below reaches this one.
            mApplicationTypeRadioGroup.setTag(orderProductBean);
            mCommentEditText.setTag(orderProductBean);
            mSubmitTextView.setTag(orderProductBean);
            mImageGridView.setTag(orderProductBean);

            mCommentEditText.setText(orderProductBean.Reason);

            // A product with no type yet (0) defaults to 1, the first button, and the default is
            // written into the bean.
            if (orderProductBean.changeType == 0)
            {
                orderProductBean.changeType = 1;
            }

            // changeType 1 and 2 map to the first and second radio button
            int index = orderProductBean.changeType - 1;
            // The index is below 0 only for a negative changeType, and then no button is checked.
            if (index > -1)
            {
                int id = mApplicationTypeRadioGroup.getChildAt(index).getId();
                mApplicationTypeRadioGroup.check(id);
            }

            // The grid is filled from this product's own pictures, so a recycled form drops the
            // previous product's images.
            imageAdapter.setData(orderProductBean.getSelectedPictures());

            // getCount includes the add tile, so the grid is sized for it too.
            setLayoutParams(mImageGridView, imageAdapter.getCount());
        }

        @Override
        public void addSelectImage(Uri... imageUris)
        {
            // Images join the adapter first, then the whole list is stored on the product in the
            // grid's tag; before any bind the tag is null and only the adapter changes.
            imageAdapter.addData(imageUris);

            OrderProductBean orderProductBean = (OrderProductBean) mImageGridView.getTag();
            if (orderProductBean != null)
            {
                orderProductBean.setPictures(imageAdapter.getData());
            }
            // The list is refreshed after the bean is updated, so a rebind reads the new pictures.
            notifyDataSetChanged();
        }

        @Override
        public void setSelectImage(Uri... imageUris)
        {
            // Replaces rather than appends: clear, then the same path as addSelectImage.
            imageAdapter.clearData();

            addSelectImage(imageUris);
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // The setText in bindData also lands here and writes the same reason back; before the
            // first bind the tag is null and nothing is stored.
            OrderProductBean orderProductBean = (OrderProductBean) mCommentEditText.getTag();
            if (orderProductBean != null)
            {
                orderProductBean.Reason = String.valueOf(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }

        @Override
        public void onClick(View v)
        {
            int checkedId = mApplicationTypeRadioGroup.getCheckedRadioButtonId();
            // Any checked id other than the first button's gives 2, including -1 when nothing is
            // checked.
            int changeType = checkedId == mApplicationTypeRadioGroup.getChildAt(0).getId() ? 1 : 2;

            OrderProductBean orderProductBean = (OrderProductBean) mApplicationTypeRadioGroup.getTag();
            if (orderProductBean != null)
            {
                orderProductBean.changeType = changeType;
            }
        }

        @Override
        public int getRemainder()
        {
            // Tells the caller choosing images how many more fit.
            return imageAdapter.getRemainder();
        }
    }
}
