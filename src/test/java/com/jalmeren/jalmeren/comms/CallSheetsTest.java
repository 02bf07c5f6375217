/*
 * Robolectric tests cover the bottom sheets opened from the call screen while a patient is in a
 * visit joined through Calls. sheet() waits for a dialog fragment by its tag and returns it.
 * pick() opens the background picker, clicks a grid cell and waits for the picker to close, so
 * each pick starts from a closed sheet. The tests then check the Zoom SDK's selected background,
 * its image files, the session state and the stub's audit rows.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.presentation.bottomsheet.ZoomBackgroundBottomSheet;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem;

/** The in-call bottom sheets: the virtual background picker and the end-call options. */
@RunWith(RobolectricTestRunner.class)
public class CallSheetsTest {
    /**
     * Started once for the class and shared by its tests.
     */
    private static BackendStub server;
    /**
     * Replaced when the screen is re-created, so hangUp always tears down the newest screen.
     */
    private ActivityController<TwoPartyVideoChat> call;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void hangUp() {
        if (call != null && !call.get().isDestroyed()) {
            call.get().finish();
            call.pause().stop().destroy();
        }
    }

    /**
     * Fragment transactions commit asynchronously, so the lookup is retried until the tag is
     * present. The cast fails if the fragment is not a DialogFragment.
     */
    private DialogFragment sheet(String tag) throws InterruptedException {
        SignedIn.await(() -> call.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) call.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * position is a child index in the grid, so position 1 waits for at least two cells.
     */
    private void pick(int position) throws InterruptedException {
        call.get().findViewById(R.id.iv_virtual_background).performClick();
        DialogFragment picker = sheet(ZoomBackgroundBottomSheet.TAG);
        RecyclerView grid = picker.getDialog().findViewById(R.id.rv_zoom_bg);
        SignedIn.await(() -> grid.getChildCount() > position);
        grid.getChildAt(position).performClick();
        // Waiting for the picker to be removed keeps the next pick from finding the old sheet.
        SignedIn.await(() -> call.get().getSupportFragmentManager().findFragmentByTag(ZoomBackgroundBottomSheet.TAG) == null);
    }

    @Test
    public void backgroundPickerSetsBlursAndRemovesTheBackground() throws Exception {
        call = Calls.patientAcceptsCall(Calls.patientWithVisit());
        ZoomVideoSDKVirtualBackgroundHelper backgrounds = ZoomVideoSDK.getInstance().getVirtualBackgroundHelper();

        // Cell 1 is a picture background. The selected item becomes deletable once the image is
        // added as a custom background, and its file holds data.
        pick(1);
        SignedIn.await(() -> backgrounds.getSelectedVirtualBackgroundItem().canVirtualBackgroundBeDeleted());
        ZoomVideoSDKVirtualBackgroundItem picture = backgrounds.getSelectedVirtualBackgroundItem();
        assertTrue(new File(picture.getImageFilePath()).length() > 0);

        // Blur makes a blurred copy of the current background and puts it behind the user.
        pick(0);
        // The test compares object identity, waiting until an item other than the picture is
        // selected.
        SignedIn.await(() -> backgrounds.getSelectedVirtualBackgroundItem() != picture);
        ZoomVideoSDKVirtualBackgroundItem blurred = backgrounds.getSelectedVirtualBackgroundItem();
        assertNotEquals(picture.getImageFilePath(), blurred.getImageFilePath());
        assertTrue(new File(blurred.getImageFilePath()).length() > 0);

        // Remove takes the blurred background away again.
        call.get().findViewById(R.id.iv_virtual_background).performClick();
        // The remove button is in the picker sheet opened by the line above.
        sheet(ZoomBackgroundBottomSheet.TAG).getDialog().findViewById(R.id.btn_remove).performClick();
        // Removing selects an item that cannot be deleted, and the blurred copy's file is gone
        // from disk.
        SignedIn.await(() -> !backgrounds.getSelectedVirtualBackgroundItem().canVirtualBackgroundBeDeleted());
        assertFalse(new File(blurred.getImageFilePath()).exists());
    }

    @Test
    public void sheetsOpenWhenTheCallScreenIsRestoredAreClosed() throws Exception {
        call = Calls.patientAcceptsCall(Calls.patientWithVisit());
        // Each button opens a different sheet. The second pass clicks on the screen re-created by
        // the first pass.
        for (int button : new int[] {R.id.iv_virtual_background, R.id.iv_end_meeting}) {
            call.get().findViewById(button).performClick();
            SignedIn.await(() -> call.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
            // The system re-creates the screen from its saved state, as after a turn or a process restart.
            Bundle state = new Bundle();
            Intent intent = call.get().getIntent();
            // The state is saved before destroy so that the fragment manager's record of the open
            // sheet goes into the bundle.
            call.saveInstanceState(state).pause().stop().destroy();
            // setup(state) rebuilds the screen with the same intent and the saved state, as the
            // system would.
            call = Robolectric.buildActivity(TwoPartyVideoChat.class, intent).setup(state);
            // The restored screen must end with no dialog fragment, so a sheet that came back from
            // the saved state has been closed.
            SignedIn.await(() -> call.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        }
    }

    @Test
    public void endCallOptionsCancelKeepsTheCallLeaveEndsIt() throws Exception {
        String encounterID = Calls.patientWithVisit();
        call = Calls.patientAcceptsCall(encounterID);
        // This is the same tag CallRulesTest uses for the end-call sheet.
        String tag = "ZoomEndCallOptionsBottomSheet";

        call.get().findViewById(R.id.iv_end_meeting).performClick();
        // The root view of the sheet's dialog is kept so its other buttons can be found from it.
        View options = sheet(tag).getDialog().findViewById(R.id.tv_leave).getRootView();
        // A patient may only leave; ending the visit for everyone is the provider's.
        assertEquals(View.GONE, options.findViewById(R.id.tv_end).getVisibility());
        // Cancel only closes the sheet, and the session stays joined.
        options.findViewById(R.id.tvCancel).performClick();
        SignedIn.await(() -> call.get().getSupportFragmentManager().findFragmentByTag(tag) == null);
        assertTrue(ZoomVideoSDK.getInstance().isInSession());

        call.get().findViewById(R.id.iv_end_meeting).performClick();
        // Leave ends the call for the patient; the screen finishes and the session is left.
        sheet(tag).getDialog().findViewById(R.id.tv_leave).performClick();
        SignedIn.await(() -> call.get().isFinishing());
        assertFalse(ZoomVideoSDK.getInstance().isInSession());
        // Joining and leaving are written to the visit's audit trail.
        SignedIn.await(() -> server.store().table("audits").filter(a -> a.toString().contains(encounterID)).size() >= 2);
    }
}
