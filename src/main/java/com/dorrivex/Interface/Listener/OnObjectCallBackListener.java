package com.dorrivex.Interface.Listener;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclass with a concrete T, e.g. new OnObjectCallBackListener<Foo>(){...}; T may be generic
 * (HashMap<String, String>). With T String the subclass's onSuccess(String) gets the raw data,
 * and a raw subclass gets the raw data as well.
 */
public abstract class OnObjectCallBackListener<T> extends OnCallBackListener {

    @Override
    public void onSuccess(String data) {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            onSuccess((T) data);
            return;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        T t = new Gson().fromJson(data, arg);
        onSuccess(t);
    }

    public abstract void onSuccess(T data);
}
