/*
 * Models a user's drug, allergy or condition interaction record and the requests that fetch such
 * records. An instance serves two roles. As a query, interactionType, userId and a drug or
 * condition id pick the path that getAllUri returns. As a result row, getAttributesMap pairs its
 * properties with JSON keys. checkForInteractions posts a JSON body to the search path and, on
 * success, loadFromJsonList turns the response's three named arrays into new instances from
 * getNewInstance. listJsonKeyName() stays null until setListJsonKeyName is called with a type
 * code.
 */
package br.com.rentevia.jalmeren.api.models;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;

public class UserInteraction extends RestfulResource {

    /**
     * Path that checkForInteractions posts its search body to.
     */
    public static final String INTERACTION_CHECKER = "UserInteractions/InteractionSearch";
    /**
     * Type codes held in interactionType; they choose the path in getAllUri and, for these three,
     * the list key in setListJsonKeyName. An int field starts at 0, so a new instance is a drug
     * query until setInteractionType changes it.
     */
    public static final int DRUG_INTERACTIONS = 0;
    public static final int ALLERGY_INTERACTIONS = 1;
    public static final int CONDITION_INTERACTIONS = 2;

    /**
     * Only getAllUri uses this code, to ask for all of a user's interactions; setListJsonKeyName
     * has no key for it.
     */
    public static final int ALL_INTERACTIONS = 3;

    /**
     * Holds one of the four codes above; setInteractionType ignores other values, so the field
     * keeps its previous code.
     */
    private int interactionType;

    private String drug;
    private String drugId;
    private String consumerText;
    private String severityDescription;
    private String interactionDescription;
    private String allergy;
    private String userInteractionId;
    private String condition;
    private String conditionId;
    private String conditionsId;
    private String allergyId;
    private String drug1;
    private String drug2;
    /**
     * Body text behind the get/setCheckInteractionJsonString pair; checkForInteractions takes its
     * body as an argument and does not read this field.
     */
    private String jsonString;
    
	/**
	 * Null until setListJsonKeyName receives the drug, allergy or condition code.
	 */
	private String listJsonKeyName;
	private String allergyName;

    public String getCheckInteractionJsonString() {
        return jsonString;
    }

    public void setCheckInteractionJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getListJsonKeyName() {
		return listJsonKeyName;
	}

	/**
	 * Takes a type code, not a key name, and maps it to the response's list key; ALL_INTERACTIONS
	 * or any unknown code leaves the previous key in place.
	 */
	public void setListJsonKeyName(int interactionType) {
		switch(interactionType) {
        case UserInteraction.DRUG_INTERACTIONS:
        	listJsonKeyName = "userDrugInteractionsList";
        	break;
        case UserInteraction.CONDITION_INTERACTIONS:
        	listJsonKeyName = "userConditionInteractionList";
        	break;
        case UserInteraction.ALLERGY_INTERACTIONS:
        	listJsonKeyName = "userAllergyInteractionList";
        	break;
		}
	}

    /**
     * Resets batch first, so a failed post returns an empty list and not an earlier result.
     * notifyBatchLoaded is told the outcome either way, and the list returned is the same object
     * stored in batch.
     */
    public ArrayList<RestfulResource> checkForInteractions(String jsonString) {
		batch = new ArrayList<RestfulResource>();
		boolean success = this.post(INTERACTION_CHECKER, jsonString);
		if (success) {
			batch = loadFromJsonList();
		}
		notifyBatchLoaded(success);
		return batch;
	}

    @Override
    public String primaryKeyName() {
        return "userInteractionId";
    }

    @Override
    public String remotePrimaryKeyName() {
        // Differs from primaryKeyName only in letter case: the JSON side spells the id
        // "userInteractionID".
        return "userInteractionID";
    }

    @Override
    public String loadJsonKeyName() {
        return null;
    }

    @Override
    public String listJsonKeyName() {
        // Returns whatever setListJsonKeyName chose, so it is null on a new instance.
        return getListJsonKeyName();
    }

    @Override
    public RestfulResource getNewInstance() {
        return new UserInteraction();
    }

    /**
     * Reads the three arrays in a fixed order (drug, allergy, condition) and appends each element,
     * loaded into a new instance, to one list. The result is all-or-nothing: a null json, a
     * missing array, or a member that is not an array returns an empty list, even after earlier
     * arrays were read. Example: 2 drug, 0 allergy and 1 condition entries give 3 items, drugs
     * first.
     */
    @Override
    public ArrayList<RestfulResource> loadFromJsonList(){

        if(json == null) {
            return new ArrayList<RestfulResource>();
        }

        String[] jsonArrayNames = {"userDrugInteractionsList", "userAllergyInteractionList", "userConditionInteractionList"};

        ArrayList<RestfulResource> userInteractions = new ArrayList< RestfulResource>();

        // Gson's getAsJsonArray returns null for an absent key and throws when the member is not
        // an array; both cases end in an empty result.
        JsonArray userDrugInteractionsList = null;
        try {
            userDrugInteractionsList = json.getAsJsonArray(jsonArrayNames[0]);
        } catch (Exception e) {
            return new ArrayList<RestfulResource>();
        }
        if(userDrugInteractionsList == null) {
            return new ArrayList<RestfulResource>();
        }
        for(int i=0; i<userDrugInteractionsList.size(); i++) {
            RestfulResource userInteraction = getNewInstance();
            // Each element must be a JSON object; getAsJsonObject throws otherwise, and that
            // exception is not caught here.
            userInteraction.loadFromJson(userDrugInteractionsList.get(i).getAsJsonObject());
            userInteractions.add(userInteraction);
        }

        JsonArray userAllergyInteractionList = null;
        try {
            userAllergyInteractionList = json.getAsJsonArray(jsonArrayNames[1]);
        } catch (Exception e) {
            return new ArrayList<RestfulResource>();
        }
        if(userAllergyInteractionList == null) {
            return new ArrayList<RestfulResource>();
        }
        for(int i=0; i<userAllergyInteractionList.size(); i++) {
            RestfulResource userInteraction = getNewInstance();
            userInteraction.loadFromJson(userAllergyInteractionList.get(i).getAsJsonObject());
            userInteractions.add(userInteraction);
        }

        JsonArray userConditionInteractionList = null;
        try {
            userConditionInteractionList = json.getAsJsonArray(jsonArrayNames[2]);
        } catch (Exception e) {
            return new ArrayList<RestfulResource>();
        }
        if(userConditionInteractionList == null) {
            return new ArrayList<RestfulResource>();
        }
        for(int i=0; i<userConditionInteractionList.size(); i++) {
            RestfulResource userInteraction = getNewInstance();
            userInteraction.loadFromJson(userConditionInteractionList.get(i).getAsJsonObject());
            userInteractions.add(userInteraction);
        }

        return userInteractions;
    }

