/*
 * Robolectric tests against the shared test backend check that the Receipts screen lists what the
 * payment service charged. The backend starts once for the class. Before each test the "charges"
 * and "payments" tables are kept and emptied, and after each test the kept server state is put
 * back. A charge is made through ServiceHandler.paymentconfirm with payment approval switched on
 * only for that call. The tests then reach the screen through the home side menu and the Favorites
 * side menu.
 */
package com.jalmeren.jalmeren.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.banglalink.Favorites;
import com.jalmeren.jalmeren.banglalink.TransactionDetails;
import com.jalmeren.jalmeren.model.PaymentAPI;
import com.jalmeren.jalmeren.oem.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Payment receipts: the patient's charges the payment service took, from the older drawer's "Receipts". */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void noEarlierPayments() throws Exception {
        // Emptying both tables means only the charge made inside a test can show up as a receipt.
        Patient.keepAndEmpty("charges");
        Patient.keepAndEmpty("payments");
    }

    @After
    public void restoreServer() throws Exception {
        Patient.restore();
    }

    @Test
    public void receiptListsTheChargeThePaymentServiceTook() throws Exception {
        HomePage home = Patient.home().get();
        // Approval is on only while this one charge runs, then switched off again for the rest of
        // the test.
        Patient.server().setPaymentsApproved(true);
        // null means onSuccess fired; 1999 in the smallest unit is the 19.99 USD asserted on the
        // row.
        assertNull(charge(home, 1999, "Follow-up visit"));
        Patient.server().setPaymentsApproved(false);

        RecyclerView list = receipts(home).findViewById(R.id.transReView);
        // The list is filled asynchronously, so the test waits for both an adapter and exactly one
        // row.
        Backend.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("19.99 USD", ((TextView) row.findViewById(R.id.transAmount)).getText().toString().trim());
        assertEquals("Online visit fee", ((TextView) row.findViewById(R.id.transType)).getText().toString());
        assertEquals("Follow-up visit", ((TextView) row.findViewById(R.id.transDesc)).getText().toString());
    }

    @Test
    public void noChargeShowsNoReceipts() throws Exception {
        TransactionDetails receipts = receipts(Patient.home().get());
        Backend.await(() -> receipts.findViewById(R.id.noRecords).getVisibility() == View.VISIBLE);
        assertEquals("No Receipts", Patient.text(receipts, R.id.noRecords));
        // With no charges, the "No Receipts" label is shown and the list never gets an adapter.
        assertNull(((RecyclerView) receipts.findViewById(R.id.transReView)).getAdapter());
    }

    /** Home → side menu "My Favorites" → its side menu "Receipts". */
    private static TransactionDetails receipts(HomePage home) throws Exception {
        Patient.tapMenu(home.findViewById(R.id.menu_list), "My Favorites");
        Favorites favorites = Patient.follow(home, Favorites.class).get();
        // Favorites has its own menu_list, so it is looked up on that screen, not on home.
        Patient.tapMenu(favorites.findViewById(R.id.menu_list), "Receipts");
        return Patient.follow(favorites, TransactionDetails.class).get();
    }

    /**
     * Charges the patient through the app's payment call, the amount in the currency's smallest unit as the
     * visit sends it (19.99 at the clinic's default multiplier 100 is 1999); the failure message, or null once charged.
     */
    private static String charge(HomePage screen, double amount, String description) throws Exception {
        PaymentAPI request = new PaymentAPI();
        request.setAmount(amount);
        request.setCurrency("usd");
        request.setUserID(Patient.USER_ID);
        request.setClinicID(Patient.CLINIC_ID);
        request.setDescription(description);
        // The outcome stays null until a listener fires; onSuccess stores "" so success differs
        // from both "not done yet" and a failure message.
        AtomicReference<String> outcome = new AtomicReference<>();
        new ServiceHandler(screen).paymentconfirm(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                outcome.set("");
            }

            @Override
            public void onFailure(String message) {
                outcome.set(message);
            }
        });
        // This blocks until one of the two listener methods has run.
        Backend.await(() -> outcome.get() != null);
        // An empty outcome maps to null for success; otherwise the failure message is returned.
        return outcome.get().isEmpty() ? null : outcome.get();
    }
}
