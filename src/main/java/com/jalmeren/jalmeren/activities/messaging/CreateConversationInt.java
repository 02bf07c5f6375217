package com.jalmeren.jalmeren.activities.messaging;

/**
 * What a row of the new-conversation people list reports back: the picked person's e-mail and
 * full name, with which the screen opens or creates the conversation.
 */
public interface CreateConversationInt {

    void createaconversation(String email, String name);
}