    /**
     * No load, update, create or destroy path is defined for this type; getAllUri and
     * INTERACTION_CHECKER are its only paths.
     */
    @Override
    public String loadUri() {
        return null;
    }

    @Override
    public String updateUri() {
        return null;
    }

    @Override
    public String updateBatchUri() {
        return null;
    }

    /**
     * Builds the read path from interactionType and the inherited userId. Example: drug type,
     * userId 42 and drugId 7 give "UserInteractions/Drugs/42/7". Allergy lookups also use drugId,
     * and an unknown type returns an empty string.
     */
    @Override
    public String getAllUri() {
        String uri = "";
        switch(interactionType) {
            case DRUG_INTERACTIONS:
                uri = "UserInteractions/Drugs/" + userId + "/" + getDrugId();
                break;
            case ALLERGY_INTERACTIONS:
                uri = "UserInteractions/DrugAllergy/" + userId + "/" + getDrugId();
                break;
            case CONDITION_INTERACTIONS:
                uri = "UserInteractions/Condition/" + userId + "/" + getConditionId();
                break;
            case ALL_INTERACTIONS:
                uri = "UserInteractions/" + userId;
                break;

        }
        return uri;
    }

    @Override
    public String getAllUri(String parameter) {
        return null;
    }

    @Override
    public String createUri() {
        return null;
    }

    @Override
    public String createBatchUri() {
        return null;
    }

    @Override
    public String destroyUri() {
        return null;
    }

    @Override
    public String destroyBatchUri() {
        return null;
    }

    /**
     * Built on the first call and cached in the inherited attributesMap; each JSON key maps to the
     * property of the same name. Ids, allergyName and interactionType are not in the map.
     */
    @Override
    public HashMap<String, String> getAttributesMap() {
        if (attributesMap == null) {
            attributesMap = new HashMap<String, String>();
            attributesMap.put("drug","drug");
            attributesMap.put("consumerText","consumerText");
            attributesMap.put("severityDescription","severityDescription");
            attributesMap.put("interactionDescription","interactionDescription");
            attributesMap.put("allergy","allergy");
            attributesMap.put("condition","condition");
            attributesMap.put("drug1","drug1");
            attributesMap.put("drug2","drug2");
        }
        return attributesMap;
    }

    public String getAllergy() {
        return allergy;
    }

    public String getAllergyId() {
        return allergyId;
    }

    public String getAllergyName() {
        return allergyName;
    }

    public String getCondition() {
        return condition;
    }

    public String getConditionId() {
        return conditionId;
    }

    public String getConditionsId() {
        return conditionsId;
    }

    public String getConsumerText() {
        return consumerText;
    }

    public String getDrug() {
        return drug;
    }

    public String getDrug1() {
        return drug1;
    }

    public String getDrug2() {
        return drug2;
    }

    public String getDrugId() {
        return drugId;
    }

    public String getInteractionDescription() {
        return interactionDescription;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getSeverityDescription() {
        return severityDescription;
    }

    public String getUserInteractionId() {
        return userInteractionId;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public void setAllergyId(String allergyId) {
        this.allergyId = allergyId;
    }

    public void setAllergyName(String allergyName) {
        this.allergyName = allergyName;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public void setConditionsId(String conditionsId) {
        this.conditionsId = conditionsId;
    }

    public void setConsumerText(String consumerText) {
        this.consumerText = consumerText;
    }

    public void setDrug(String drug) {
        this.drug = drug;
    }

    public void setDrug1(String drug1) {
        this.drug1 = drug1;
    }

    public void setDrug2(String drug2) {
        this.drug2 = drug2;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setInteractionDescription(String interactionDescription) {
        this.interactionDescription = interactionDescription;
    }

    /**
     * Accepts only the four type codes; any other value is dropped silently and the current type
     * stays.
     */
    public void setInteractionType(int interactionType) {
        switch(interactionType) {
            case DRUG_INTERACTIONS:
                this.interactionType = DRUG_INTERACTIONS;
                break;
            case ALLERGY_INTERACTIONS:
                this.interactionType = ALLERGY_INTERACTIONS;
                break;
            case CONDITION_INTERACTIONS:
                this.interactionType = CONDITION_INTERACTIONS;
                break;
            case ALL_INTERACTIONS:
                    this.interactionType = ALL_INTERACTIONS;
                break;
        }
    }

    public void setSeverityDescription(String severityDescription) {
        this.severityDescription = severityDescription;
    }

    public void setUserInteractionId(String userInteractionId) {
        this.userInteractionId = userInteractionId;
    }
}
