/*
 * Binds bank card beans to rows with a fixed bank icon, the bank name and a line joining card and
 * card type, using the shared list adapter base.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.BankcardBean;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class BankListAdapter extends BaseListAdapter<BankcardBean, BankListAdapter.ViewHolder> {

    public BankListAdapter(Context context) {
        super(context);
    }

    /**
     * The raw list type lets any ArrayList through; items are cast to BankcardBean when getItem is
     * read during binding.
     */
    public BankListAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getContext(), R.layout.item_bankcard);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        BankcardBean item = getItem(i);

        // Every row shows the same icon resource whatever the bank.
        viewHolder.img_bankicon.setImageResource(R.mipmap.bankicon);
        viewHolder.tv_bankname.setText(item.bankName);
        // Two spaces separate the fields, so card "6222" with type "Debit" reads "6222  Debit".
        viewHolder.tv_cardtype.setText(item.card + "  " + item.CardType);
    }

    public class ViewHolder extends BaseViewHolder {

        private ImageView img_bankicon = $(R.id.img_bankicon);
        private TextView tv_bankname = $(R.id.tv_bankname);
        private TextView tv_cardtype = $(R.id.tv_cardtype);

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }
    }
}
