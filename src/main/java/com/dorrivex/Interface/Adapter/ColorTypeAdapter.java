/*
 * Shows product specs as a single-choice list: each row has a name and icon, and only the spec
 * stored as selected gets a selected name and a visible icon. Selection is by object identity and
 * is set from outside through setSelectedSpac, which redraws every row.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.ProductDetailBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class ColorTypeAdapter extends BaseListAdapter<ProductDetailBean.Spec, ColorTypeAdapter.ViewHolder> {

    /**
     * Null means nothing is selected; it need not be one of the list's items.
     */
    private ProductDetailBean.Spec selectedSpac;

    public ColorTypeAdapter(Context context) {
        super(context);
    }

    public ColorTypeAdapter(Context context, ArrayList<ProductDetailBean.Spec> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getContext(), R.layout.view_color_type);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ProductDetailBean.Spec item = getItem(i);

        viewHolder.mNameTextView.setText(item.name);
        viewHolder.mICONImageView.setImageUrl(item.icon, ImageLoaderHelper.getInstance());

        // Identity check, so an equal-looking spec from another list is not treated as selected.
        if (selectedSpac == item) {
            viewHolder.mNameTextView.setSelected(true);
            viewHolder.mICONImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mNameTextView.setSelected(false);
            // INVISIBLE keeps the icon's space, so rows keep the same layout whether selected or
            // not.
            viewHolder.mICONImageView.setVisibility(View.INVISIBLE);
        }
    }

    public class ViewHolder extends BaseViewHolder {

        private NetworkImageView mICONImageView = $(R.id.mICONImageView);
        private TextView mNameTextView = $(R.id.mNameTextView);

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

    }

    public ProductDetailBean.Spec getSelectedItem() {
        return selectedSpac;
    }

    /**
     * Passing null clears the selection; the redraw reapplies the selected and unselected state to
     * every visible row.
     */
    public void setSelectedSpac(ProductDetailBean.Spec selectedSpac) {
        this.selectedSpac = selectedSpac;
        notifyDataSetChanged();
    }
}
