/*
 * Task list adapter that adds nothing to TaskAdapter; both constructors pass straight through, so
 * rows render exactly as TaskAdapter renders them.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;

import com.dorrivex.Interface.Bean.TaskBean;

import java.util.ArrayList;

public class ExerciseBikeTaskAdapter extends TaskAdapter
{
    public ExerciseBikeTaskAdapter(Context context)
    {
        super(context);
    }

    public ExerciseBikeTaskAdapter(Context context, ArrayList<TaskBean> data)
    {
        super(context, data);
    }

}
