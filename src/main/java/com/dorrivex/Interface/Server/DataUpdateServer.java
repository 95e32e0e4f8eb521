/*
 * Keeps sports data in sync from a started service. It downloads once when created, uploads every
 * three hours while running, and uploads one last time when destroyed. Each start command cancels
 * the pending upload and schedules a new one.
 */
package com.dorrivex.Interface.Server;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.DataUpdate.DataUpdatePresenterImpl;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.DataUpdate.IDataUpdatePresenter;

public class DataUpdateServer extends Service implements Runnable {
    private Handler handler;
    private IDataUpdatePresenter dataUpdatePresenter;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        dataUpdatePresenter = new DataUpdatePresenterImpl();
        dataUpdatePresenter.downloadData();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //每隔3小时过一次
        // A later start restarts the wait instead of adding a second chain of uploads.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 1000 * 60 * 60 * 3);
        // Asks the system to recreate the service if it is killed; recreation runs onCreate again
        // and so triggers another download.
        return START_STICKY;
    }

    @Override
    public void run() {
        dataUpdatePresenter.uploadData();
        handler.postDelayed(this, 1000 * 60 * 60 * 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(this);
        dataUpdatePresenter.uploadData();
    }
}
