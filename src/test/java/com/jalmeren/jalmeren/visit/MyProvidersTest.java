/*
 * Follows the directory path. From the my-providers screen, the add button's dialog opens the
 * search, and a listed doctor opens the details screen. Adding the doctor there must create
 * exactly one more my-providers row for user "1001". Counting rows before the flow keeps the check
 * independent of rows left by other tests. The first screen is kept in an ActivityController so it
 * can be paused and resumed at the end to show the updated list.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickText;
import static com.jalmeren.jalmeren.visit.VisitFlow.context;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static com.jalmeren.jalmeren.visit.VisitFlow.store;
import static com.jalmeren.jalmeren.visit.VisitFlow.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.findproviders.FindProvidersActivity;
import com.jalmeren.jalmeren.activities.findproviders.MyProvidersActivity;
import com.jalmeren.jalmeren.activities.findproviders.ProviderDetailsActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.routes.LegacyRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older finder — search the directory, look at a provider, keep it in "my providers". */
@RunWith(RobolectricTestRunner.class)
public class MyProvidersTest {

    @Test
    public void doctorFoundInTheDirectoryIsAddedToMyProviders() throws Exception {
        signInToHome();
        // The count of this user's rows before the flow, which the later wait compares against.
        int before = store().table(LegacyRoutes.MY_PROVIDERS).filter(p -> "1001".equals(p.get("userID").getAsString())).size();
        ActivityController<MyProvidersActivity> mine = Robolectric.buildActivity(MyProvidersActivity.class,
                new Intent(context(), MyProvidersActivity.class)).setup();
        ListView list = mine.get().findViewById(R.id.myProviderList);

        click(mine.get(), R.id.img1);
        // Item 0 of the dialog's list is the search entry. A null view and an id of 0 are enough
        // for performItemClick.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);   // Search Providers
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = next(mine.get());
        assertEquals(FindProvidersActivity.class.getName(), search.getComponent().getClassName());
        FindProvidersActivity find = start(search);
        // The directory loads asynchronously, so the doctor's row is awaited before it is clicked.
        Backend.await(() -> withText(find.getWindow().getDecorView(), "Dr. Robin Lee") != null);
        clickText(find.getWindow().getDecorView(), "Dr. Robin Lee");

        Intent details = next(find);
        assertEquals(ProviderDetailsActivity.class.getName(), details.getComponent().getClassName());
        ProviderDetailsActivity provider = start(details);
        assertEquals("Cardiology", ((android.widget.TextView) provider.findViewById(R.id.txtProviderType)).getText().toString());
        click(provider, R.id.btnAddProvider);
        // Waits for exactly one row more than before, so a duplicate add would fail the wait.
        Backend.await(() -> store().table(LegacyRoutes.MY_PROVIDERS).filter(p -> "1001".equals(p.get("userID").getAsString())).size() == before + 1);

        // Back on "my providers", the list shows the doctor under "My Doctors".
        mine.pause().resume();
        Backend.await(() -> list.getAdapter() != null && withText(list, "Dr. Robin Lee") != null);
        assertNotNull(withText(list, "My Doctors"));
    }
}
