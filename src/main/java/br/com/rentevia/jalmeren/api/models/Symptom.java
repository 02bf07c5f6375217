/*
 * Describes read-only requests to a symptom-checker REST API and maps the records they return. A
 * caller picks a mode by passing one of the four constants to setRequestHeader, fills the fields
 * that mode uses, and calls getAllUri to get the relative path. setListJsonKeyName takes the same
 * kind of mode value and stores the response key that holds the list. getAttributesMap pairs JSON
 * keys with field names for filling in new instances made by getNewInstance.
 */
package br.com.rentevia.jalmeren.api.models;

import java.net.URLEncoder;
import java.util.HashMap;

public class Symptom extends RestfulResource {
  /**
   * These mode values drive the switches in getAllUri and setListJsonKeyName; requestHeader starts
   * at 0, so an instance with no mode set builds the body-part list path.
   */
  public static final int SYMPTOM_AREA = 0;
  public static final int SYMPTOM_SELECTION = 1;
  public static final int SYMPTOM_PAGE = 2;
  public static final int SYMPTOM_SEARCH = 3;

  private String symtomId;
  private String bodyPartId;
  private String bodyPartName;
  private String Age;
  private String gender;
  private String link;
  private String title;
  private String term;
  private String pageId;
  private String pageName;
  /**
   * Appended to the selection, page and search paths, so it stays 0 in them unless setOemId
   * accepts a new value.
   */
  private int oemId = 0;
  private int requestHeader;
  /**
   * Stays null until setListJsonKeyName is called with a known mode.
   */
  private String listJsonKeyName;

  /**
   * Create, update, destroy and load URIs all return null here, so only getAllUri yields a usable
   * path.
   */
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

  @Override
  public String updateBatchUri() {
    return null;
  }

  @Override
  public String updateUri() {
    return null;
  }

  @Override
  public String loadUri() {
    return null;
  }

  @Override
  public String getAllUri(String value) {
    return null;
  }

  @Override
  public String getAllUri() {
    // Any mode outside 0 to 3 falls through to the default and returns this empty string.
    String apiUrl = "";
    switch (requestHeader) {
      case SYMPTOM_AREA:
        apiUrl = "SymptomChecker/Native/BodyParts/List";
        break;

      case SYMPTOM_SELECTION:
        // With gender "m", age "30", body part "7" and oemId 0 this yields
        // "SymptomChecker/Native/DecisionGuide/List/m/30/7/0"; a null field is appended as the
        // text "null".
        apiUrl =
            new StringBuilder("SymptomChecker/Native/DecisionGuide/List/")
                .append(getGender())
                .append("/")
                .append(getAge())
                .append("/")
                .append(getBodyPartId())
                .append("/")
                .append(oemId)
                .toString();
        break;

      case SYMPTOM_PAGE:
        // Page id "12" and name "Fever" give
        // "SymptomChecker/Native/DecisionGuide/Pages/12/Fever:0/0" with oemId 0.
        apiUrl =
            new StringBuilder("SymptomChecker/Native/DecisionGuide/Pages/")
                .append(getPageId())
                .append("/")
                .append(getPageName())
                .append(":0/")
                .append(oemId)
                .toString();
        break;

      case SYMPTOM_SEARCH:
        // Has no "Native" segment and puts oemId before the term; the term is URL-encoded, so
        // "sore throat" becomes "sore+throat", and it must be set because encoding a null term
        // throws.
        apiUrl =
            new StringBuilder("SymptomChecker/DecisionGuide/Search/")
                .append(oemId)
                .append("/")
                .append(URLEncoder.encode(getTerm()))
                .toString();
        break;
      default:
        break;
    }
    return apiUrl;
  }

  @Override
  public String loadJsonKeyName() {
    return null;
  }

  @Override
  public String listJsonKeyName() {
    // Returns null until setListJsonKeyName has been called, so callers should set it with the
    // same mode as requestHeader.
    return getListJsonKeyName();
  }

  @Override
  public String primaryKeyName() {
    return new StringBuilder("symptomId").toString();
  }

  @Override
  public String remotePrimaryKeyName() {
    return new StringBuilder("symptomID").toString();
  }

  @Override
  public RestfulResource getNewInstance() {
    return new Symptom();
  }

  @Override
  public HashMap<String, String> getAttributesMap() {
    // Built once on first use and then reused; keys are response JSON names and values are the
    // matching field names.
    if (attributesMap == null) {
      attributesMap = new HashMap<String, String>();
      attributesMap.put("symtomID", "symtomId");
      attributesMap.put("bodyPartId", "bodyPartId");
      attributesMap.put("bodyPartName", "bodyPartName");
      attributesMap.put("link", "link");
      attributesMap.put("title", "title");
    }
    return attributesMap;
  }

  public String getSymtomId() {
    return symtomId;
  }

  public void setSymtomId(String symtomId) {
    this.symtomId = symtomId;
  }

  public String getBodyPartId() {
    return bodyPartId;
  }

  public void setBodyPartId(String bodyPartId) {
    this.bodyPartId = bodyPartId;
  }

  public String getBodyPartName() {
    return bodyPartName;
  }

  public void setBodyPartName(String bodyPartName) {
    this.bodyPartName = bodyPartName;
  }

  public String getAge() {
    return Age;
  }

  public void setAge(String age) {
    Age = age;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTerm() {
    return term;
  }

  public void setTerm(String term) {
    this.term = term;
  }

  public String getPageId() {
    return pageId;
  }

  public void setPageId(String pageId) {
    this.pageId = pageId;
  }

  public String getPageName() {
    return pageName;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  public int getRequestHeader() {
    return requestHeader;
  }

  public void setRequestHeader(int requestHeader) {
    this.requestHeader = requestHeader;
  }

  public String getListJsonKeyName() {
    return listJsonKeyName;
  }

  public void setListJsonKeyName(int requestHeader) {
    // The mode comes in as an argument rather than from requestHeader; page mode stores an empty
    // key, and an unknown mode keeps the previous value.
    switch (requestHeader) {
      case SYMPTOM_AREA:
        listJsonKeyName = "bodyPartList";
        break;
      case SYMPTOM_PAGE:
        listJsonKeyName = "";
        break;
      case SYMPTOM_SEARCH:
      case SYMPTOM_SELECTION:
        listJsonKeyName = "decisionGuideLinkList";
        break;
      default:
        break;
    }
  }

  // Only OEM id 55 is accepted; any other value leaves the default of 0.
  public void setOemId(int oemId) {
    if (oemId == 55) this.oemId = oemId;
  }
}
