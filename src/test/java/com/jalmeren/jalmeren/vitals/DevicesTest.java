/*
 * Drives the patient's device screens against the backend's store: assigning and deleting a device
 * through the pickers of the device list, connecting a glucose-monitor account through a web
 * sign-in, feeding a Bluetooth measurement into the vitals, and checking that dialogs and pickers
 * are not restored after the activity is recreated. Each test signs in through PatientSession,
 * seeds the catalogue and assigned-device tables, and starts screens through Screens. It then
 * polls with Backend.await until the app's asynchronous server calls have landed. The helpers read
 * whichever fragment the navigation host shows at that moment and the last bottom sheet added, so
 * each step depends on the screen the previous step left open.
 */
package com.jalmeren.jalmeren.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.andDevice.BleReceivedService;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.BloodGlucoseActivity;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.activities.newview.AssignedVitalDevicesActivity;
import com.jalmeren.jalmeren.activities.newview.MyDevicesActivity;
import com.jalmeren.jalmeren.fragment.AddDeviceFragment;
import com.jalmeren.jalmeren.fragment.AddIHealthDeviceFragment;
import com.jalmeren.jalmeren.fragment.BottomSheetDialog;
import com.jalmeren.jalmeren.fragment.MultiDeviceListFragment;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.jalmeren.stub.backend.routes.VitalsRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

