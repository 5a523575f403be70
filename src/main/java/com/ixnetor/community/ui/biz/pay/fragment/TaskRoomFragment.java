/*
 * Loads the task list over HTTP, flattens every group's tasks into adapter rows, and shows the
 * empty note when no row results. Each row's text pairs the group type with the task's award, and
 * the row carries the task object itself. A tap on a row whose state is 1 asks the server for that
 * task's award. On success it toasts and reloads the whole list, so the row's new state comes from
 * the server. Both requests are added to manage.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentAccountListBinding;
import com.ixnetor.community.entity.net.TaskEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.ToastRxCallbackSubscriber;
import com.ixnetor.community.ui.biz.pay.adapter.AccountRecordAdapter;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务: the daily tasks by group, with their awards. A finished task's award is taken by tapping
 * it.
 */
public class TaskRoomFragment extends YzBaseFragment<FragmentAccountListBinding, NullModel, NullPresenter>
        implements AccountRecordAdapter.OnRowClickListener {

    /** Task states: 0 open, 1 done (award waiting), 2 award taken. */
    private static final int STATE_DONE = 1;
    /**
     * Shared by initView, loadTasks and onRowClick; setRows replaces its rows on every load.
     */
    private final AccountRecordAdapter adapter = new AccountRecordAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.yzTitleBar.setTitleText(getString(R.string.my_task));
        binding.tvListHeader.setText(R.string.task_tips);
        binding.tvEmpty.setText(R.string.task_empty);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnRowClickListener(this);
        // The first load; onRowClick calls loadTasks again after an award is taken.
        loadTasks();
    }

    private void loadTasks() {
        manage.add(HttpUtils.getTaskList().subscribeUiHttpRequest(new ToastRxCallbackSubscriber<TaskEntity>() {
            @Override
            public void onSuccess(TaskEntity bean) {
                // Rows are built fresh on each load, so a reload never duplicates tasks.
                List<AccountRecordAdapter.Row> rows = new ArrayList<>();
                // A null list, or a group whose tasklist is null, adds no rows; with no rows at
                // all the empty note appears.
                if (bean.getList() != null) {
                    for (TaskEntity.ListBean group : bean.getList()) {
                        if (group.getTasklist() == null) {
                            continue;
                        }
                        for (TaskEntity.ListBean.TasklistBean task : group.getTasklist()) {
                            // The "#N#" placeholder in task_award is replaced by the award number;
                            // for an award of 5, "#N#" becomes "5".
                            String award = getString(R.string.task_award).replace("#N#", String.valueOf(task.getAward()));
                            // The task object is stored as the row's data, so onRowClick can cast
                            // it back without a lookup by position.
                            rows.add(new AccountRecordAdapter.Row(task.getTaskName(), group.getTaskType() + " " + award,
                                    taskState(task.getState()), task));
                        }
                    }
                }
                adapter.setRows(rows);
                // The empty note is visible only when zero rows were built.
                binding.tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }));
    }

    /**
     * State 1 shows done and 2 shows taken; 0 and any other value fall to the open text.
     */
    private String taskState(int state) {
        switch (state) {
            case STATE_DONE:
                return getString(R.string.task_state_done);
            case 2:
                return getString(R.string.task_state_taken);
            default:
                return getString(R.string.task_state_open);
        }
    }

    @Override
    public void onRowClick(AccountRecordAdapter.Row row, int position) {
        // The cast holds because loadTasks stores only TasklistBean objects as row data.
        TaskEntity.ListBean.TasklistBean task = (TaskEntity.ListBean.TasklistBean) row.data;
        // Only a done task (award waiting) can be claimed; taps on open or taken tasks do nothing.
        if (task.getState() != STATE_DONE) {
            return;
        }
        manage.add(HttpUtils.getTaskAward(task.getTid()).subscribeUiHttpRequest(new ToastRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                YzToastUtils.show(R.string.task_award_taken);
                // Reloads instead of editing the row, so the displayed state is the server's.
                loadTasks();
            }
        }));
    }
}
