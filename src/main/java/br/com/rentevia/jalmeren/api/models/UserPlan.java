/*
 * Models one insurance plan attached to a user and the paths used to list, add, edit and delete
 * it. "userInsurance" is the JSON key for both single and list loads, and getAttributesMap pairs
 * the remote field names with this class's properties. Some setters clean incoming text: quotes
 * are stripped from the image URL, empty plan names are ignored and the primary flag is parsed
 * from a string. destroy posts the user and plan ids to the delete path and, on success, clears
 * the primary key through its setter found by reflection. getSubtitle turns the primary flag and
 * the millisecond expiration into a display line.
 */
package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class UserPlan extends RestfulResource {

    private boolean primary;
    private String userPlanId;
    private String subscriberId;
    private String coverageType;
    private String planName;
    private String planCode;
    private String imageUrl;
    private String planId;
    private String personCode;
    /**
     * Epoch milliseconds kept as text; getSubtitle parses it as a Long, so a non-empty value must
     * be digits.
     */
    private String planExpiration;
    private String subscriberName;
    private String groupNumber;
    private String subscriberDOB;
    private String extraData;

    @Override
    public String primaryKeyName() {
        return "userPlanId";
    }

    @Override
    public String remotePrimaryKeyName() {
        return "userPlanID";
    }

    @Override
    public String loadJsonKeyName() {
        return "userInsurance";
    }

    @Override
    public String listJsonKeyName() {
        return "userInsurance";
    }

    @Override
    public RestfulResource getNewInstance() {
        return new UserPlan();
    }

    @Override
    public String loadUri() {
        return null;
    }

    @Override
    public String updateUri() {
        return "HealthInsurance/Plans/EditUserPlan";
    }

    @Override
    public String updateBatchUri() {
        return null;
    }

    @Override
    public String getAllUri() {
        return "HealthInsurance/UserPlans/" + userId;
    }

    @Override
    public String getAllUri(String parameter) {
        // Returns an empty string, not null, whatever the parameter.
        return "";
    }

    @Override
    public String createUri() {
        return "HealthInsurance/Plans/AddUserPlan";
    }

    @Override
    public String destroyUri() {
        return "HealthInsurance/Plans/DeleteUserPlan";
    }

    @Override
    public String createBatchUri() {
        return null;
    }

    @Override
    public String destroyBatchUri() {
        return null;
    }

    /**
     * Sends only userID and userPlanID, not the full record. After a successful post the key
     * setter is found by name, with "userPlanId" becoming "setUserPlanId", and is invoked with
     * null, so the instance no longer holds its id. Reflection errors are printed and not
     * rethrown, and notifyDestroyed reports the post's result either way.
     */
    @Override
    public boolean destroy() {
        JsonObject json = new JsonObject();
        json.addProperty("userID",this.getUserId());
        json.addProperty("userPlanID", this.getUserPlanId());
        boolean success = this.post(this.destroyUri(), json.toString());
        if (success) {
            Method setPrimaryKey;
            String methodSuffix = primaryKeyName().substring(0,1).toUpperCase() + primaryKeyName().substring(1);
            try {
                setPrimaryKey = this.getClass().getMethod("set" + methodSuffix,new Class[] {String.class});
                setPrimaryKey.invoke(this, new Object[] {null});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.notifyDestroyed(success);
        return success;
    }

    /**
     * Cached in the inherited attributesMap after the first call. Both "plan" and "planName" feed
     * planName, and keys such as "subscriberID" and "imageURL" map to properties with different
     * letter case.
     */
    @Override
    public HashMap<String, String> getAttributesMap() {
        if (attributesMap == null) {
            attributesMap = new HashMap<String, String>();
            attributesMap.put("userPlanID", "userPlanId");
            attributesMap.put("coverageType", "coverageType");
            attributesMap.put("subscriberID", "subscriberId");
            attributesMap.put("primary", "primary");
            attributesMap.put("extraData", "extraData");
            attributesMap.put("plan", "planName");
            attributesMap.put("planName", "planName");
            attributesMap.put("planCode", "planCode");
            attributesMap.put("planID", "planId");
            attributesMap.put("personCode", "personCode");
            attributesMap.put("planExpiration", "planExpiration");
            attributesMap.put("imageURL", "imageUrl");
            attributesMap.put("userID", "userId");
            attributesMap.put("subscriberName", "subscriberName");
            attributesMap.put("groupNumber", "groupNumber");
            attributesMap.put("subscriberDOB", "subscriberDOB");
        }
        return attributesMap;
    }

    // Getters & Setters

    // Attributes
    public String getCoverageType() {
        return coverageType;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPersonCode() {
        return personCode;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getPlanExpiration() {
        return planExpiration;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    /**
     * Returns "true" or "false" as text, matching the String overload of setPrimary.
     */
    public String getPrimary() {
        return primary + "";
    }

    public String getSubscriberDOB() {
        return subscriberDOB;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getSubscriberName() {
        return subscriberName;
    }

    /**
     * Starts with "Primary, " for a primary plan, then appends the expiration, moved one day
     * forward and formatted as "MMM dd, yyyy" in the default locale and time zone. A value of 0 or
     * less adds nothing, so a non-primary plan with expiration "0" gives "". getPlanExpiration
     * must not be null here.
     */
    public String getSubtitle() {

        String subtitle = "";

        if (isPrimary()) {
            subtitle += "Primary, ";
        }
        if (!getPlanExpiration().isEmpty()) {
            long expirationDate = new Long(getPlanExpiration());

            if (expirationDate > 0) {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTimeInMillis(expirationDate);
                calendar.add(Calendar.DATE, 1);
                String planExpiration = new SimpleDateFormat("MMM dd, yyyy").format(calendar.getTime());
                subtitle += "Expires: " + planExpiration.toString();
            }
        }

        return subtitle;
    }

    public String getUserPlanId() {
        return userPlanId;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setCoverageType(String coverageType) {
        this.coverageType = coverageType;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * Removes every double quote, then surrounding whitespace: "\" a.png \"" becomes "a.png". A
     * null url throws.
     */
    public void setImageUrl(String url) {
        this.imageUrl = url.replace("\"", "").trim();
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setPlanExpiration(String planExpiration) {
        this.planExpiration = planExpiration;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Empty names are ignored, so a blank value never replaces a name already set.
     */
    public void setPlanName(String planName) {
        if(!planName.isEmpty()) {
            this.planName = planName;
        }
    }

    /**
     * Only the exact lowercase text "true" sets the flag; "TRUE", "1" or anything else clears it,
     * and null throws.
     */
    public void setPrimary(String primary) {

        this.primary = primary.equals("true");
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setSubscriberDOB(String subscriberDOB) {
        this.subscriberDOB = subscriberDOB;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setSubscriberName(String subscriberName) {
        this.subscriberName = subscriberName;
    }

    public void setUserPlanId(String userPlanId) {
        this.userPlanId = userPlanId;
    }

}
