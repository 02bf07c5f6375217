/*
 * Represents a loop with a name, topic, visibility flags and a member list on the REST API. Loops
 * can be listed (the user's own, friends' or public ones), created, updated or deleted, and the
 * membership can be ended through destroyMembership. Each list method resets the inherited batch,
 * sends a GET to a URI built from the user id, and fills batch through loadFromJsonList only on
 * success. It always calls notifyBatchLoaded with the outcome. Fields travel as strings in both
 * directions: loadFromJson sets them through reflected setters and getJsonString reads them
 * through reflected getters, both driven by getAttributesMap.
 */
package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Loop extends RestfulResource {

    private String loopId;
    
    private String description;
    
    private String name;
    
    private String topic;
    
    /**
     * Flags such as isPublic, openInvitations and updateMembers are kept as strings because every
     * attribute is read and written as a String. The constructor starts them at "false".
     */
    private String isPublic;
    
    private String openInvitations;
    
    private String createdBy;
    
    private String imageURL;
    
    private String creationDate;
    
    /**
     * Holds raw JSON text for the "loopMembersList" key. getJsonString writes it without quotes,
     * while loadFromJson skips it, so only setLoopMembersJson changes it.
     */
    private String loopMembersJson;
    
    /**
     * Neither this field nor shouldEditByApi has an entry in getAttributesMap, so neither is sent
     * by getJsonString nor set by loadFromJson.
     */
    private String loadedListIsPublic;
    
    private String updateMembers;
    
    private Boolean shouldEditByApi;

    public Loop() {
        this.name = "";
        this.openInvitations = "false";
        this.isPublic = "false";
        this.updateMembers = "false";
        // The loop id starts as "" rather than null.
        this.loopId = "";
        this.shouldEditByApi = false;
    }

    /**
     * Finds all the Public Loops - retrieves the list from the API and fills the batch variable.
     */
    public ArrayList<RestfulResource> allPublic() {
        // batch is replaced first, so a failed request returns an empty list rather than the
        // previous results.
        this.batch = new ArrayList<RestfulResource>();

        boolean success = this.get(this.getAllPublicUri());
        if (success) {
            this.batch = this.loadFromJsonList();
        }

        // Called on both outcomes, with success telling which one happened.
        this.notifyBatchLoaded(success);

        return this.batch;
    }

    @Override
    public String createBatchUri() {
        return null;
    }

    @Override
    public String createUri() {
        return "Loops/Loop/Create";
    }

    @Override
    public String destroyBatchUri() {
        return null;
    }
    
    /**
     * Destroys the membership to a Loop for the active User.
     * 
     * @return True if the destruction succed.
     */
    public boolean destroyMembership() {
        
        boolean success = post(this.destroyMembershipUri(), getJsonString());
        
        // The local key is cleared only after the server accepts the post.
        if (success) {
            Method localSetterMethod = null;
            
            // Derives the setter name from primaryKeyName: "loopId" becomes setLoopId, which is
            // invoked with null so the instance no longer holds the loop id. Reflection errors are
            // printed and do not change the returned result.
            String localSetterMethodName = new StringBuilder()
                    .append("set").append(this.primaryKeyName().substring(0, 1).toUpperCase())
                    .append(this.primaryKeyName().substring(1)).toString();
            
            try {
                localSetterMethod = getClass().getMethod(localSetterMethodName, new Class[] {String.class});
                localSetterMethod.invoke(this, new Object[] {null});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // notifyDestroyed receives the outcome whether the post succeeded or failed.
        this.notifyDestroyed(success);
        
        return success;
    }
    
    public String destroyMembershipUri() {
        return "Loops/Loop/DeleteMyMembership";
    }

    @Override
    public String destroyUri() {
        return "Loops/Loop/Delete";
    }

    public String getAllPublicUri() {
        // Example: user id 7 gives "Loops/Loop/FriendsLoopsList/7".
        return "Loops/Loop/FriendsLoopsList/" + this.getUserId();
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#getAllUri()
     */
    @Override
    public String getAllUri() {
        return "Loops/Loop/MyLoopsList/" + this.getUserId();
    }

    @Override
    public String getAllUri(String auxString) {
        return null;
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#getAttributesMap()
     */
    @Override
    public HashMap<String, String> getAttributesMap() {
        // Built once and cached in the inherited attributesMap field, so later calls reuse the
        // same map.
        if (this.attributesMap == null) {
            this.attributesMap = new HashMap<String, String>();
            
            this.attributesMap.put("loopID", "loopId");
            this.attributesMap.put("description", "description");
            this.attributesMap.put("userID", "userId");
            this.attributesMap.put("name", "name");
            this.attributesMap.put("topic", "topic");
            this.attributesMap.put("isPublic", "isPublic");
            this.attributesMap.put("openInvitations", "openInvitations");
            this.attributesMap.put("createdBy", "createdBy");
            this.attributesMap.put("imageURL", "imageURL");
            this.attributesMap.put("creationDate", "creationDate");
            // The member list travels under "loopMembersList" but is stored in loopMembersJson.
            // Both getJsonString and loadFromJson single out this entry by its derived method
            // name.
            this.attributesMap.put("loopMembersList", "loopMembersJson");
            this.attributesMap.put("updateMembers", "updateMembers");
        }
        
        return attributesMap;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDescription() {
        return description;
    }
    
    public String getFollowPublicLoopUri() {
        return "Loops/Loop/FollowPublicLoops";
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getIsPublic() {
        return isPublic;
    }
    
    @Override
    public String getJsonString(RestfulResource obj) {
        // Getters are looked up on obj, the resource that is passed in, but the member list is
        // always read from this instance.
        Iterator<Map.Entry<String, String>> iter = this.getAttributesMap().entrySet().iterator();
        String json = "{";
        
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String remoteKey = entry.getKey();
            String localAttribute = entry.getValue();
            String value = "";
            
            String localGetterMethod = new StringBuilder()
                .append("get").append(localAttribute.substring(0, 1).toUpperCase())
                .append(localAttribute.substring(1)).toString();
            
            // A case-insensitive match on the derived getter name picks out the member list. It is
            // written as raw JSON, or as [] when null, so it stays an array rather than becoming a
            // quoted string.
            if (localGetterMethod.equalsIgnoreCase("getLoopMembersJson")) {
                json += "\"" + remoteKey + "\": ";
                if (this.getLoopMembersJson() == null) {
                    json += "[]";
                } else {
                    json += this.getLoopMembersJson();
                }
                json += ", ";
            } else {
                try {
                    // Each getter must be public, take no arguments and return a String. If the
                    // lookup, the call or the cast fails, the error is printed and the key is sent
                    // with an empty value.
                    Method getter = obj.getClass().getMethod(localGetterMethod);
                    value = (String) getter.invoke(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: name Run "A" is written as "name": "Run \"A\"", so embedded quotes and
                // backslashes keep the body valid JSON.
                json += "\"" + remoteKey + "\": \"" + escapeJson(value == null ? "" : value) + "\", ";
            }
        }
        
        json += "}";
        
        // Each entry ends with ", ", so the last one is closed by turning ", }" into "}": {"name":
        // "a", } becomes {"name": "a"}. Null values are sent as "".
        return json.replace(", }", "}");
    }

    /**
     * Gson quotes and escapes the value, and the outer quotes are then stripped for the caller to
     * supply. A null value is returned as null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = new JsonPrimitive(value).toString();
        return quoted.substring(1, quoted.length() - 1);
    }

    public String getLoadedListIsPublic() {
        return loadedListIsPublic;
    }

    public String getLoopId() {
        return loopId;
    }

    public String getLoopMembersJson() {
        return loopMembersJson;
    }

    public String getName() {
        return name;
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#getNewInstance()
     */
    @Override
    public RestfulResource getNewInstance() {
        return new Loop();
    }

    public String getOpenInvitations() {
        return openInvitations;
    }

    /**
     * Prepares and returns the API method URI to load the list of public loops.
     * 
     * @param search String 
     * @return
     */
    public String getPublicListUri(String search) {
        if (search == null || search.equalsIgnoreCase("")) {
            // Null and "" are treated alike. Example: user id 7 with no search gives
            // "Loops/Loop/PublicLoopsList/7/1/100/", and with search "run" the URI ends in
            // "/100/run".
            return "Loops/Loop/PublicLoopsList/" + this.getUserId() + "/1/100/";
        }
        
        return "Loops/Loop/PublicLoopsList/" + this.getUserId() + "/1/100/" + search;
    }

    public Boolean getShouldEditByApi() {
        return shouldEditByApi;
    }

    public String getTopic() {
        return topic;
    }

    public String getUpdateMembers() {
        return updateMembers;
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#listJsonKeyName()
     */
    @Override
    public String listJsonKeyName() {
        return "loopsList";
    }

    @Override
    public void loadFromJson(JsonObject obj) {
        Iterator<Map.Entry<String, String>> iter = getAttributesMap().entrySet().iterator();
        
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String remoteKey = entry.getKey();
            String localAttribute = entry.getValue();
            
            String localSetterMethodName = new StringBuilder()
                .append("set").append(localAttribute.substring(0, 1).toUpperCase())
                .append(localAttribute.substring(1)).toString();
            
            Method localSetterMethod = null;
            try {
                
                // The member-list entry is skipped, so loading never touches loopMembersJson.
                if (!localSetterMethodName.equalsIgnoreCase("setLoopMembersJson")) {
                    // If the setter lookup or call fails, the error is printed and loading
                    // continues with the next attribute. A key missing from obj leaves the field
                    // as it was.
                    localSetterMethod = getClass().getMethod(localSetterMethodName, new Class[] {String.class});
                    
                    if (obj.get(remoteKey) != null) {
                        // String values are read unescaped, and a JSON null is stored as "".
                        String value = obj.get(remoteKey).isJsonNull() ? "" : obj.get(remoteKey).isJsonPrimitive()
                                ? obj.get(remoteKey).getAsString() : obj.get(remoteKey).toString();
                        // Numbers and booleans arrive as their text, so true becomes "true" and 3
                        // becomes "3". Arrays and objects keep their JSON text.
                        localSetterMethod.invoke(this, new Object[] {value});
                    }
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
        // Pairs with remote "loopID", matching the attributes-map entry; destroyMembership derives
        // setLoopId from this name.
        return "loopId";
    }

    /**
     * Retrieves a list of public loops.
     * 
     * @param search
     * @return
     */
    public ArrayList<RestfulResource> publicList(String search) {
        // Follows the same flow as allPublic, with the search text taken into the URI by
        // getPublicListUri.
        this.batch = new ArrayList<RestfulResource>();

        boolean success = this.get(this.getPublicListUri(search));
        if (success) {
            this.batch = this.loadFromJsonList();
        }

        this.notifyBatchLoaded(success);

        return this.batch;
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#remotePrimaryKeyName()
     */
    @Override
    public String remotePrimaryKeyName() {
        return "loopID";
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public void setLoadedListIsPublic(String loadedListIsPublic) {
        this.loadedListIsPublic = loadedListIsPublic;
    }

    public void setLoopId(String loopId) {
        this.loopId = loopId;
    }

    public void setLoopMembersJson(String loopMembersJson) {
        this.loopMembersJson = loopMembersJson;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenInvitations(String openInvitations) {
        this.openInvitations = openInvitations;
    }

    public void setShouldEditByApi(Boolean shouldEditByApi) {
        this.shouldEditByApi = shouldEditByApi;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUpdateMembers(String updateMembers) {
        this.updateMembers = updateMembers;
    }

    @Override
    public String updateBatchUri() {
        return null;
    }

    @Override
    public String updateUri() {
        return "Loops/Loop/Update";
    }

}
