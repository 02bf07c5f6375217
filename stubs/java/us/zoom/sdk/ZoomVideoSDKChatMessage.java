// Stand-in for the Zoom Video SDK (not served by any registry): one chat message as listeners receive it.
package us.zoom.sdk;

public class ZoomVideoSDKChatMessage {
    private final String messageId;
    private final ZoomVideoSDKUser senderUser;
    private final ZoomVideoSDKUser receiverUser;
    private final String content;
    private final long timeStamp;
    private final boolean chatToAll;
    private final boolean selfSend;

    /**
     * receiverUser is null for a message to everyone; timeStamp is in seconds.
     */
    public ZoomVideoSDKChatMessage(String messageId, ZoomVideoSDKUser senderUser, ZoomVideoSDKUser receiverUser,
                                   String content, long timeStamp, boolean chatToAll, boolean selfSend) {
        this.messageId = messageId;
        this.senderUser = senderUser;
        this.receiverUser = receiverUser;
        this.content = content;
        this.timeStamp = timeStamp;
        this.chatToAll = chatToAll;
        this.selfSend = selfSend;
    }

    public String getMessageId() {
        return messageId;
    }

    public ZoomVideoSDKUser getSenderUser() {
        return senderUser;
    }

    public ZoomVideoSDKUser getReceiverUser() {
        return receiverUser;
    }

    public String getContent() {
        return content;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isChatToAll() {
        return chatToAll;
    }

    public boolean isSelfSend() {
        return selfSend;
    }
}
