/*
 * Describes a provider category that is only listed and never created or changed: its create,
 * update and destroy URIs all return null. categoryType and oemId must be set before listing.
 * getAllUri builds the list endpoint from them, and listJsonKeyName names the response array for
 * the same type. Each item in that array maps its JSON keys one to one onto the fields named in
 * getAttributesMap.
 */
package br.com.rentevia.jalmeren.api.models;

import java.util.HashMap;

public class Category extends RestfulResource {
    
    public static String CATEGORY_HOSPITAL = "Hospital";
    public static String CATEGORY_PHARMACY = "Pharmacy";
    public static String CATEGORY_PHYSICIAN = "HealthcareProvider";

    private String id;
    
    private String type;
    
    private String categoryType;
    
    private String description;
    
    private String taxonomyCode;
    
    private String specialties;
    
    /**
     * Appended to the healthcare-provider and hospital list paths; the constructor starts it at 0.
     */
    private int oemId;

    public Category() {
        this.oemId = 0;
        // Starts as an empty string, so getSpecialties returns "" rather than null until a value
        // is set.
        this.specialties = "";
    }
    
    @Override
    public String createBatchUri() {
        return null;
    }

    @Override
    public String createUri() {
        return null;
    }

    @Override
    public String destroyBatchUri() {
        return null;
    }

    @Override
    public String destroyUri() {
        return null;
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#getAllUri()
     */
    @Override
    public String getAllUri() {
        
        // categoryType must be set before listing, because a null type throws here. The type is
        // compared with the Provider constants, and a value that matches none of them yields null.
        if (this.categoryType.equals(Provider.CATEGORY_HEALTHCAREPROVIDER)) {
            return new StringBuilder("HealthcareProvider/NetworkCategory/List/")
                .append(this.oemId)
                .toString();
        }
        
        if (this.categoryType.equals(Provider.CATEGORY_PHARMACY)) {
            // The pharmacy path is the only one that does not take oemId.
            return "Pharmacy/Category/List";
        }
        
        if (this.categoryType.equals(Provider.CATEGORY_HOSPITAL)) {
            // Example: a hospital category with oemId 5 gives "Hospital/Category/List/5"; with the
            // default oemId it ends in "/0".
            return new StringBuilder("Hospital/Category/List/")
                .append(this.oemId)
                .toString();
        }
        
        return null;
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
        // Built once and cached in the inherited attributesMap field, so later calls return the
        // same instance. Each key maps to a field of the same name.
        if (attributesMap == null) {
            attributesMap = new HashMap<String, String>();
            
            attributesMap.put("id", "id");
            attributesMap.put("type", "type");
            attributesMap.put("description", "description");
            attributesMap.put("taxonomyCode", "taxonomyCode");
            attributesMap.put("specialties", "specialties");
        }
        
        return attributesMap;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#getNewInstance()
     */
    @Override
    public RestfulResource getNewInstance() {
        return new Category();
    }

    public String getSpecialties() {
        return specialties;
    }

    public String getTaxonomyCode() {
        return taxonomyCode;
    }

    public String getType() {
        return type;
    }

    /* (non-Javadoc)
     * @see br.com.rentevia.jalmeren.api.models.RestfulResource#listJsonKeyName()
     */
    @Override
    public String listJsonKeyName() {
        
        // Follows the same three branches as getAllUri, so the response key matches the endpoint
        // chosen for that categoryType. A null type throws, and a type that matches none of the
        // branches gives null.
        if (this.categoryType.equals(Provider.CATEGORY_HEALTHCAREPROVIDER)) {
            return "physicianCategoryList";
        }
        
        if (this.categoryType.equals(Provider.CATEGORY_PHARMACY)) {
            return "pharmacyCategoryList";
        }
        
        if (this.categoryType.equals(Provider.CATEGORY_HOSPITAL)) {
            return "hospitalCategoryList";
        }
        
        return null;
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
        return null;
    }

    @Override
    public String remotePrimaryKeyName() {
        return null;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set the OEM ID that is to be used when loading this category.
     * 
     * @param oemId
     */
    public void setOemId(int oemId) {
        this.oemId = oemId;
    }

    public void setSpecialties(String specialties) {
        this.specialties = specialties;
    }

    public void setTaxonomyCode(String taxonomyCode) {
        this.taxonomyCode = taxonomyCode;
    }

    public void setType(String type) {
        this.type = type;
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
