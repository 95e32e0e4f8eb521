/*
 * Task list adapter that adds nothing to TaskAdapter; both constructors pass straight through.
 */
package com.dorrivex.Interface.Adapter;

import android.content.Context;

import com.dorrivex.Interface.Bean.TaskBean;

import java.util.ArrayList;

public class PedometerTaskAdapter extends TaskAdapter {

	public PedometerTaskAdapter(Context context) {
		super(context);
	}

	public PedometerTaskAdapter(Context context, ArrayList<TaskBean> data) {
		super(context, data);
	}

}
