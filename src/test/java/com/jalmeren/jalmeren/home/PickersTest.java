/*
 * Robolectric tests show the two bottom-sheet pickers inside a real fragment host and check what
 * they report. Each test builds a sheet with its rows and a callback that records the pick, then
 * shows it through the activity's fragment manager. It idles the main looper so the fragment
 * transaction runs and the sheet's view exists. It then taps a row or the cancel label and checks
 * the callback and whether the sheet is still attached. The row and rows helpers force a measure
 * and layout pass on the RecyclerView, because it has no child views to read or click until it is
 * laid out.
 */
package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.activities.VisualTestActivity;
import com.jalmeren.jalmeren.fragment.BottomSheetDialog;
import com.jalmeren.jalmeren.newModel.AssignedDevices;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.CustomBottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The bottom-sheet pickers: the row tapped comes back to the caller; cancelling picks nothing. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    public void listPickerReturnsTheRowTapped() {
        FragmentActivity screen = host();
        // The reference starts as null, so a null after cancelling means the callback never ran;
        // picked::set stores the index the sheet passes.
        AtomicReference<Integer> picked = new AtomicReference<>();
        CustomBottomSheetDialog sheet = new CustomBottomSheetDialog(Arrays.asList("Monthly", "Quarterly", "Yearly"), picked::set);
        sheet.show(screen.getSupportFragmentManager(), "plans");
        // show() only commits the transaction; idling the looper runs it, so getView() below is
        // not null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Monthly", "Quarterly", "Yearly"), rows(sheet, R.id.rv_bottom_sheet, R.id.txt_plan));
        // Tapping the text of the third row, index 2, must hand 2 to the callback: the row's
        // position, not its text.
        row(sheet, R.id.rv_bottom_sheet, 2).findViewById(R.id.txt_plan).performClick();
        assertEquals(Integer.valueOf(2), picked.get());
    }

    @Test
    public void listPickerCancelledPicksNothing() {
        FragmentActivity screen = host();
        AtomicReference<Integer> picked = new AtomicReference<>();
        CustomBottomSheetDialog sheet = new CustomBottomSheetDialog(Arrays.asList("Monthly", "Yearly"), picked::set);
        sheet.show(screen.getSupportFragmentManager(), "plans");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Cancel", ((TextView) sheet.getView().findViewById(R.id.txt_cancel)).getText().toString());
        sheet.getView().findViewById(R.id.txt_cancel).performClick();
        // The looper is idled again so the dismiss transaction completes before the test checks
        // that the tag is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(picked.get());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("plans"));
    }

    @Test
    public void listPickerOpenWhenTheScreenTurnsIsClosed() {
        // The ActivityController is kept so recreate() can replay a configuration change on the
        // same screen.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new CustomBottomSheetDialog(Arrays.asList("Monthly", "Yearly"), row -> { }).show(screen.get().getSupportFragmentManager(), "plans");
        shadowOf(Looper.getMainLooper()).idle();

        FragmentActivity turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The new activity's fragment manager has no fragment under "plans", so the open sheet is
        // not restored after the change.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("plans"));
    }

    @Test
    public void devicePickerReturnsTheDeviceAndCloses() {
        FragmentActivity screen = host();
        List<AssignedDevices.AssignedDevicesList> devices = new ArrayList<>();
        for (String maker : new String[]{"Omron", "iHealth"}) {
            AssignedDevices.AssignedDevicesList device = new AssignedDevices.AssignedDevicesList();
            device.setManufacturer(maker);
            device.setType("Blood pressure");
            device.setModel(maker + " BP-1");
            devices.add(device);
        }
        // Each pick is stored as a section, position and item array, so all three callback
        // arguments can be checked.
        List<Object[]> picks = new ArrayList<>();
        BottomSheetDialog sheet = new BottomSheetDialog(devices, "Manufacture", (section, position, item) ->
                picks.add(new Object[]{section, position, item}));
        sheet.show(screen.getSupportFragmentManager(), "devices");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Manufacture", ((TextView) sheet.getView().findViewById(R.id.titleBottomSheet)).getText().toString());
        assertEquals(Arrays.asList("Omron", "iHealth"), rows(sheet, R.id.rvBottomList, R.id.txtBottomSheet));
        // Here the whole row view takes the click, whereas the list picker is clicked on its text
        // view.
        row(sheet, R.id.rvBottomList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, picks.size());
        assertEquals(0, picks.get(0)[0]);
        assertEquals(1, picks.get(0)[1]);
        // The check uses identity, so the callback must return the very object from the list that
        // was passed in.
        assertTrue(picks.get(0)[2] == devices.get(1));
        // isAdded() being false shows that the sheet dismissed itself after the pick.
        assertFalse(sheet.isAdded());
    }

    /** A screen of the app that hosts fragments. */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(VisualTestActivity.class).setup().get();
    }

    /**
     * Measures at an exact width of 1080 and an unspecified height so the list can size itself to
     * its rows, then lays it out at that height so child views exist; getChildAt returns null when
     * index is past the laid-out rows.
     */
    private static View row(DialogFragment sheet, int list, int index) {
        RecyclerView rows = sheet.getView().findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.getChildAt(index);
    }

    private static List<String> rows(DialogFragment sheet, int list, int text) {
        RecyclerView rows = sheet.getView().findViewById(list);
        // Called only for its layout side effect; the view it returns is ignored.
        row(sheet, list, 0);
        List<String> texts = new ArrayList<>();
        // Reads the child views, so only rows that were laid out are listed.
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(text)).getText().toString());
        }
        return texts;
    }
}
