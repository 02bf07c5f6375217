/*
 * Holds a drug-detail response as plain Gson-mapped objects: a top-level record with monograph
 * text and title, a PackagedProduct with the product's attributes, and that product's Labeler.
 * Gson fills each field from the JSON key named in its @SerializedName, and callers read the
 * values back through the getters. No method here computes, validates or converts anything. A key
 * that is missing or JSON null leaves its field null, so each level of a chain such as
 * getPackagedProduct().getLabeler().getName() can be null and must be checked before the next
 * call.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDrugDetails {
    /**
     * Nested JSON object, deserialized into the inner PackagedProduct type; stays null when the
     * response has no "packagedProduct" key.
     */
    @Expose
    @SerializedName("packagedProduct")
    private PackagedProduct packagedProduct;
    /**
     * Monograph body stored exactly as received; nothing here parses, trims or escapes it.
     */
    @Expose
    @SerializedName("monograph")
    private String monograph;
    /**
     * Set independently of monograph, so a title can be present while the body is null, or the
     * reverse.
     */
    @Expose
    @SerializedName("monographTitle")
    private String monographTitle;

    /**
     * Returns the stored reference itself, so setters called on the returned object change this
     * record too.
     */
    public PackagedProduct getPackagedProduct() {
        return packagedProduct;
    }

    /**
     * Accepts null and does no checking; a null here is indistinguishable from a response that
     * lacked the key.
     */
    public void setPackagedProduct(PackagedProduct packagedProduct) {
        this.packagedProduct = packagedProduct;
    }

    public String getMonograph() {
        return monograph;
    }

    /**
     * Replaces the text wholesale; the title is left as it was, so callers updating both must call
     * both setters.
     */
    public void setMonograph(String monograph) {
        this.monograph = monograph;
    }

    public String getMonographTitle() {
        return monographTitle;
    }

    public void setMonographTitle(String monographTitle) {
        this.monographTitle = monographTitle;
    }

    /**
     * Labeler of the packaged product. As a non-static inner class, each instance built with new
     * needs an enclosing ProductDrugDetails, written as details.new Labeler().
     */
    public class Labeler {

        /**
         * All address parts are optional strings kept as sent; none is derived from another, and
         * no formatted address is built here.
         */
        @Expose
        @SerializedName("country")
        private String country;
        @Expose
        @SerializedName("city")
        private String city;
        @Expose
        @SerializedName("postalCode")
        private String postalCode;
        /**
         * Integer wrapper rather than int, so a missing key gives null; assigning the getter's
         * result to an int then throws NullPointerException.
         */
        @Expose
        @SerializedName("labelerID")
        private Integer labelerID;
        /**
         * Province and state come from separate JSON keys; one being filled says nothing about the
         * other.
         */
        @Expose
        @SerializedName("province")
        private String province;
        @Expose
        @SerializedName("state")
        private String state;
        /**
         * First and second address lines are kept apart; any joining has to be done by the caller,
         * which must skip a null second line.
         */
        @Expose
        @SerializedName("address1")
        private String address1;
        @Expose
        @SerializedName("address2")
        private String address2;
        /**
         * Labeler's display name as received; it may be null when the JSON omits it.
         */
        @Expose
        @SerializedName("name")
        private String name;

        /**
         * The getter order differs from the field order; this has no effect, since Gson maps by
         * key and not by position.
         */
        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getAddress2() {
            return address2;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        /**
         * May return null, as described on the field.
         */
        public Integer getLabelerID() {
            return labelerID;
        }

        public void setLabelerID(Integer labelerID) {
            this.labelerID = labelerID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

    }

    /**
     * Flat record of one packaged drug product: identifiers, names, status flags, pack sizes,
     * physical appearance (color, flavor, shape, markings) and Orange Book values. Like Labeler it
     * is a non-static inner class, so direct construction needs an enclosing instance.
     */
    public class PackagedProduct {

        /**
         * Nested object mapped into the Labeler type; null when absent.
         */
        @Expose
        @SerializedName("labeler")
        private Labeler labeler;
        /**
         * Kept as a string with no date parsing, so its format is whatever the response used;
         * ordering or comparing dates requires parsing it first.
         */
        @Expose
        @SerializedName("dateObsolete")
        private String dateObsolete;
        /**
         * Typed Object, so Gson picks the runtime type from the JSON: an object becomes a Map, an
         * array a List, a number a Double, text a String, true or false a Boolean. Callers must
         * check with instanceof before casting.
         */
        @Expose
        @SerializedName("orderingInformation")
        private Object orderingInformation;
        /**
         * Status code stored as free text; no set of allowed values is enforced.
         */
        @Expose
        @SerializedName("rxotcstatusCode")
        private String rxotcstatusCode;
        /**
         * Same Object rule as orderingInformation: a JSON number 2 arrives as Double 2.0, not
         * Integer 2.
         */
        @Expose
        @SerializedName("allergySeverity")
        private Object allergySeverity;
        @Expose
        @SerializedName("brandGenericCode")
        private String brandGenericCode;
        /**
         * Object-typed like the other loosely typed fields; a JSON array here arrives as a List.
         */
        @Expose
        @SerializedName("reaction")
        private Object reaction;
        @Expose
        @SerializedName("conceptType")
        private String conceptType;
        /**
         * Filled only from "genericProductID"; "genProductID" further down is a separate key, and
         * neither falls back to the other.
         */
        @Expose
        @SerializedName("genericProductID")
        private Integer genericProductID;
        /**
         * Boolean wrapper with three states: true, false and null. Writing if (p.getIsObsolete())
         * throws NullPointerException when the key was absent, while Boolean.TRUE.equals(...)
         * treats null as false.
         */
        @Expose
        @SerializedName("isObsolete")
        private Boolean isObsolete;
        @Expose
        @SerializedName("isRepackaged")
        private Boolean isRepackaged;
        /**
         * Kept as text rather than a number, so equality checks and ordering are string
         * comparisons.
         */
        @Expose
        @SerializedName("packageProductID")
        private String packageProductID;
        /**
         * A whole JSON number maps cleanly; a fractional value such as 2.5 makes Gson's Integer
         * reading fail with a JsonSyntaxException, which aborts the whole parse.
         */
        @Expose
        @SerializedName("outerPackSize")
        private Integer outerPackSize;
        @Expose
        @SerializedName("isTop200")
        private Boolean isTop200;
        /**
         * core9, core10 and formattedCore10 each come from their own key; the formatted value is
         * not computed from core10 here.
         */
        @Expose
        @SerializedName("core9")
        private String core9;
        /**
         * JSON keys are case-sensitive, so "synonymID" fills only this field and "synonymId" fills
         * only the field near the end of the class; a response carrying one of them leaves the
         * other null.
         */
        @Expose
        @SerializedName("synonymID")
        private Integer synonymID;
        @Expose
        @SerializedName("synonymTypeID")
        private Integer synonymTypeID;
        @Expose
        @SerializedName("genProductID")
        private Integer genProductID;
        @Expose
        @SerializedName("tradeName")
        private String tradeName;
        @Expose
        @SerializedName("core10")
        private String core10;
        @Expose
        @SerializedName("tradeNameID")
        private Integer tradeNameID;
        /**
         * Object-typed; see orderingInformation for how Gson picks its runtime type.
         */
        @Expose
        @SerializedName("applicationDrugValue")
        private Object applicationDrugValue;
        @Expose
        @SerializedName("formattedCore10")
        private String formattedCore10;
        @Expose
        @SerializedName("isScored")
        private Boolean isScored;
        /**
         * Stored as sent; the formatting is not checked or applied here.
         */
        @Expose
        @SerializedName("formattedNDC")
        private String formattedNDC;
        /**
         * Display text as received; it is not assembled from tradeName or genericName here.
         */
        @Expose
        @SerializedName("displayName")
        private String displayName;
        @Expose
        @SerializedName("orangeBookAbbreviation")
        private String orangeBookAbbreviation;
        /**
         * Elements are typed Object, so each nested JSON object becomes a Map and not a
         * PackagedProduct. The explicit null matches Java's default: a missing key yields null,
         * not an empty list, so check before iterating.
         */
        @Expose
        @SerializedName("innerPackagedProducts")
        private List<Object> innerPackagedProducts = null;
        @Expose
        @SerializedName("genDrugID")
        private String genDrugID;
        @Expose
        @SerializedName("markingSide1")
        private String markingSide1;
        @Expose
        @SerializedName("markingSide2")
        private String markingSide2;
        /**
         * The Orange Book id, abbreviation and description arrive under separate keys and are not
         * cross-checked.
         */
        @Expose
        @SerializedName("orangeBookID")
        private Integer orangeBookID;
        /**
         * The ndcsynonym ids are separate keys from synonymID, synonymTypeID and drugSynonymID,
         * each filled only from its own key.
         */
        @Expose
        @SerializedName("ndcsynonymID")
        private Integer ndcsynonymID;
        @Expose
        @SerializedName("unitDoseCode")
        private String unitDoseCode;
        @Expose
        @SerializedName("ndcsynonymTypeID")
        private Integer ndcsynonymTypeID;
        @Expose
        @SerializedName("orangeBookDescription")
        private String orangeBookDescription;
        /**
         * File name only; no path or URL is built from it in this class.
         */
        @Expose
        @SerializedName("imageFileName")
        private String imageFileName;
        @Expose
        @SerializedName("genericName")
        private String genericName;
        /**
         * Boolean wrapper, so the same null rule as isObsolete applies.
         */
        @Expose
        @SerializedName("isProspective")
        private Boolean isProspective;
        @Expose
        @SerializedName("matchedName")
        private String matchedName;
        /**
         * Size, unit text and unit id are filled independently; nothing makes the description
         * agree with the id.
         */
        @Expose
        @SerializedName("innerPackSize")
        private Integer innerPackSize;
        @Expose
        @SerializedName("innerPackUnitDesc")
        private String innerPackUnitDesc;
        @Expose
        @SerializedName("innerPackUnitID")
        private Integer innerPackUnitID;
        /**
         * Each appearance attribute (flavor, color, shape, additional dose form) has an id and a
         * description from separate keys, so a description can be set while its id is null.
         */
        @Expose
        @SerializedName("flavorID")
        private Integer flavorID;
        @Expose
        @SerializedName("colorID")
        private Integer colorID;
        @Expose
        @SerializedName("additionalDoseFormDescription")
        private String additionalDoseFormDescription;
        @Expose
        @SerializedName("colorDescription")
        private String colorDescription;
        @Expose
        @SerializedName("flavorDescription")
        private String flavorDescription;
        @Expose
        @SerializedName("additionalDoseFormID")
        private Integer additionalDoseFormID;
        @Expose
        @SerializedName("drugSynonymID")
        private Integer drugSynonymID;
        @Expose
        @SerializedName("shapeDescription")
        private String shapeDescription;
        @Expose
        @SerializedName("shapeID")
        private Integer shapeID;
        /**
         * Filled only from the exact key "synonymId"; see synonymID above.
         */
        @Expose
        @SerializedName("synonymId")
        private Integer synonymId;

        public String getConceptType() {
            return conceptType;
        }

        public void setConceptType(String conceptType) {
            this.conceptType = conceptType;
        }

        /**
         * Returns whatever runtime type Gson chose (Map, List, String, Double, Boolean or null);
         * cast only after an instanceof check.
         */
        public Object getReaction() {
            return reaction;
        }

        public void setReaction(Object reaction) {
            this.reaction = reaction;
        }

        public Object getAllergySeverity() {
            return allergySeverity;
        }

        public void setAllergySeverity(Object allergySeverity) {
            this.allergySeverity = allergySeverity;
        }

        public Object getApplicationDrugValue() {
            return applicationDrugValue;
        }

        public void setApplicationDrugValue(Object applicationDrugValue) {
            this.applicationDrugValue = applicationDrugValue;
        }

        public String getGenDrugID() {
            return genDrugID;
        }

        public void setGenDrugID(String genDrugID) {
            this.genDrugID = genDrugID;
        }

        public String getGenericName() {
            return genericName;
        }

        public void setGenericName(String genericName) {
            this.genericName = genericName;
        }

        public Integer getGenProductID() {
            return genProductID;
        }

        public void setGenProductID(Integer genProductID) {
            this.genProductID = genProductID;
        }

        public Boolean getIsProspective() {
            return isProspective;
        }

        public void setIsProspective(Boolean isProspective) {
            this.isProspective = isProspective;
        }

        public String getMatchedName() {
            return matchedName;
        }

        public void setMatchedName(String matchedName) {
            this.matchedName = matchedName;
        }

        public Object getOrderingInformation() {
            return orderingInformation;
        }

        public void setOrderingInformation(Object orderingInformation) {
            this.orderingInformation = orderingInformation;
        }

        public Integer getSynonymID() {
            return synonymID;
        }

        public void setSynonymID(Integer synonymID) {
            this.synonymID = synonymID;
        }

        public Integer getSynonymTypeID() {
            return synonymTypeID;
        }

        public void setSynonymTypeID(Integer synonymTypeID) {
            this.synonymTypeID = synonymTypeID;
        }

        public String getAdditionalDoseFormDescription() {
            return additionalDoseFormDescription;
        }

        public void setAdditionalDoseFormDescription(String additionalDoseFormDescription) {
            this.additionalDoseFormDescription = additionalDoseFormDescription;
        }

        public Integer getAdditionalDoseFormID() {
            return additionalDoseFormID;
        }

        public void setAdditionalDoseFormID(Integer additionalDoseFormID) {
            this.additionalDoseFormID = additionalDoseFormID;
        }

        public String getBrandGenericCode() {
            return brandGenericCode;
        }

        public void setBrandGenericCode(String brandGenericCode) {
            this.brandGenericCode = brandGenericCode;
        }

        public String getColorDescription() {
            return colorDescription;
        }

        public void setColorDescription(String colorDescription) {
            this.colorDescription = colorDescription;
        }

        public Integer getColorID() {
            return colorID;
        }

        public void setColorID(Integer colorID) {
            this.colorID = colorID;
        }

        public String getCore9() {
            return core9;
        }

        public void setCore9(String core9) {
            this.core9 = core9;
        }

        public String getCore10() {
            return core10;
        }

        public void setCore10(String core10) {
            this.core10 = core10;
        }

        public String getDateObsolete() {
            return dateObsolete;
        }

        public void setDateObsolete(String dateObsolete) {
            this.dateObsolete = dateObsolete;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public Integer getDrugSynonymID() {
            return drugSynonymID;
        }

        public void setDrugSynonymID(Integer drugSynonymID) {
            this.drugSynonymID = drugSynonymID;
        }

        public String getFlavorDescription() {
            return flavorDescription;
        }

        public void setFlavorDescription(String flavorDescription) {
            this.flavorDescription = flavorDescription;
        }

        public Integer getFlavorID() {
            return flavorID;
        }

        public void setFlavorID(Integer flavorID) {
            this.flavorID = flavorID;
        }

        public String getFormattedNDC() {
            return formattedNDC;
        }

        public void setFormattedNDC(String formattedNDC) {
            this.formattedNDC = formattedNDC;
        }

        public String getFormattedCore10() {
            return formattedCore10;
        }

        public void setFormattedCore10(String formattedCore10) {
            this.formattedCore10 = formattedCore10;
        }

        public Integer getGenericProductID() {
            return genericProductID;
        }

        public void setGenericProductID(Integer genericProductID) {
            this.genericProductID = genericProductID;
        }

        public String getImageFileName() {
            return imageFileName;
        }

        public void setImageFileName(String imageFileName) {
            this.imageFileName = imageFileName;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this product; the result can be null.
         */
        public List<Object> getInnerPackagedProducts() {
            return innerPackagedProducts;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up here; null is
         * accepted.
         */
        public void setInnerPackagedProducts(List<Object> innerPackagedProducts) {
            this.innerPackagedProducts = innerPackagedProducts;
        }

        public Integer getInnerPackSize() {
            return innerPackSize;
        }

        public void setInnerPackSize(Integer innerPackSize) {
            this.innerPackSize = innerPackSize;
        }

        public String getInnerPackUnitDesc() {
            return innerPackUnitDesc;
        }

        public void setInnerPackUnitDesc(String innerPackUnitDesc) {
            this.innerPackUnitDesc = innerPackUnitDesc;
        }

        public Integer getInnerPackUnitID() {
            return innerPackUnitID;
        }

        public void setInnerPackUnitID(Integer innerPackUnitID) {
            this.innerPackUnitID = innerPackUnitID;
        }

        /**
         * Named getIsObsolete rather than isObsolete and returns a nullable Boolean; unboxing a
         * null result throws.
         */
        public Boolean getIsObsolete() {
            return isObsolete;
        }

        public void setIsObsolete(Boolean isObsolete) {
            this.isObsolete = isObsolete;
        }

        public Boolean getIsRepackaged() {
            return isRepackaged;
        }

        public void setIsRepackaged(Boolean isRepackaged) {
            this.isRepackaged = isRepackaged;
        }

        public Boolean getIsScored() {
            return isScored;
        }

        public void setIsScored(Boolean isScored) {
            this.isScored = isScored;
        }

        public Boolean getIsTop200() {
            return isTop200;
        }

        public void setIsTop200(Boolean isTop200) {
            this.isTop200 = isTop200;
        }

        /**
         * Null when the response had no labeler object; check before reading its address fields.
         */
        public Labeler getLabeler() {
            return labeler;
        }

        public void setLabeler(Labeler labeler) {
            this.labeler = labeler;
        }

        public String getMarkingSide1() {
            return markingSide1;
        }

        public void setMarkingSide1(String markingSide1) {
            this.markingSide1 = markingSide1;
        }

        public String getMarkingSide2() {
            return markingSide2;
        }

        public void setMarkingSide2(String markingSide2) {
            this.markingSide2 = markingSide2;
        }

        public String getOrangeBookAbbreviation() {
            return orangeBookAbbreviation;
        }

        public void setOrangeBookAbbreviation(String orangeBookAbbreviation) {
            this.orangeBookAbbreviation = orangeBookAbbreviation;
        }

        public String getOrangeBookDescription() {
            return orangeBookDescription;
        }

        public void setOrangeBookDescription(String orangeBookDescription) {
            this.orangeBookDescription = orangeBookDescription;
        }

        public Integer getOrangeBookID() {
            return orangeBookID;
        }

        public void setOrangeBookID(Integer orangeBookID) {
            this.orangeBookID = orangeBookID;
        }

        public Integer getOuterPackSize() {
            return outerPackSize;
        }

        public void setOuterPackSize(Integer outerPackSize) {
            this.outerPackSize = outerPackSize;
        }

        public String getPackageProductID() {
            return packageProductID;
        }

        public void setPackageProductID(String packageProductID) {
            this.packageProductID = packageProductID;
        }

        public String getShapeDescription() {
            return shapeDescription;
        }

        public void setShapeDescription(String shapeDescription) {
            this.shapeDescription = shapeDescription;
        }

        public Integer getShapeID() {
            return shapeID;
        }

        public void setShapeID(Integer shapeID) {
            this.shapeID = shapeID;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public Integer getTradeNameID() {
            return tradeNameID;
        }

        public void setTradeNameID(Integer tradeNameID) {
            this.tradeNameID = tradeNameID;
        }

        public String getUnitDoseCode() {
            return unitDoseCode;
        }

        public void setUnitDoseCode(String unitDoseCode) {
            this.unitDoseCode = unitDoseCode;
        }

        public Integer getNdcsynonymID() {
            return ndcsynonymID;
        }

        public void setNdcsynonymID(Integer ndcsynonymID) {
            this.ndcsynonymID = ndcsynonymID;
        }

        public Integer getNdcsynonymTypeID() {
            return ndcsynonymTypeID;
        }

        public void setNdcsynonymTypeID(Integer ndcsynonymTypeID) {
            this.ndcsynonymTypeID = ndcsynonymTypeID;
        }

        public String getRxotcstatusCode() {
            return rxotcstatusCode;
        }

        public void setRxotcstatusCode(String rxotcstatusCode) {
            this.rxotcstatusCode = rxotcstatusCode;
        }

        /**
         * Backed by the "synonymId" key, not "synonymID"; the two getters can return different
         * values.
         */
        public Integer getSynonymId() {
            return synonymId;
        }

        public void setSynonymId(Integer synonymId) {
            this.synonymId = synonymId;
        }

    }
}
