/*
 * Runs a plan resource's round trip against the test backend through its controller. run adds a
 * recording listener to the plan, gives the controller that plan and an action, starts it, and
 * waits until the listener has recorded a callback. The first test creates a plan and then lists
 * the user's plans to find it. The second asks to destroy a plan id the user lacks and expects the
 * error callback with a message stored on the resource.
 */
package com.jalmeren.jalmeren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalmeren.jalmeren.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import br.com.rentevia.jalmeren.api.controllers.UserPlanController;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.UserPlan;
import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;

/** A legacy resource's round trip through RestfulResource, as the insurance screens run it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyResourceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, since every test here calls it.
        Backend.start();
    }

    @Test
    public void planIsCreatedThenListedForItsUser() throws Exception {
        UserPlan plan = new UserPlan();
        plan.setUserId("1001");
        plan.setPlanName("Gold PPO");
        plan.setGroupNumber("G-77");
        // A create reports back through created, not batchCreated.
        Events created = run(plan, UserPlanController.ACTION_CREATE);
        assertEquals("created", created.last);

        UserPlan query = new UserPlan();
        query.setUserId("1001");
        // A query plan carrying only the user id asks for all of that user's plans.
        Events listed = run(query, UserPlanController.ACTION_ALL);
        assertEquals("batchLoaded", listed.last);
        boolean found = false;
        for (RestfulResource r : listed.batch) {
            UserPlan p = (UserPlan) r;
            // Other plans of user 1001 may already be listed, so the test looks for one matching
            // both fields instead of checking a count.
            found |= "Gold PPO".equals(p.getPlanName()) && "G-77".equals(p.getGroupNumber());
        }
        assertTrue(found);
    }

    @Test
    public void serverRefusalReachesErrorWithItsMessage() throws Exception {
        UserPlan stranger = new UserPlan();
        stranger.setUserId("1001");
        // A plan id the user has no plan under, so the destroy is refused.
        stranger.setUserPlanId("987654");
        Events events = run(stranger, UserPlanController.ACTION_DESTROY);
        assertEquals("error", events.last);
        // The refusal's message is kept on the resource itself; the listener only learns that an
        // error happened.
        assertNotNull(stranger.getRemoteError());
        assertFalse(stranger.getRemoteError().isEmpty());
    }

    private static Events run(UserPlan plan, int action) throws Exception {
        Events events = new Events();
        // The listener is added before start so no callback can fire unseen.
        plan.addResourceListener(events);
        UserPlanController controller = new UserPlanController();
        controller.setPlan(plan);
        controller.setAction(action);
        controller.start();
        // The wait ends on the first callback. last may still change afterwards if another fires.
        Backend.await(() -> events.last != null);
        return events;
    }

    /** Records the callback the resource fires (on the main thread). */
    private static class Events implements RestfulResourceListener {
        /**
         * volatile, so a write from the callback's thread is seen by the polling condition.
         */
        volatile String last;
        List<RestfulResource> batch = new ArrayList<>();

        public void loaded(RestfulResource r) { last = "loaded"; }
        public void created(RestfulResource r) { last = "created"; }
        public void updated(RestfulResource r) { last = "updated"; }
        public void destroyed(RestfulResource r) { last = "destroyed"; }
        public void error(RestfulResource r) { last = "error"; }
        /**
         * Only batchLoaded keeps its list; the other batch callbacks record just their name.
         */
        public void batchLoaded(RestfulResource r, ArrayList<RestfulResource> b) { batch = b; last = "batchLoaded"; }
        public void batchCreated(RestfulResource r, ArrayList<RestfulResource> b) { last = "batchCreated"; }
        public void batchUpdated(RestfulResource r, ArrayList<RestfulResource> b) { last = "batchUpdated"; }
        public void batchDestroyed(RestfulResource r, ArrayList<RestfulResource> b) { last = "batchDestroyed"; }
        public void searched(RestfulResource r, ArrayList<RestfulResource> b) { last = "searched"; }
    }
}
