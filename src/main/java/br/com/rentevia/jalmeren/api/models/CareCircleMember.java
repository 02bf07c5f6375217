/*
 * Models one care-circle member as a REST resource. It is filled from a JSON object and turned
 * into the request body that adds or removes that member. The constructors hand the JSON to
 * loadFromJson, which walks getAttributesMap and calls each matching public String setter by
 * reflection. Before getJsonString is called, jsonStringMode must be set to "create" or "destroy".
 * That mode picks which identifying field goes into the body, and createUri and destroyUri give
 * the matching endpoints.
 */
package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CareCircleMember extends RestfulResource {
    
    private String username;
    
    private String memberId;
    
    private String firstName;
    
    private String lastName;
    
    private String screenName;
    
    private String imageUrl;
    
    private String role;
    
    private String careCircleId;
    
    private String loopId;
    
    private String email;
    
    private String phoneNumber;
    
    /**
     * Compared case-insensitively with "create" and "destroy" in getJsonString. Any other value
     * leaves only groupId and role in the entry, and a null value makes that call throw.
     */
    private String jsonStringMode;
    
    /**
     * Sent only in "create" mode, next to the username, which goes out under the "email" key.
     */
    private String secretCode;
    
    /**
     * Default Constructor
     * 
     */
    public CareCircleMember() {
        
    }
    
    public CareCircleMember(JsonElement obj) {
        // Gson's getAsJsonObject throws when the element is not a JSON object, so only object
        // elements can build a member.
        loadFromJson(obj.getAsJsonObject());
    }
    
    /**
     * Basic Constructor
     * 
     */
    public CareCircleMember(JsonObject obj) {
        loadFromJson(obj);
    }
    
    public CareCircleMember(String json) {
        // The text must parse as a single JSON object. Gson throws on malformed text or on any
        // other top-level value.
        loadFromJson(new JsonParser().parse(json).getAsJsonObject());
    }

    @Override
    public String createBatchUri() {
        return null;
    }

    @Override
    public String createUri() {
        return "CareGroups/AddGroupUser";
    }

    @Override
    public String destroyBatchUri() {
        return null;
    }

    @Override
    public String destroyUri() {
        return "CareGroups/DeleteGroupUser";
    }

    @Override
    public String getAllUri() {
        return "";
    }

    @Override
    public String getAllUri(String auxString) {
        return null;
    }

    @Override
    public HashMap<String, String> getAttributesMap() {
        // A new map is built on every call and is not cached; loadFromJson calls this once per
        // load. Keys are the server's JSON names and values are the local property names that
        // setter names are derived from, so "cellNumber" leads to setPhoneNumber.
        HashMap<String, String> attributesMap = new HashMap<String, String>();
        
        attributesMap.put("id", "memberId");
        attributesMap.put("firstName", "firstName");
        attributesMap.put("lastName", "lastName");
        attributesMap.put("careGroupId", "careCircleId");
        attributesMap.put("userName", "username");
        attributesMap.put("role", "role");
        attributesMap.put("userID", "userId");
        attributesMap.put("screenName", "screenName");
        attributesMap.put("imageUrl", "imageUrl");
        attributesMap.put("loopId", "loopId");
        attributesMap.put("email", "email");
        attributesMap.put("cellNumber", "phoneNumber");
        
        return attributesMap;
    }

    public String getCareCircleId() {
        return careCircleId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }
    
    public String getFullName() {
        // String.format writes a missing part as the word null: first name "Ann" with no last name
        // gives "Ann null".
        return String.format("%s %s", this.getFirstName(), this.getLastName());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getJsonString(RestfulResource obj) {
        // Dereferences the inherited user field, so it must be set before serializing.
        String json = "{\"userID\":\"" + escapeJson(user.getUserId()) + "\",";
        json += "\"userList\": [";
        json += "{";
        if (jsonStringMode.equalsIgnoreCase("create")) {
            json += "\"email\": \"" + escapeJson(this.username) + "\",";
            json += "\"secretCode\": \"" + escapeJson(this.secretCode) + "\",";
        } else if (jsonStringMode.equalsIgnoreCase("destroy")) {
            json += "\"userID\": \"" + escapeJson(this.userId) + "\",";
        }
        // groupId and role are written without surrounding quotes, so their values appear in the
        // body as bare JSON tokens.
        json += "\"groupId\": " + escapeJson(careCircleId) + ",";
        json += "\"role\": " + escapeJson(role);
        json += "}";
        json += "]";
        json += "}";
        
        // The replacement runs over the whole string. A null field is first written as the text
        // null by concatenation and then emptied, so "role": null becomes "role": .
        return json.replace("null", "");       
    }

    /**
     * Lets Gson quote and escape the value, then strips the outer quotes so the caller can place
     * it inside its own quotes: a"b becomes a\"b. A null value is returned as null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = new JsonPrimitive(value).toString();
        return quoted.substring(1, quoted.length() - 1);
    }

    public String getJsonStringMode() {
        return jsonStringMode;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoopId() {
        return loopId;
    }

    public String getMemberId() {
        return memberId;
    }

    @Override
    public RestfulResource getNewInstance() {
        return new CareCircleMember();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRole() {
        return role;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public String getUsername() {
        return username;
    }

    public Boolean isRecipient() {
        // Role "0" marks the recipient. The role must be loaded first, because a null role throws
        // here.
        return this.role.equalsIgnoreCase("0");
    }

    @Override
    public String listJsonKeyName() {
        return "";
    }

    @Override
    public void loadFromJson(JsonObject obj) {
        // HashMap iteration order is unspecified, so attributes are set in no fixed order; each
        // one is handled on its own.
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
            
                // Only a public setter that takes one String is found. If none exists or the
                // setter fails, the exception is printed and the loop moves on to the next
                // attribute.
                localSetterMethod = getClass().getMethod(localSetterMethodName, new Class[] {String.class});
                
                // A key that is absent from the object leaves the field at its current value. A
                // JSON null counts as present and goes through the branch below.
                if (obj.get(remoteKey) != null) {
                    // Uses the element's JSON text with every double quote removed, so "Ann"
                    // becomes Ann and the number 12 stays 12. Any value that contains the text
                    // null is stored as "".
                    String value = obj.get(remoteKey).toString().replace("\"", "");
                    localSetterMethod.invoke(this, new Object[] {value.contains("null")?"":value});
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
        // Pairs with remotePrimaryKeyName "id", matching the "id" to memberId entry in the
        // attributes map.
        return "memberId";
    }

    @Override
    public String remotePrimaryKeyName() {
        return "id";
    }

    public void setCareCircleId(String careCircleId) {
        this.careCircleId = careCircleId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJsonStringMode(String jsonStringMode) {
        this.jsonStringMode = jsonStringMode;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoopId(String loopId) {
        this.loopId = loopId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String toJson() {
        return "{}";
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
