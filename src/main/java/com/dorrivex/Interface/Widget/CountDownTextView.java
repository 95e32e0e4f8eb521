/*
 * A verification-code button that disables itself during a 60-second countdown and shows the
 * seconds left. One static CountDownTimer and one static seconds field are shared by every
 * instance, so the countdown outlives any single view. Each instance polls that shared value once
 * a second through its own Handler, updates its text, and re-enables itself when the value reaches
 * zero.
 */
package com.dorrivex.Interface.Widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorrivex.Interface.R;

public class CountDownTextView extends TextView {

    private static final long COUNT = 60*1000;
    private static long last = 0;// 剩余时间
    private static CountDownTimer timer = new CountDownTimer(COUNT, 1000) {// 第一个参数总时间毫秒值；第二个参数计时方式：每秒钟一跳（1000毫秒）

        @Override
        public void onTick(long millisUntilFinished) {
            synchronized (CountDownTextView.class) {
                last = millisUntilFinished / 1000;
            }
        }

        @Override
        public void onFinish() {
            last = 0;
        }
    };

    public CountDownTextView(Context context) {
        super(context);
        initialize();
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        setText(R.string.get_verificode);
        // An instance created while the shared countdown is running resumes the display and starts
        // out disabled.
        if (last > 0) refreshView();
    }

    public void start(){
        timer.start();
        refreshView();
    }

    private void refreshView() {
        setEnabled(false);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once onFinish sets the value to 0, polling stops and the button shows its original
            // prompt again.
            if (last > 0) {
                setText(getContext().getString(R.string.format_get_verificode, last));
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                setEnabled(true);
                setText(R.string.get_verificode);
            }
        };
    };
}
