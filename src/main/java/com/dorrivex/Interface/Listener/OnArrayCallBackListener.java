/*
 * Parses the data string of a successful response as a JSON array. It builds a list of the
 * subclass's item type and hands that list on.
 */
package com.dorrivex.Interface.Listener;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class OnArrayCallBackListener<T> extends OnCallBackListener {

    @Override
    public void onSuccess(String data) {
        Type type = getClass().getGenericSuperclass();
        // This works only when a class directly extends this one with a concrete class argument.
        // For example, new OnArrayCallBackListener<AboutBean>(){} yields AboutBean.class, which
        // gives the type ArrayList<AboutBean>.
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        Class<T> itemClass = (Class<T>) arg;//由于不能确定类型
        Type parameterType = $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, itemClass);
        ArrayList<T> list = new Gson().fromJson(data, parameterType);
        onSuccess(list);
    }


    public abstract void onSuccess(ArrayList<T> data);
}
