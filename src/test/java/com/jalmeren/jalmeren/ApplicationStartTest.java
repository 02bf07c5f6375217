/*
 * Checks under Robolectric that the manifest's application is the Hilt application, that its
 * singleton component is built once and reused, and that an activity gets its Engine injected when
 * created.
 */
package com.jalmeren.jalmeren;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.PhrActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The manifest's application is the Hilt root, its generated component is created and injects. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void applicationCreatesItsComponentAndInjectsEntryPoints() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof JalmeRenApplication);
        Object component = ((GeneratedComponentManager<?>) app).generatedComponent();
        assertTrue(component instanceof JalmeRenApplication_HiltComponents.SingletonC);
        // A second call returns the same instance, so the component is not rebuilt per request.
        assertSame(component, ((GeneratedComponentManager<?>) app).generatedComponent());

        ActivityController<PhrActivity> controller = Robolectric.buildActivity(PhrActivity.class);
        PhrActivity activity = controller.get();
        // engine is read only after create(), since the Hilt activity injects during creation.
        controller.create();
        assertNotNull(activity.engine);
        // The exact Engine class is required, not a subclass.
        assertSame(Engine.class, activity.engine.getClass());
    }
}
