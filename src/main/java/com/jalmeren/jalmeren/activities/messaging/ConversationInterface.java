package com.jalmeren.jalmeren.activities.messaging;

/**
 * What a conversation list row reports back to its screen (Secure_Messaging, the provider's
 * MessageFragment): a tap on the row, by its adapter position, and a delete request, by the
 * conversation's ID.
 */
public interface ConversationInterface {

    void selectedConversation(int position);

    void deleteConversation(String conversationID);
}
