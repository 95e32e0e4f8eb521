/*
 * Shows an order's products as expandable-list children, each either an editable review row or a
 * read-only one, chosen from the product's IsAppraise flag. getChildView builds a holder for a new
 * row or takes it back from the recycled view's tag, then binds the product to it. The editable
 * holder writes rating and text changes straight into the bound OrderProductBean, so the product
 * objects themselves carry the pending review, and the submit button hands the tagged product to
 * commentListener. setCommentListener has to be called before rows are built, because each
 * editable holder reads the listener once in its constructor.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.OrderProductBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Listener.OnAdapterClickListener;
import com.dorrivex.Interface.R;

public class CommentProductExpandableListAdapter extends OrderProductExpandableListAdapter
{
    /**
     * Attached to every editable row's submit button, whose tag is the product that row currently
     * shows.
     */
    private OnAdapterClickListener<OrderProductBean> commentListener;

    public void setCommentListener(OnAdapterClickListener<OrderProductBean> commentListener)
    {
        this.commentListener = commentListener;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        ChildViewHolder viewHolder = null;
        OrderProductBean productBean = getChild(groupPosition, childPosition);

        // A new row picks its holder by review state: 0 gives the editable layout, 1 the read-only
        // one.
        if (convertView == null)
        {
            switch (productBean.IsAppraise)
            {
                case 0://待评价
                    viewHolder = new CommentViewHolder(ContextHelper.getContext());
                    break;
                case 1://已评价
                    viewHolder = new CommentedViewHolder(ContextHelper.getContext());
                    break;
            }
        } else
        {
            // A recycled row reuses the holder kept in its view's tag, which is then rebound to
            // this product.
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        viewHolder.bindData(productBean);

        return viewHolder.getConvertView();
    }

    /**
     * Two child layouts keep two recycle pools, so getChildType must return 0 or 1.
     */
    private static final int CHILD_TYPE_COUNT = 2;

    @Override
    public int getChildTypeCount()
    {
        return CHILD_TYPE_COUNT;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition)
    {
        OrderProductBean productBean = getGroup(groupPosition);
        // The IsAppraise value is the view type itself, so it has to stay within 0 and
        // CHILD_TYPE_COUNT - 1.
        return productBean.IsAppraise;
    }

    /**
     * Read-only row for a product already reviewed; it only shows the stored score and text.
     */
    private class CommentedViewHolder extends OrderProductExpandableListAdapter.ChildViewHolder<OrderProductBean>
    {
        private TextView mCommentTextView;
        private RatingBar mScoreRatingBar;

        public CommentedViewHolder(Context context)
        {
            super(context, R.layout.view_order_product_commented);
            mScoreRatingBar = $(R.id.mScoreRatingBar);
            mCommentTextView = $(R.id.mCommentTextView);
        }

        @Override
        public void bindData(OrderProductBean orderProductBean)
        {
            // The whole-number Score is widened to the float the rating bar takes.
            mScoreRatingBar.setRating(orderProductBean.Score);
            mCommentTextView.setText(orderProductBean.Content);
        }
    }

    /**
     * Editable review row; it listens to its own rating bar and text field and writes each change
     * into whichever product sits in the widget tags at that moment.
     */
    private class CommentViewHolder extends OrderProductExpandableListAdapter.ChildViewHolder<OrderProductBean> implements RatingBar.OnRatingBarChangeListener, TextWatcher
    {
        private TextView mCommentEditText;
        private RatingBar mScoreRatingBar;
        private TextView mSubmitTextView;

        public CommentViewHolder(Context context)
        {
            super(context, R.layout.view_order_product_comment);
            mScoreRatingBar = $(R.id.mScoreRatingBar);
            mCommentEditText = $(R.id.mCommentEditText);
            mSubmitTextView = $(R.id.mSubmitTextView);
            // commentListener is read here, once per holder, so a listener set later reaches only
            // holders built afterwards.
            mSubmitTextView.setOnClickListener(commentListener);
            mCommentEditText.addTextChangedListener(this);
        }

        @Override
        public void bindData(OrderProductBean orderProductBean)
        {
            // Each widget is tagged with the bound bean first, so the listeners, the submit handler
            // and the text set below reach the product the holder now shows.
            mScoreRatingBar.setTag(orderProductBean);
            mCommentEditText.setTag(orderProductBean);
            mSubmitTextView.setTag(orderProductBean);

            mScoreRatingBar.setRating(orderProductBean.Score);
            mCommentEditText.setText(orderProductBean.Content);


            // On a rebind the listener is already attached, so setRating above does fire it, but
            // with fromUser false, which onRatingChanged ignores.
            mScoreRatingBar.setOnRatingBarChangeListener(this);
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
        {
            // Only user changes reach the bean. The float rating is cut to an int, so 3.5 stars
            // store Score 3.
            if (fromUser)
            {
                OrderProductBean orderProductBean = (OrderProductBean) ratingBar.getTag();
                orderProductBean.Score = (int) rating;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Each keystroke, and also the setText in bindData, copies the whole text into the
            // product found through the tag.
            OrderProductBean orderProductBean = (OrderProductBean) mCommentEditText.getTag();
            orderProductBean.Content = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }

}
