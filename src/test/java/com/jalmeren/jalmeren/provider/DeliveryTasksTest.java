/*
 * Seeds one delivery task on the stub backend, hosts TasksFragment in a bare AppCompatActivity
 * with a "title" argument, clicks the task's row and then Accept in the dialog that follows. It
 * then checks that TaskDetailActivity is started with that task, and that the server's
 * deliveryTasks row now has status 1 and the provider's name as assignee. The backend starts once
 * for the class, and ProviderSession.closeScreens runs after each test.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.deliveryServices.TaskDetailActivity;
import com.jalmeren.jalmeren.model.Task;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.fragment.TasksFragment;
import com.jalmeren.stub.backend.core.Json;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The clinic's delivery tasks. TasksFragment has no host in the app; it is hosted here as its caller would, with a title. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTasksTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void listTheClinicsTasksAcceptOneAndOpenIt() throws Exception {
        String id = ProviderSession.seedDeliveryTask("Delivery for Pat Example");
        ProviderSession.splashIntent();
        AppCompatActivity host = ProviderSession.track(Robolectric.buildActivity(AppCompatActivity.class).setup()).get();
        TasksFragment tasks = TasksFragment.newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("title", "Tasks");
        tasks.setArguments(arguments);
        // commitNow attaches the fragment at once, so its view tree exists before awaitView looks
        // for rvTasks.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tasks).commitNow();

        RecyclerView list = ProviderSession.awaitView(host, R.id.rvTasks);
        // The rows arrive from the backend after the list is shown, and rowOf throws if no
        // laid-out child shows the text, so the test waits for a first child.
        Backend.await(() -> list.getChildCount() > 0);
        list.getChildAt(EncounterQueueTest.rowOf(list, "Delivery for Pat Example")).performClick();
        ProviderSession.awaitDialogWith(R.id.btnAccept).findViewById(R.id.btnAccept).performClick();

        Intent detail = ProviderSession.awaitStarted(host);
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The seeded id comes back as a String, so it is converted with Integer.valueOf before it
        // is compared with the Task's id.
        assertEquals(Integer.valueOf(id), ((Task) detail.getSerializableExtra("task")).getId());
        // The status write may land after the detail screen is started, so the test waits for
        // status 1 instead of reading the row once.
        Backend.await(() -> Integer.valueOf(1).equals(Json.integer(ProviderSession.server().store().table("deliveryTasks").get(id), "status")));
        JsonObject task = ProviderSession.server().store().table("deliveryTasks").get(id);
        assertEquals(ProviderSession.PROVIDER_NAME, Json.str(task, "assignedUsername"));
    }
}
