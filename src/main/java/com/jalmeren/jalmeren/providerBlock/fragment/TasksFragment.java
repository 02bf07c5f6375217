/*
 * Shows the current user's delivery tasks for the clinic in a list and lets the user accept new
 * ones. onCreateView creates the view model, binds the views, then builds the adapter over the
 * fragment's own taskList. onViewCreated asks the view model to load tasks and observes its
 * LiveData, copying each non-empty result into that same list. Tapping a row whose status is
 * TASK_CREATED opens a confirmation dialog. Accepting sends an update with TASK_ACCEPTED, marks
 * the row locally and opens the detail screen; other rows open the detail screen directly.
 */
package com.jalmeren.jalmeren.providerBlock.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.deliveryServices.TaskDetailActivity;
import com.jalmeren.jalmeren.adapters.TasksAdapter;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.model.RequestClinicTasks;
import com.jalmeren.jalmeren.model.Task;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.viewModels.TasksViewModel;

import java.util.ArrayList;
import java.util.List;

public class TasksFragment extends Fragment {

    public static TasksFragment newInstance() {
        return new TasksFragment();
    }

    private TasksViewModel mViewModel;
    RecyclerView rvTasks;
    TextView txtTitle;
    Bundle arguments;
    ServiceHandler serviceHandler;
    TasksAdapter adapter;

    /**
     * Status codes compared against Task.getStatus(); this fragment only uses TASK_CREATED (to
     * decide whether to ask) and TASK_ACCEPTED (the value sent on accept).
     */
    public final int TASK_NOTSTARTED = -1;
    public final int TASK_CREATED = 0;
    public final int TASK_ACCEPTED = 1;
    public final int TASK_ITEMSBILLED = 2;
    public final int TASK_ITEMSPICKUP = 3;
    public final int TASK_ENROUTE = 4;
    public final int TASK_DELIVERED = 5;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tasks_fragment, container, false);
        // Scoped to this fragment, so the same TasksViewModel instance is returned for as long as
        // the fragment's ViewModel store lives.
        mViewModel = new ViewModelProvider(this).get(TasksViewModel.class);
        // findings() has to run before initials(), because initials() writes to txtTitle and
        // rvTasks.
        findings(root);
        initials();
        return root;
    }

    private void initials() {
        // The fragment must have been given an arguments Bundle, since containsKey is called on it
        // directly; only the "title" entry is optional.
        arguments = getArguments();
        if (arguments.containsKey("title")) {
            txtTitle.setText(arguments.getString("title"));
        }
        serviceHandler = new ServiceHandler(getContext());
        rvTasks.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the same taskList instance that the observer fills, so clear/addAll
        // and status changes become visible after notifyDataSetChanged(). Only actionID 0 (a row
        // tap) is handled.
        adapter = new TasksAdapter(getContext(), taskList, new RecyclerClick<Object>() {
            @Override
            public void onClicked(int actionID, int rowId, Object object) {
                if (actionID == 0) {
                    Task task = (Task) object;
                    if (task.getStatus() == TASK_CREATED) {
                        ask(object);
                    } else {
                        Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                        intent.putExtra("task", task);
                        startActivity(intent);
                    }
                }
            }
        });
        rvTasks.setAdapter(adapter);
        // The string resource acts as a build-time switch: only the exact text "true" recolours
        // the title.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color));
        }
    }

    private void findings(View root) {
        rvTasks = root.findViewById(R.id.rvTasks);
        txtTitle = root.findViewById(R.id.txtTitle);
    }

    /**
     * Although declared below initials(), this field is initialised at construction, so it is
     * non-null by the time the adapter is built.
     */
    List<Task> taskList = new ArrayList<Task>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here rather than in onCreateView because the observer below needs
        // getViewLifecycleOwner(), and the adapter must already exist.
        getTasks();
    }

    private void getTasks() {
        RequestClinicTasks requestClinicTasks = new RequestClinicTasks();
        requestClinicTasks.setUserID(Engine.getInstance().restorePreferences(getActivity(), "user_iD"));
        requestClinicTasks.setClinicID(Engine.getInstance().clinicId);
        requestClinicTasks.setAssignedUsername("");
        // The stored user id is read again and passed both inside the request and as a separate
        // argument.
        mViewModel.getTasks(Engine.getInstance().restorePreferences(getActivity(), "user_iD"), requestClinicTasks, serviceHandler);

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and a
        // new one is added on each onViewCreated.
        mViewModel.taskList.observe(getViewLifecycleOwner(), new Observer<List<Task>>() {
            @Override
            public void onChanged(List<Task> tasks) {
                // Empty results are ignored, so the list keeps whatever rows it already has.
                // Non-empty results replace the list's contents.
                if (tasks.size() != 0) {
                    taskList.clear();
                    taskList.addAll(tasks);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void ask(final Object objReceived) {
        try {
            // Not cancelable, so the dialog closes only through its two buttons.
            final Dialog notifyMsgDialog = new Dialog(getContext(), R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.task_action_alert);


            final TextView btnAccept = (TextView) notifyMsgDialog.findViewById(R.id.btnAccept);
            final TextView btnCancel = (TextView) notifyMsgDialog.findViewById(R.id.btnCancel);

            btnAccept.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    notifyMsgDialog.dismiss();

                    Task task = (Task) objReceived;

                    // The update carries only the task id, the new status, the user and clinic
                    // ids, and the user's email as the assigned username.
                    DeliveryTask deliveryTask = new DeliveryTask();
                    deliveryTask.setId(task.getId());
                    deliveryTask.setStatus(TASK_ACCEPTED);
                    deliveryTask.setUserID(Engine.getInstance().restorePreferences(getActivity(), "user_iD"));
                    deliveryTask.setClinicID(Engine.getInstance().clinicId);
                    deliveryTask.setAssignedUsername(Engine.getInstance().email);
                    mViewModel.updateTask(Engine.getInstance().restorePreferences(getActivity(), "user_iD"),
                            deliveryTask, serviceHandler);
                    // The local row is marked accepted straight away without waiting for the
                    // update, so the list and the task passed to the detail screen both show
                    // TASK_ACCEPTED.
                    task.setStatus(TASK_ACCEPTED);
                    adapter.notifyDataSetChanged();

                    Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                    intent.putExtra("task", task);
                    startActivity(intent);
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    notifyMsgDialog.dismiss();
                }
            });

            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
