/*
 * Holds four private string fields, with no accessors and no serialization annotations.
 */
package com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial;

public class EducationMaterialResponseModel {

    private String lang;
    private String location;
    private String userID;
    private String userType;


}
