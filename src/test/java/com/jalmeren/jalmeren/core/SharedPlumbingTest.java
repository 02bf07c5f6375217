/*
 * Checks the shared pieces screens rely on, against the test backend. It covers Engine's
 * preference store and its sign-out clearing, a ServiceHandler call that delivers success or
 * failure to a DataListener, and a screen that asks for the microphone before recording. The
 * service test reuses one pair of references across two calls. It resets success between them so
 * the second wait cannot end on the first answer.
 */
package com.jalmeren.jalmeren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.loopsocial.AddLoopBlogActivity;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

/** The plumbing every screen uses, as a screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class SharedPlumbingTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void storedPreferencesAreReadBackThroughEngine() {
        Context context = RuntimeEnvironment.getApplication();
        Engine engine = Engine.getInstance();
        engine.storePreferences(context, "loginUserId", "1001");
        engine.storePreferences(context, "logged", true);
        // Text and boolean values are stored under their keys and read back through the matching
        // restore methods.
        assertEquals("1001", engine.restorePreferences(context, "loginUserId"));
        assertTrue(engine.restorePreferencesBoolean(context, "logged"));

        // Sign-out forgets the session but keeps what is not the session's.
        engine.storePreferences(context, "clinicID", "100344");
        // With false, clearing drops the session keys logged and loginUserId but keeps clinicID.
        engine.clearPreferences(context, false);
        assertFalse(engine.restorePreferencesBoolean(context, "logged"));
        // A cleared text key reads back as empty text, not null.
        assertEquals("", engine.restorePreferences(context, "loginUserId"));
        assertEquals("100344", engine.restorePreferences(context, "clinicID"));
    }

    @Test
    public void serviceCallReachesItsListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Object> success = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        ServiceHandler handler = new ServiceHandler(context);

        // The seeded clinic, fetched on behalf of user 1001.
        handler.getClinicDetails("100344", "1001", listener(success, failure));
        Backend.await(() -> success.get() != null || failure.get() != null);
        assertNull(failure.get());
        // The id is compared as text through String.valueOf, so the check holds whatever type
        // getClinicID returns.
        assertEquals("100344", String.valueOf(((ClinicDetails) success.get()).getClinicID()));

        // Only success needs resetting, because the assertNull above proved failure is still null.
        success.set(null);
        // An unknown clinic id must come back through onFailure.
        handler.getClinicDetails("424242", "1001", listener(success, failure));
        Backend.await(() -> success.get() != null || failure.get() != null);
        assertNull(success.get());
        // failure is non-null here, since success stayed null and the wait ended.
        assertFalse(failure.get().isEmpty());
    }

    @Test
    public void aPermissionAskedForIsWaitedForBeforeItsUse() {
        // A voice note: record asks for the microphone and records only once it is allowed.
        AddLoopBlogActivity screen = Robolectric.buildActivity(AddLoopBlogActivity.class).setup().get();
        // Tapping record only requests RECORD_AUDIO. Stop stays disabled because no recording has
        // begun.
        screen.findViewById(R.id.loop_blog_record).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        assertFalse(screen.findViewById(R.id.loop_blog_stop).isEnabled());
        // The grant goes into the shadow application first, so a permission check inside the
        // result callback sees it allowed. The result is then delivered with the request's own
        // code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.findViewById(R.id.loop_blog_stop).isEnabled());
    }

    /**
     * Builds a listener that stores each outcome into the given references.
     */
    private static DataListener<Object> listener(AtomicReference<Object> success, AtomicReference<String> failure) {
        return new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                success.set(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                failure.set(errorMsg);
            }
        };
    }
}
