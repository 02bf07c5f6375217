/*
 * Follows the home screen's tile into the health-record hub and then into one section, checking
 * the tile's intent and each navigation destination.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.PhrActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home's tile opens the PHR hub and a section is chosen from it. */
@RunWith(RobolectricTestRunner.class)
public class PhrHubTest {

    @Before
    public void signIn() throws Exception {
        Phr.signIn();
    }

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void homeTileOpensTheHubAndTheChosenSection() throws Exception {
        Intent tile = Phr.fromHome();
        assertEquals(PhrActivity.class.getName(), tile.getComponent().getClassName());
        // No extras: the hub must open at its start destination without being told a section.
        assertNull(tile.getExtras());
        PhrActivity activity = Phr.open(tile);
        assertEquals(R.id.phrFragment, Phr.destination(activity));
        // Tapping the conditions label must move navigation from the hub to the conditions list.
        Phr.click(activity.getWindow().getDecorView(), Engine.getInstance().setLanguageValue("kConditions"));
        assertEquals(R.id.phrConditionsFragment, Phr.destination(activity));
    }
}