/** Measuring devices assigned to the patient, the glucose-monitor account, device readings. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    private static void catalogue(BackendStub server) {
        // All four entries belong to the signed-in clinic. Two blood-pressure models from one
        // maker give the model picker a second entry, which the assign test picks by position 1.
        server.store().table(VitalsRoutes.DEVICE_CATALOG).put("501", Json.object("deviceId", 501, "manufacturer", "AND",
                "type", "Blood Pressure", "model", "UA-651BLE", "clinicID", PatientSession.CLINIC_ID));
        server.store().table(VitalsRoutes.DEVICE_CATALOG).put("502", Json.object("deviceId", 502, "manufacturer", "AND",
                "type", "Weight Scale", "model", "UC-352BLE", "clinicID", PatientSession.CLINIC_ID));
        server.store().table(VitalsRoutes.DEVICE_CATALOG).put("504", Json.object("deviceId", 504, "manufacturer", "AND",
                "type", "Blood Pressure", "model", "UA-767PBT-Ci", "clinicID", PatientSession.CLINIC_ID));
        server.store().table(VitalsRoutes.DEVICE_CATALOG).put("503", Json.object("deviceId", 503, "manufacturer", "Dexcom",
                "type", "Dexcom Glucose", "model", "G6", "clinicID", PatientSession.CLINIC_ID));
    }

    private static List<JsonObject> assigned(BackendStub server) {
        // Only active rows of the signed-in patient count, because unassigning and deleting mark a
        // row inactive instead of removing it.
        return server.store().table(VitalsRoutes.ASSIGNED_DEVICES).filter(d -> PatientSession.USER_ID.equals(d.get("username").getAsString())
                && d.get("active").getAsBoolean());
    }

    private static void unassignAll(BackendStub server) {
        for (JsonObject d : assigned(server)) {
            // Rows are marked inactive instead of removed, so every test starts with no assigned
            // device while the rows stay in the table; the id field is used as the table key, as
            // in the rows the tests put.
            server.store().table(VitalsRoutes.ASSIGNED_DEVICES).update(d.get("id").getAsString(), r -> r.addProperty("active", false));
        }
    }

    private static Fragment shown(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_my_devices);
        // The primary navigation fragment of the host's child manager is the destination shown
        // now, so this returns a different fragment after each navigation.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Picks an entry of the bottom-sheet list a picker opened. */
    /** Add on the device list, then the maker field: the form, with the makers' sheet open. */
    private static AddDeviceFragment openMakers(FragmentActivity devices) throws Exception {
        // Add on the device list navigates to the add form, which replaces the list as the shown
        // fragment.
        shown(devices).getView().findViewById(R.id.imgAdd).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AddDeviceFragment add = (AddDeviceFragment) shown(devices);
        // The maker field is clicked again on every poll until a bottom sheet is attached, so a
        // click made before the form can open its picker is simply retried.
        Backend.await(() -> {
            add.getView().findViewById(R.id.txtManufacture).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return devices.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BottomSheetDialog);
        });
        return add;
    }

    private static void pick(FragmentActivity activity, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The last bottom sheet in the fragment list is taken, the one opened most recently; with
        // no sheet open, sheet stays null and the lookup below throws.
        BottomSheetDialog sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetDialog) {
                sheet = (BottomSheetDialog) f;
            }
        }
        // Positions count from 0 in the order the sheet lists its entries.
        Screens.tapRow(sheet.getView().findViewById(R.id.rvBottomList), position, R.id.listBottomSheet);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void assignADeviceByItsPickersThenSeeAndDeleteIt() throws Exception {
        BackendStub server = PatientSession.signIn();
        catalogue(server);
        unassignAll(server);
        MyDevicesActivity devices = Screens.start(MyDevicesActivity.class, new Intent());
        MultiDeviceListFragment list = (MultiDeviceListFragment) shown(devices);
        // The empty-list message confirms the list has loaded and holds nothing after unassignAll.
        Backend.await(() -> list.getView().findViewById(R.id.txtNoRecord).getVisibility() == View.VISIBLE);

        AddDeviceFragment add = openMakers(devices);
        View form = add.getView();
        pick(devices, 0);   // AND
        form.findViewById(R.id.txtType).performClick();
        pick(devices, 0);   // Blood Pressure
        form.findViewById(R.id.txtModel).performClick();
        pick(devices, 0);   // UA-651BLE
        // Another maker chosen: none of the former maker's models is offered.
        form.findViewById(R.id.txtManufacture).performClick();
        // Choosing another maker must drop the models of the earlier one.
        pick(devices, 1);   // Dexcom
        form.findViewById(R.id.txtModel).performClick();
        // With no type chosen for the new maker, the model field finds nothing and says so in a
        // toast instead of offering the earlier maker's models.
        assertEquals("Data not found", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.txtManufacture).performClick();
        pick(devices, 0);   // AND
        form.findViewById(R.id.txtType).performClick();
        pick(devices, 0);   // Blood Pressure
        form.findViewById(R.id.txtModel).performClick();
        pick(devices, 1);   // UA-767PBT-Ci, the maker's second blood-pressure model
        ((EditText) form.findViewById(R.id.edtSerialNo)).setText("SN-4711");
        form.findViewById(R.id.txtSave).performClick();
        // The form has saved once the navigation host is back on a device list.
        Backend.await(() -> shown(devices) instanceof MultiDeviceListFragment && shown(devices) != add);

        assertEquals(1, assigned(server).size());
        JsonObject device = assigned(server).get(0);
        // 504 is the second blood-pressure model in the catalogue, the one picked at position 1.
        assertEquals(504, device.get("deviceId").getAsInt());
        assertEquals("SN-4711", device.get("serialNumber").getAsString());
        MultiDeviceListFragment back = (MultiDeviceListFragment) shown(devices);
        RecyclerView rows = back.getView().findViewById(R.id.rvAssignDevice);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertTrue(Screens.rows(rows).get(0), Screens.rows(rows).get(0).contains("UA-767PBT-Ci") && Screens.rows(rows).get(0).contains("SN-4711"));

        // A tap outside edit mode, then Edit and Delete with no device chosen: nothing is deleted.
        Screens.tapRowText(rows, 0, R.id.txtModel);
        // The first click turns edit mode on; Delete is then pressed with no device chosen.
        back.getView().findViewById(R.id.txtDeviceAdd).performClick();
        back.getView().findViewById(R.id.txtDeviceDelete).performClick();
        // The sleep and idle give a delete request, if one was sent, time to reach the store.
        // Nothing is awaited here because the expected outcome is that nothing changes.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, assigned(server).size());

        // Edit, choose the device, Delete.
        back.getView().findViewById(R.id.txtDeviceAdd).performClick();
        // In edit mode a tap on the row chooses the device for Delete.
        Screens.tapRowText(rows, 0, R.id.txtModel);
        back.getView().findViewById(R.id.txtDeviceDelete).performClick();
        Backend.await(() -> assigned(server).isEmpty());
        // After the store is emptied, the list must reload and show the empty-list message again.
        Backend.await(() -> back.getView().findViewById(R.id.txtNoRecord).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDeviceAssignedAgainAfterAnUnassignIsListed() throws Exception {
        BackendStub server = PatientSession.signIn();
        catalogue(server);
        unassignAll(server);
        long now = System.currentTimeMillis();
        // The row is active and assigned now, but its dateUnassinged lies one day (86,400,000 ms)
        // earlier, so the list must go by active and not treat the old unassign date as current.
        server.store().table(VitalsRoutes.ASSIGNED_DEVICES).put("9003", Json.object("id", 9003, "username", PatientSession.USER_ID,
                "deviceId", 501, "manufacturer", "AND", "type", "Blood Pressure", "model", "UA-651BLE", "serialNumber", "bp2",
                "active", true, "dateAssigned", now, "dateUnassinged", now - 86_400_000L));
        MyDevicesActivity devices = Screens.start(MyDevicesActivity.class, new Intent());
        RecyclerView rows = shown(devices).getView().findViewById(R.id.rvAssignDevice);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertTrue(Screens.rows(rows).get(0), Screens.rows(rows).get(0).contains("UA-651BLE"));
    }

    @Test
    public void glucoseMonitorAccountIsAuthorizedAndItsReadingsArrive() throws Exception {
        BackendStub server = PatientSession.signIn();
        catalogue(server);
        unassignAll(server);
        long now = System.currentTimeMillis();
        // Two readings, one hour (3,600,000 ms) and half an hour (1,800,000 ms) old, wait on the
        // server for the account to be connected.
        server.store().table(VitalsRoutes.DEXCOM_READINGS).put("g1", Json.object("userID", PatientSession.USER_ID,
                "readingID", "egv-1", "value", "142", "unit", "mg/dL", "time", now - 3_600_000L));
        server.store().table(VitalsRoutes.DEXCOM_READINGS).put("g2", Json.object("userID", PatientSession.USER_ID,
                "readingID", "egv-2", "value", "118", "unit", "mg/dL", "time", now - 1_800_000L));
        // Catalogue entry 503 is the glucose monitor, and its unconnected account makes the row
        // offer authorization.
        server.store().table(VitalsRoutes.ASSIGNED_DEVICES).put("9001", Json.object("id", 9001, "username", PatientSession.USER_ID,
                "deviceId", 503, "manufacturer", "Dexcom", "type", "Dexcom Glucose", "model", "G6", "serialNumber", "dx",
                "active", true));

        MyDevicesActivity devices = Screens.start(MyDevicesActivity.class, new Intent());
        MultiDeviceListFragment list = (MultiDeviceListFragment) shown(devices);
        RecyclerView rows = list.getView().findViewById(R.id.rvAssignDevice);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertTrue(Screens.rows(rows).get(0).contains("Tap to Authorize"));
        // Tapping the row starts the web view activity whose intent Screens.started picks up.
        Screens.tapRow(rows, 0, R.id.layDevice);

        // The account is connected in a web view: the user signs in on the page, which lands on
        // the address carrying the authorization code.
        Intent webIntent = Screens.started(devices, AdvancedWebViewActivity.class);
        AdvancedWebViewActivity web = Screens.start(AdvancedWebViewActivity.class, webIntent);
        // The url extra is the account's sign-in page on the backend.
        String page = webIntent.getStringExtra("url");
        // signIn does over HTTP what the user would do on that page and returns the address the
        // browser lands on.
        String landing = signIn(page, "patient.cgm", "cgm-secret");
        WebView view = web.findViewById(R.id.webView);
        // Telling the web view client that the landing page has finished must make the activity
        // finish with a result.
        shadowOf(view).getWebViewClient().onPageFinished(view, landing);
        assertTrue(web.isFinishing());
        // The two activities were built separately, so the result is handed back to My Devices by
        // hand.
        shadowOf(devices).receiveResult(webIntent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        Backend.await(() -> Screens.rows(rows).get(0).contains("Authorized") && !Screens.rows(rows).get(0).contains("Tap to"));
        // My Devices opened again: the connected account still shows as connected.
        MyDevicesActivity again = Screens.start(MyDevicesActivity.class, new Intent());
        // A fresh instance reloads from the server, so the connected state must have been stored
        // and not only kept in the first screen.
        RecyclerView reloaded = shown(again).getView().findViewById(R.id.rvAssignDevice);
        Backend.await(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getItemCount() == 1);
        assertTrue(Screens.rows(reloaded).get(0), Screens.rows(reloaded).get(0).contains("Authorized") && !Screens.rows(reloaded).get(0).contains("Tap to"));

        // The readings are the patient's glucose readings now.
        Activity glucose = Screens.start(BloodGlucoseActivity.class, new Intent());
        ListView readings = glucose.findViewById(R.id.list);
        // Each seeded reading must appear as one row carrying the monitor maker's name. 142 is the
        // older reading's value.
        Backend.await(() -> Screens.rows(readings).stream().filter(r -> r.contains("Dexcom")).count() == 2);
        assertTrue(Screens.rows(readings).toString(), Screens.rows(readings).stream().anyMatch(r -> r.contains("142")));
    }

    /** What the browser does on the account page: posts the sign-in form, follows to the landing address. */
    private static String signIn(String page, String user, String password) throws Exception {
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        // The \A delimiter makes the whole body a single token.
        String html = new Scanner(get.getInputStream(), StandardCharsets.UTF_8).useDelimiter("\\A").next();
        // The greedy leading pattern captures the action of the last post form in the page. With
        // no match, the whole page is returned unchanged and the URL built from it fails.
        String action = html.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\".*", "$1");
        HttpURLConnection post = (HttpURLConnection) new URL(action).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            // The values are sent exactly as written, with no form encoding, so they must contain
            // no characters that form encoding would change.
            out.write(("username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String answer = new Scanner(post.getInputStream(), StandardCharsets.UTF_8).useDelimiter("\\A").next();
        // Takes the text after the last url= up to the next quote. The test reads this as the
        // landing address that carries the authorization code.
        return answer.replaceAll("(?s).*url=([^\"]+)\".*", "$1");
    }

    /** Opens the device cards with the patient's only device the A&D blood pressure monitor, once its card shows. */
    private static AssignedVitalDevicesActivity openWithTheBloodPressureMonitor(BackendStub server) throws Exception {
        catalogue(server);
        unassignAll(server);
        // Catalogue entry 501 is assigned as the patient's only active device.
        server.store().table(VitalsRoutes.ASSIGNED_DEVICES).put("9002", Json.object("id", 9002, "username", PatientSession.USER_ID,
                "deviceId", 501, "manufacturer", "AND", "type", "Blood Pressure", "model", "UA-651BLE", "serialNumber", "bp",
                "active", true));
        AssignedVitalDevicesActivity cards = Screens.start(AssignedVitalDevicesActivity.class, new Intent());
        RecyclerView list = cards.findViewById(R.id.rvAssignedVitals);
        // Returns only once the single card is listed, so callers can tap row 0 at once.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return cards;
    }

    @Test
    public void bloodPressureMonitorReadingReachesTheVitalsAndItsCard() throws Exception {
        BackendStub server = PatientSession.signIn();
        // Counted before the measurement so that the new entry is the one at index before.
        int before = Screens.vitals(server, 1).size();
        AssignedVitalDevicesActivity cards = openWithTheBloodPressureMonitor(server);
        RecyclerView list = cards.findViewById(R.id.rvAssignedVitals);

        // The monitor sends a Blood Pressure Measurement: mmHg, pulse present; 128/82, mean 97, pulse 70.
        BleReceivedService service = Robolectric.buildService(BleReceivedService.class).create().get();
        byte[] measurement = {0x04, (byte) 0x80, 0x00, 0x52, 0x00, 0x61, 0x00, 0x46, 0x00};
        // The service must report the measurement as handled before anything is sent to the
        // server.
        assertTrue(service.handleMeasurement(BleReceivedService.BLOOD_PRESSURE_MEASUREMENT, measurement));
        Backend.await(() -> Screens.vitals(server, 1).size() == before + 1);
        // The vital is read from the entry appended after the earlier count.
        JsonObject data = Screens.data(Screens.vitals(server, 1).get(before));
        assertEquals("128", data.get("S").getAsString());
        assertEquals("82", data.get("D").getAsString());
        assertEquals("70", data.get("R").getAsString());
        // The device card must refresh to show the same reading.
        Backend.await(() -> Screens.rows(list).get(0).contains("128") && Screens.rows(list).get(0).contains("82"));
    }

    @Test
    public void startWithAPairedMonitorReadsItWhenItsServiceIsNotRunningYet() throws Exception {
        BackendStub server = PatientSession.signIn();
        // These flags on the shared Engine instance mark a paired monitor and its address before
        // the cards open. Only the activity is built here, so no service is running yet.
        Engine.getInstance().bleDevice = true;
        Engine.getInstance().bleMac = "00:11:22:33:AA:BB";
        AssignedVitalDevicesActivity cards = openWithTheBloodPressureMonitor(server);
        // Tapping the card opens the action dialog tagged vitalDeviceAction, and its Start is
        // pressed next.
        Screens.tapRow(cards.findViewById(R.id.rvAssignedVitals), 0, R.id.layVitals);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("vitalDeviceAction")).requireView()
                .findViewById(R.id.tvStart).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cards.findViewById(R.id.vitalContainer).getVisibility());

        // The service, started now, connects to the paired monitor.
        Intent start = shadowOf(cards).getNextStartedService();
        Robolectric.buildService(BleReceivedService.class, start).create().startCommand(0, 1);
        // The device passed in the intent must carry the paired address, and the service must have
        // opened exactly one GATT connection to it.
        BluetoothDevice monitor = start.getParcelableExtra(BleReceivedService.EXTRA_DEVICE);
        assertEquals("00:11:22:33:AA:BB", monitor.getAddress());
        assertEquals(1, shadowOf(monitor).getBluetoothGatts().size());
    }

    @Test
    public void deviceDialogsOpenWhenTheScreenTurnsAreClosed() throws Exception {
        BackendStub server = PatientSession.signIn();
        unassignAll(server);
        // Device 505 is not in any catalogue seeded here; its Peak Flow type leads the action
        // dialog's manual entry to a peak-flow form.
        server.store().table(VitalsRoutes.ASSIGNED_DEVICES).put("9003", Json.object("id", 9003, "username", PatientSession.USER_ID,
                "deviceId", 505, "manufacturer", "AND", "type", "Peak Flow", "model", "PF-100", "serialNumber", "pf",
                "active", true));
        ActivityController<AssignedVitalDevicesActivity> screen = Robolectric.buildActivity(AssignedVitalDevicesActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rvAssignedVitals);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Screens.tapRow(list, 0, R.id.layVitals);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Recreating the activity stands for a screen turn; the action dialog opened before it
        // must not be restored.
        AssignedVitalDevicesActivity turned = screen.recreate().get();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("vitalDeviceAction"));

        RecyclerView again = turned.findViewById(R.id.rvAssignedVitals);
        // The recreated screen loads its list again before its card can be tapped.
        Backend.await(() -> again.getAdapter().getItemCount() == 1);
        Screens.tapRow(again, 0, R.id.layVitals);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("vitalDeviceAction")).requireView()
                .findViewById(R.id.manualEntry).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(turned.getSupportFragmentManager().findFragmentByTag("manualPeak"));
        // The manual-entry dialog must not be restored by a further recreate either.
        assertNull(screen.recreate().get().getSupportFragmentManager().findFragmentByTag("manualPeak"));
    }

    @Test
    public void devicePickerOpenWhenTheScreenTurnsIsClosed() throws Exception {
        catalogue(PatientSession.signIn());
        ActivityController<MyDevicesActivity> screen = Robolectric.buildActivity(MyDevicesActivity.class).setup();
        // Leaves the makers' bottom sheet open before the screen turns.
        openMakers(screen.get());
        MyDevicesActivity turned = screen.recreate().get();
        // No bottom sheet may be restored on the recreated screen.
        assertTrue(turned.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BottomSheetDialog));
    }

    @Test
    public void chosenSmartDevicesAreKeptInTheProfile() throws Exception {
        BackendStub server = PatientSession.signIn();
        server.store().table(VitalsRoutes.SMART_DEVICE_CATALOG).put("s1", Json.object("name", "Blood pressure monitor",
                "type", "BP", "model", "KN-550BT", "manufacturer", "iHealth"));
        server.store().table(VitalsRoutes.SMART_DEVICE_CATALOG).put("s2", Json.object("name", "Scale",
                "type", "Scale", "model", "HS2s", "manufacturer", "iHealth"));
        MyDevicesActivity devices = Screens.start(MyDevicesActivity.class, new Intent());
        // A destination of the device screens' graph (no present screen leads to it).
        NavHostFragment host = (NavHostFragment) devices.getSupportFragmentManager().findFragmentById(R.id.nav_host_my_devices);
        // No present screen leads to this destination, so the test navigates to it directly.
        host.getNavController().navigate(R.id.addIHealthDeviceFragment);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AddIHealthDeviceFragment pickDevices = (AddIHealthDeviceFragment) shown(devices);
        RecyclerView rows = pickDevices.getView().findViewById(R.id.rvDeviceList);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Only the second catalogue entry is checked.
        Screens.tapRow(rows, 1, R.id.deviceCheck);
        assertEquals("Save", ((TextView) pickDevices.getView().findViewById(R.id.txtSave)).getText().toString());
        pickDevices.getView().findViewById(R.id.txtSave).performClick();
        Backend.await(() -> {
            JsonObject profile = ProfileRoutes.findProfile(server.store(), PatientSession.USER_ID);
            // Waits until the profile's extraData holds the saved device list.
            return profile.get("extraData").getAsString().contains("iHealthDevices");
        });
        String extra = ProfileRoutes.findProfile(server.store(), PatientSession.USER_ID).get("extraData").getAsString();
        // Only the checked model is kept; the unchecked first entry must be absent.
        assertTrue(extra, extra.contains("HS2s") && !extra.contains("KN-550BT"));
    }
}
