/*
 * Lists messages in one of two modes chosen at construction. With a non-null OnRequestListener,
 * each row is a request: it shows the sender's head picture and a request button whose state
 * follows addStatus, and tapping an open request reports its messageID to the listener. Without a
 * listener, each row shows a fixed system icon instead. Title, content and send time are filled
 * the same way in both modes.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.MessageBean;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.ViewHolder.BaseViewHolder;

import java.util.ArrayList;

public class MessageListAdapter extends BaseListAdapter<MessageBean, MessageListAdapter.ViewHolder> {
    /**
     * Receives accept taps; only the two-argument constructor sets it.
     */
    private OnRequestListener listener;
    /**
     * Chooses request mode for every row. It is true only when a non-null listener was given, so
     * listener is never null when the request branch calls it.
     */
    private boolean hasRequsest = false;

    @Override
    public MessageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        return new ViewHolder(getContext(), R.layout.item_message);
    }

    @Override
    public void onBindViewHolder(MessageListAdapter.ViewHolder holder, final int position) {

        final MessageBean item = getItem(position);

        holder.tv_title.setText(item.title);
        holder.tv_content.setText(item.content);
        holder.tv_date.setText(item.sendTime);

        if (hasRequsest) {

            holder.img_headpic.setVisibility(View.VISIBLE);
            holder.img_system.setVisibility(View.GONE);
            holder.img_headpic.setImageUrl(item.header_img, ImageLoaderHelper.getInstance());

            holder.tv_request.setVisibility(View.VISIBLE);
            // An addStatus of 0 marks an open request: the button reads accept, is enabled and
            // gets a click handler. Any other value shows added with the button disabled, so it
            // takes no further taps.
            if (item.addStatus == 0) {
                holder.tv_request.setText(R.string.accept);
                holder.tv_request.setEnabled(true);
                // A new listener is created on each bind and captures this row's item, so a reused
                // holder reports the messageID of the message it currently shows.
                holder.tv_request.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.acceptRequest(item.messageID);
                    }
                });
            } else {
                holder.tv_request.setText(R.string.added);
                holder.tv_request.setEnabled(false);
            }
        } else {
            holder.img_system.setVisibility(View.VISIBLE);
            holder.img_headpic.setVisibility(View.GONE);
            // System mode shows a bundled icon instead of loading a head picture from a URL.
            holder.img_system.setImageResource(R.mipmap.system_icon);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        private NetworkImageView img_headpic;
        private ImageView img_system;
        private TextView tv_title, tv_content, tv_request, tv_date;

        public ViewHolder(Context context, int resource) {
            super(context, resource);
            this.img_headpic = $(R.id.img_headpic);
            this.img_system = $(R.id.img_system);
            this.tv_title = $(R.id.tv_title);
            this.tv_content = $(R.id.tv_content);
            this.tv_request = $(R.id.tv_request);
            this.tv_date = $(R.id.tv_date);
        }
    }

    /**
     * Callback for accepting a request; it receives the messageID of the tapped row.
     */
    public interface OnRequestListener {
        void acceptRequest(String messageId);
    }

    public MessageListAdapter(Context context, OnRequestListener listener) {
        super(context);
        this.listener = listener;
        if (listener != null) {
            this.hasRequsest = true;
        }
    }

    public MessageListAdapter(Context context) {
        super(context);
    }

    /**
     * Takes an untyped list. Request mode stays off, as with the single-context constructor.
     */
    public MessageListAdapter(Context context, ArrayList data) {
        super(context, data);
    }
}
