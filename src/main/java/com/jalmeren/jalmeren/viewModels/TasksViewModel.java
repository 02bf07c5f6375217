package com.jalmeren.jalmeren.viewModels;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.model.RequestClinicTasks;
import com.jalmeren.jalmeren.model.Task;
import com.jalmeren.jalmeren.model.TaskList;

import java.util.ArrayList;
import java.util.List;

/**
 * The clinic's delivery tasks for TasksFragment. Each fetch posts one list to taskList: the tasks
 * the server returned, or an empty list when the call fails or returns none.
 */
public class TasksViewModel extends ViewModel {

    public final MutableLiveData<List<Task>> taskList = new MutableLiveData<>();

    public void getTasks(String token, RequestClinicTasks request, ServiceHandler serviceHandler) {
        serviceHandler.getClinicTasks(token, request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                TaskList tasks = (TaskList) data;
                if (tasks != null && tasks.getTasks() != null) {
                    taskList.setValue(tasks.getTasks());
                } else {
                    taskList.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e("TasksViewModel", "getTasks: " + message);
                taskList.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * Sends the task's new status and assignee. The result is only logged; callers update their own
     * copy of the task.
     */
    public void updateTask(String token, DeliveryTask task, ServiceHandler serviceHandler) {
        serviceHandler.taskUpdate(token, task, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.d("TasksViewModel", "task " + task.getId() + " updated to status " + task.getStatus());
            }

            @Override
            public void onFailure(String message) {
                Log.e("TasksViewModel", "updateTask: " + message);
            }
        });
    }
}
