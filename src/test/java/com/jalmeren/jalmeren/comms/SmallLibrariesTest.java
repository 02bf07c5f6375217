package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zendatro.moudles.ChatPakg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The relative-time texts behind com.quamerel.moment's fixed string ids, and the TCP chat packet. */
@RunWith(RobolectricTestRunner.class)
public class SmallLibrariesTest {

    @Test
    public void momentStringIdsNameTheRelativeTimeTexts() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("in 3 days", context.getString(com.quamerel.moment.R.string.in_days, 3));
        assertEquals("in 2 hours", context.getString(com.quamerel.moment.R.string.in_hours, 2));
        assertEquals("in 5 mins", context.getString(com.quamerel.moment.R.string.in_mins, 5));
        assertEquals("in 9 secs", context.getString(com.quamerel.moment.R.string.in_secs, 9));
        assertEquals("in 4 years", context.getString(com.quamerel.moment.R.string.in_years, 4));
        assertEquals("last year", context.getString(com.quamerel.moment.R.string.last_year));
        assertEquals("now", context.getString(com.quamerel.moment.R.string.now));
    }

    @Test
    public void chatPacketLaysOutCommandHeartbeatSenderMarkGroupReceiversAndMessage() {
        ChatPakg text = new ChatPakg("a1", ChatPakg.CHAT_KIND_text, ChatPakg.SEND_has, null, "Hi", "doc1", "doc2");
        text.setHb(7);
        // Mark 00 001 11 1 = 15; no group is "$-1"; a text message travels as UTF-16BE bytes.
        assertEquals(Arrays.asList("cmn_chat", "7", "6131", "15", "$-1", "doc1,doc2", "\u0000H\u0000i"), text.pack());

        ChatPakg action = new ChatPakg("a1", ChatPakg.CHAT_KIND_action, ChatPakg.SEND_no, "$-1", "ring", "doc1");
        // Mark 00 100 11 0 = 38; a single receiver stands alone; other kinds travel as UTF-8.
        assertEquals(Arrays.asList("cmn_chat", "-1", "6131", "38", "$-1", "doc1", "ring"), action.pack());
    }
}
