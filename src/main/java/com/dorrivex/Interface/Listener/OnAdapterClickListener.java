/*
 * Turns a view click into a typed callback with the object stored as the view's tag. Views with no
 * tag are ignored.
 */
package com.dorrivex.Interface.Listener;

import android.view.View;

public abstract class OnAdapterClickListener<T> implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        T item = (T) v.getTag();
        if (item != null) onClick(item);
    }

    public abstract void onClick(T t);
}
