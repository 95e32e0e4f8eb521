/*
 * Runs one Bluetooth command as a link in a chain and decides when the chain may move on. run()
 * executes the wrapped BluetoothRunnable and arms a 2000 ms timer that re-runs it up to five
 * times. The listener from getListener() cancels the timer on each reply, counts successes, and
 * asks for a resend on error code 1. getNextThread() then returns this thread while a retry is
 * pending, and the linked next thread otherwise.
 */
package com.dorrivex.Interface.Bluetooth;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Listener.OnBluetoothListener;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.Views.ControlCenter.Massage.MassageModelImapl;

import java.util.Timer;
import java.util.TimerTask;

public class BluetoothCommandThread extends Thread
{
	private static final int MAX_TRY_NUMBER = 5;// 发送失败时最多尝试次数
	private static final int TIMEOUT = 2000;// 超时时间
	private int tryCount = 0;// 当前尝试次数
	/**
	 * Example: with count 2, the first success returns false and leaves count at 1; the second
	 * returns true with count at 0. A count of 0 or less lets the first success through.
	 */
	private int count = 0;// 需要成功返回的次数，全部返回成功后才执行下一条命令
	private BluetoothCommandThread nextThread;
	private Timer timer;

	/**
	 * Returns this so that links can be chained in one expression.
	 */
	public BluetoothCommandThread setNextThread(BluetoothCommandThread nextThread)
	{
		this.nextThread = nextThread;
		return this;
	}

	private OnBluetoothListener listener;

	/**
	 * Hands out the wrapping listener, not the one passed in, so that replies go through the
	 * timer, retry and count logic first.
	 */
	public OnBluetoothListener getListener()
	{
		return onBluetoothListener;
	}

	public BluetoothCommandThread getNextThread()
	{
		// A positive tryCount means a resend or timeout retry is pending, so the same command is
		// returned and run again; each success resets it to zero.
		return tryCount <= 0 ? nextThread : this;
	}

	public BluetoothCommandThread(MassageModelImapl.BluetoothRunnable target, OnBluetoothListener listener, int count)
	{
		super(target);
		this.count = count;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		super.run();
		startTimer();
		System.out.println("BluetoothCommandThread.run");
	}

	private OnBluetoothListener onBluetoothListener = new OnBluetoothListener()
	{
		@Override
		public boolean onSuccess(BluetoothCommandThread bluetoothCommandThread, byte[] result)
		{
			boolean isContinue = true;
			cancelTimer();
			tryCount = 0;
			if (listener != null)
			{
				isContinue = listener.onSuccess(bluetoothCommandThread, result);
			}
			// The caller's listener can hold the chain by returning false; count is then not
			// decremented, because && short-circuits.
			return (isContinue && --count <= 0);
		}

		@Override
		public boolean onError(BluetoothCommandThread bluetoothCommandThread, byte[] result, String errorStr)
		{
			cancelTimer();
			if (result[3] == 1 && tryCount < MAX_TRY_NUMBER)
			{// 错误码为1时重发当前命令
				tryCount++;
				// Returning true makes the manager call getNextThread(), which gives back this
				// thread because tryCount is now positive.
				return true;
			} else
			{
				return listener != null && listener.onError(bluetoothCommandThread, result, errorStr);
			}
		}
	};

	private void startTimer()
	{
		cancelTimer();
		timer = new Timer();
		// The task runs on the Timer's own thread, so a retry re-runs the command there.
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				if (tryCount < MAX_TRY_NUMBER)
				{
					tryCount++;
					// Re-running also re-arms the timer, so up to five retries happen about 2000
					// ms apart before the error is reported.
					BluetoothCommandThread.this.run();
				} else
				{
					if (listener != null)
					{
						cancelTimer();
						listener.onError(BluetoothCommandThread.this, null, ContextHelper.getString(R.string.send_time_out));
					}
				}
			}
		}, TIMEOUT);
	}

	private void cancelTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

}
