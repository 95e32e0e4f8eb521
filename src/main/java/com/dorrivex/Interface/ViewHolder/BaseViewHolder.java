/*
 * Inflates one layout per holder and tags the root view with the holder. Code given that view can
 * then recover the holder from its tag.
 */
package com.dorrivex.Interface.ViewHolder;

import android.content.Context;
import android.view.View;

public class BaseViewHolder {
    private View convertView;


    public BaseViewHolder(Context context, int layoutResId) {
        convertView = View.inflate(context, layoutResId, null);
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 查找内部控件
     */
    protected <T extends View> T $(int id) {
        // The caller chooses the result type and it is not checked here. A mismatch fails where
        // the result is assigned.
        return (T) convertView.findViewById(id);
    }

    protected <T extends View> T $(View view, int id) {
        return (T) view.findViewById(id);
    }
}
