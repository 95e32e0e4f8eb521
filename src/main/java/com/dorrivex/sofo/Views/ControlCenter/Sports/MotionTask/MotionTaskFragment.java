/*
 * Shows the member's motion tasks in a pull-to-refresh list, deletes one after a long press and
 * confirmation, and opens the add and reminder screens. Every load goes through the presenter's
 * getMemberTask. A load starts from the lazy-load hook, a swipe, a successful delete or an OK
 * result from a started activity. The presenter answers through the IMotionTaskView callbacks,
 * which stop the spinner and then either fill the adapter or show a toast. Adapter and presenter
 * are created in initContentView, so listeners and callbacks rely on it having run first.
 */
package com.dorrivex.sofo.Views.ControlCenter.Sports.MotionTask;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrivex.Interface.Adapter.MotionTaskAdapter;
import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Bean.MotionTaskBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.MotionTask.IMotionTaskPresenter;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.MotionTask.IMotionTaskView;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.MotionTask.MotionTask.MotionTaskPresenterImpl;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class MotionTaskFragment extends BaseFragment implements IMotionTaskView,
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemLongClickListener {

    private ListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MotionTaskAdapter motionTaskAdapter;
    private IMotionTaskPresenter motionTaskPresenter;

    /**
     * Both activities started from onClick use this code, and onActivityResult does not compare
     * it, so an OK result from either screen triggers a reload.
     */
    private static final int REQUEST_CODE = 1024;

    @Override
    public int getContentView() {
        return R.layout.fragment_motion_task;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mListView = $(R.id.mListView);
        mSwipeRefreshLayout = $(R.id.mSwipeRefreshLayout);
        motionTaskAdapter = new MotionTaskAdapter(getActivity());
        mListView.setAdapter(motionTaskAdapter);
        mListView.setOnItemLongClickListener(this);
        $(R.id.mTaskAddButton).setOnClickListener(this);
        $(R.id.mTaskTipButton).setOnClickListener(this);
        // The presenter receives this fragment as its view, so load and delete results come back
        // through the callback methods below.
        motionTaskPresenter = new MotionTaskPresenterImpl(this);

        initSwipeRefreshLayout();
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // First load of the list; later loads come from onRefresh, deleteMemberTaskSuccess and
        // onActivityResult.
        motionTaskPresenter.getMemberTask();
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch, and any view other than the two buttons returns
        // at default, so no activity is started for it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.mTaskAddButton://任务添加
                intent.setClass(getActivity(), TaskAddActivity.class);
                break;
            case R.id.mTaskTipButton://任务提醒
                intent.setClass(getActivity(), TaskTipActivity.class);
                break;
            default:
                return;
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void ongetMemberTaskSuccess(ArrayList<MotionTaskBean> data) {
        // The spinner is cleared on both success and failure, so a swipe never leaves the
        // indicator running.
        mSwipeRefreshLayout.setRefreshing(false);
        motionTaskAdapter.setData(data);
    }

    @Override
    public void ongetMemberTaskFailure(String message) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastHelper.showShort(message);
    }

    @Override
    public void deleteMemberTaskSuccess() {
        // The adapter is not edited directly after a delete; the list is fetched again so it
        // mirrors the presenter's data.
        motionTaskPresenter.getMemberTask();
    }

    @Override
    public void deleteMemberTaskFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onRefresh() {
        motionTaskPresenter.getMemberTask();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TaskAddActivity sets RESULT_OK after a successful add, while TaskTipActivity sets no
        // result, so only returns from the add screen reload the list.
        if (resultCode == Activity.RESULT_OK) {
            motionTaskPresenter.getMemberTask();
        }
    }

    /**
     * Item长按监听，确认后删除该作业
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The position is captured when the dialog opens and turned into an item only on confirm,
        // so the delete targets whatever the adapter holds at that position at that moment.
        PromptDialogFragment.show(getChildFragmentManager(), getString(R.string.dialog_delete_motion_task), new OnPromptDialogListener() {
            @Override
            public boolean onDialogClick(boolean confirm) {
                if (confirm) {
                    motionTaskPresenter.deleteMemberTask(motionTaskAdapter.getItem(position));
                }
                return true;
            }
        });
        return false;
    }
}
