/*
 * Shows a single task's name and status label, with a button that advances the task one status at
 * a time until it is delivered. onCreate reads the task, showTask draws it, and a tap runs
 * moveToNextStep. That method sends the next status to ServiceHandler.taskUpdate. Only when the
 * call succeeds does it change the task field and draw the screen again.
 */
package com.jalmeren.jalmeren.activities.deliveryServices;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.TasksAdapter;
import com.jalmeren.jalmeren.model.DeliveryTask;
import com.jalmeren.jalmeren.model.Task;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * One delivery task, passed in the "task" extra. The task moves forward one step at a time, from
 * accepted (1) through items billed, picked up and en route to delivered (5); each step is sent to
 * the server before the screen shows it.
 */
public class TaskDetailActivity extends AppCompatActivity {

    /**
     * Statuses at or above this value hide the next-step button in showTask.
     */
    private static final int TASK_DELIVERED = 5;

    Context context;
    ServiceHandler serviceHandler;
    Task task;
    TextView txtTitle, txtBack, txtTaskName, txtTaskStatus, btnNextStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        context = this;
        serviceHandler = new ServiceHandler(context);

        txtTitle = findViewById(R.id.txtTitle);
        txtBack = findViewById(R.id.txtBack);
        txtTaskName = findViewById(R.id.txtTaskName);
        txtTaskStatus = findViewById(R.id.txtTaskStatus);
        btnNextStep = findViewById(R.id.btnNextStep);

        // The resource string acts as a per-build switch; only the exact text "true" recolors the
        // title and back labels.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtBack.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        txtTitle.setText(Engine.getInstance().getLocalizedString("kTaskDetails", "Task Details"));
        txtBack.setText(Engine.getInstance().getLocalizedString("kBack", "Back"));
        txtBack.setOnClickListener(v -> finish());

        // A missing extra closes the screen before showTask or the button could read the null
        // task.
        task = (Task) getIntent().getSerializableExtra("task");
        if (task == null) {
            finish();
            return;
        }
        showTask();
        btnNextStep.setOnClickListener(v -> moveToNextStep());
    }

    private void showTask() {
        txtTaskName.setText(task.getTaskName());
        txtTaskStatus.setText(TasksAdapter.statusLabel(task.getStatus()));
        if (task.getStatus() >= TASK_DELIVERED) {
            btnNextStep.setVisibility(View.GONE);
        } else {
            btnNextStep.setVisibility(View.VISIBLE);
            // The label uses the same next-status rule as moveToNextStep, so the button names the
            // step a tap sends; e.g. status 2 shows "Mark as" plus statusLabel(3).
            btnNextStep.setText(Engine.getInstance().getLocalizedString("kMarkAs", "Mark as") + " "
                    + TasksAdapter.statusLabel(Math.max(task.getStatus(), 0) + 1));
        }
    }

    private void moveToNextStep() {
        // A zero or negative status is treated as 0, so the first step sent is 1; status 3 sends
        // 4.
        int next = Math.max(task.getStatus(), 0) + 1;
        String userId = Engine.getInstance().restorePreferences(this, "user_iD");
        DeliveryTask deliveryTask = new DeliveryTask();
        deliveryTask.setId(task.getId());
        deliveryTask.setStatus(next);
        deliveryTask.setUserID(userId);
        deliveryTask.setClinicID(Engine.getInstance().clinicId);
        deliveryTask.setAssignedUsername(Engine.getInstance().email);
        // The button stays disabled while the request runs, so extra taps send no further updates.
        btnNextStep.setEnabled(false);
        serviceHandler.taskUpdate(userId, deliveryTask, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                btnNextStep.setEnabled(true);
                // The local status changes only after the server accepts it; on failure it keeps
                // its old value and the re-enabled button retries the same step.
                task.setStatus(next);
                showTask();
            }

            @Override
            public void onFailure(String message) {
                btnNextStep.setEnabled(true);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
