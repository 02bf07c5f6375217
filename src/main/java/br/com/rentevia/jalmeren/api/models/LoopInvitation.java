/*
 * Models friend invitations for loops: sending them to one or several friends, accepting,
 * declining and deleting them, and listing the user's friends. create builds its request body by
 * hand. It sends either a batch of friends taken from friendsToInvite or a single invitation
 * described by this instance's own friendName. accept and decline post the inherited
 * getJsonString() body. Each action posts, reports the outcome through notifyCreated or
 * notifyDestroyed, and returns it.
 */
package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;

public class LoopInvitation extends RestfulResource {
    
    private String invitationId;
    
    private String friendName;
    
    private String friendId;
    
    private String friendIdType;
    
    private String invitationTime;
    
    private String imageURL;
    
    private String appId;
    
    /**
     * Other LoopInvitation instances that carry friendName and friendId for a batch create. When
     * the list is empty, create sends a single invitation instead.
     */
    private ArrayList<LoopInvitation> friendsToInvite;
    
    /**
     * Default Constructor
     */
    public LoopInvitation() {
        // appID is written without quotes in create's body, so the default "0" goes out as the
        // number 0.
        this.appId = "0";
        // With this default, getAllUri yields "Loops/Friends/FriendsList//1/2000".
        this.userId = "";
        this.friendsToInvite = new ArrayList<LoopInvitation>();
    }
    
    public boolean accept() {
        boolean success = post(this.acceptUri(), this.getJsonString());
        
        // accept reports through notifyCreated and decline through notifyDestroyed, each passing
        // the post outcome, including a failure.
        this.notifyCreated(success);
        
        return success;
    }
    
    public String acceptUri() {
        return "Loops/Friends/AcceptFriendInvitation";
    }

    @Override
    public boolean create() {
        String json = "";
        // Example: friends Ann (id "a1") and Bo (id "b2") with userId "7" give {"userID":"7",
        // "appID":0,  "invitationsList":[{"friendIDType":1, "friendName":"Ann",
        // "friendID":"a1"},{"friendIDType":1, "friendName":"Bo", "friendID":"b2"}]}.
        if (this.friendsToInvite.size() > 0) {
            json = "{\"userID\":\"" + escapeJson(this.userId) + "\","
                    + "  \"appID\":" + escapeJson(this.getAppId()) + ","
                    + "  \"invitationsList\":[";
            for (int i = 0; i < this.friendsToInvite.size(); i++) {
                LoopInvitation inv = this.friendsToInvite.get(i);
                
                json += "{\"friendIDType\":1, "
                        + "\"friendName\":\"" + escapeJson(inv.getFriendName()) + "\", "
                        + "\"friendID\":\"" + escapeJson(inv.getFriendId()) + "\"}";

                // A comma follows each entry that is not equal to the last element of the list, so
                // the final entry closes the array without one.
                if (!this.friendsToInvite.get(i).equals(this.friendsToInvite.get(this.friendsToInvite.size() - 1))) {
                    json += ",";
                }
            }
            json += "]}";
        } else {
            // Single-invitation body: friendIDType is 0, and both friendName and friendID are
            // filled from getFriendName(). A null name passes through escapeJson and is written as
            // the text null inside the quotes.
            json = "{\"userID\":\"" + escapeJson(this.userId) + "\","
                    + "  \"appID\":" + escapeJson(this.getAppId()) + ","
                    + "  \"invitationsList\":[{\"friendIDType\":0, "
                    + "\"friendName\":\"" + escapeJson(this.getFriendName()) + "\", "
                    + "\"friendID\":\"" + escapeJson(this.getFriendName()) + "\"}]"
                    + "}";
        }
        // Whichever body was built goes to the same createUri endpoint.
        boolean success = post(this.createUri(), json);
        
        this.notifyCreated(success);
        
        return success;
    }

    /**
     * Gson quotes and escapes the value, and the outer quotes are then stripped for the caller to
     * supply: a"b becomes a\"b. A null value is returned as null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = new JsonPrimitive(value).toString();
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public String createBatchUri() {
        return null;
    }

    @Override
    public String createUri() {
        return "Loops/Friends/InviteFriends";
    }
    
    public boolean decline() {
        boolean success = post(this.declineUri(), this.getJsonString());
        
        this.notifyDestroyed(success);
        
        return success;
    }
    
    public String declineUri() {
        return "Loops/Friends/DeclineFriendInvitation";
    }

    @Override
    public String destroyBatchUri() {
        return null;
    }

    @Override
    public String destroyUri() {
        return "Loops/Friends/DeleteInvitation";
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#getAllUri()
     */
    @Override
    public String getAllUri() {
        return "Loops/Friends/FriendsList/" + this.getUserId() + "/1/2000";
    }

    @Override
    public String getAllUri(String auxString) {
        return null;
    }

    public String getAppId() {
        return appId;
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#getAttributesMap()
     */
    @Override
    public HashMap<String, String> getAttributesMap() {
        if (this.attributesMap == null) {
            this.attributesMap = new HashMap<String, String>();
            
            // Built once and cached in the inherited field. JSON keys spelled with "ID" map to
            // fields spelled with "Id", so "friendIDType" becomes friendIdType.
            this.attributesMap.put("invitationID", "invitationId");
            this.attributesMap.put("friendID", "friendId");
            this.attributesMap.put("friendName", "friendName");
            this.attributesMap.put("friendIDType", "friendIdType");
            this.attributesMap.put("invitationTime", "invitationTime");
            this.attributesMap.put("imageURL", "imageURL");
            this.attributesMap.put("appID", "appId");
            this.attributesMap.put("userID", "userId");
        }
        
        return attributesMap;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendIdType() {
        return friendIdType;
    }

    public String getFriendName() {
        return friendName;
    }
    
    public String getFriendPicture() {
        return this.friendPicture;
    }

    public ArrayList<LoopInvitation> getFriendsToInvite() {
        return friendsToInvite;
    }

    public String getImageURL() {
        return imageURL;
    }
    
    /**
     * Has no entry in getAttributesMap. Within this class only setFriendPicture assigns it.
     */
    private String friendPicture;

    public String getInvitationId() {
        return invitationId;
    }

    public String getInvitationTime() {
        return invitationTime;
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#getNewInstance()
     */
    @Override
    public RestfulResource getNewInstance() {
        return new LoopInvitation();
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#listJsonKeyName()
     */
    @Override
    public String listJsonKeyName() {
        return "invitionsList";
    }

    @Override
    public String loadJsonKeyName() {
        return null;
    }

    @Override
    public String loadUri() {
        return null;
    }

    @Override
    public String primaryKeyName() {
        // Pairs with remote "invitationID", matching the attributes-map entry for this field.
        return "invitationId";
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#remotePrimaryKeyName()
     */
    @Override
    public String remotePrimaryKeyName() {
        return "invitationID";
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendIdType(String friendIdType) {
        this.friendIdType = friendIdType;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }
    
    public void setFriendPicture(String friendPicture) {
        this.friendPicture = friendPicture;
    }

    public void setFriendsToInvite(ArrayList<LoopInvitation> friendsToInvite) {
        this.friendsToInvite = friendsToInvite;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public void setInvitationTime(String invitationTime) {
        this.invitationTime = invitationTime;
    }

    @Override
    public String updateBatchUri() {
        return null;
    }

    @Override
    public String updateUri() {
        return null;
    }

}
