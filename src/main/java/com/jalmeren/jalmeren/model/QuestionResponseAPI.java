/*
 * Gson reads one assessment question from the reply into this class and its nested Option type,
 * which holds one entry of the options list for each answer choice. The int fields nodeID,
 * questionNumber, itemType and controlType read 0 when their key is missing, while the boxed
 * protocolId and longestPath read null. The two kinds therefore need different checks. The class
 * parses nothing: help and flowToken stay plain strings.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The question being shown in an assessment. For some control types flowToken and help carry the
 * limits of the answer (min and max, start and end date, or length).
 */
public class QuestionResponseAPI {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("assessmentId")
    @Expose
    private String assessmentId;

    @SerializedName("assessmentName")
    @Expose
    private String assessmentName;

    /**
     * Boxed, so it is null when the reply omits it, and unboxing it into an int then throws
     * NullPointerException.
     */
    @SerializedName("protocolId")
    @Expose
    private Integer protocolId;

    /**
     * Missing keys leave nodeID and questionNumber at 0, which cannot be told apart from a 0 that
     * was actually sent.
     */
    @SerializedName("nodeID")
    @Expose
    private int nodeID;

    @SerializedName("questionNumber")
    @Expose
    private int questionNumber;

    /**
     * Boxed like protocolId, so it may be null even where questionNumber has a value.
     */
    @SerializedName("longestPath")
    @Expose
    private Integer longestPath;

    @SerializedName("itemType")
    @Expose
    private int itemType;

    /**
     * An int code whose values this class does not list; it is 0 when the key is missing.
     */
    @SerializedName("controlType")
    @Expose
    private int controlType;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * Held only as a string, so any limit it carries must be parsed out of the text by the reader.
     */
    @SerializedName("help")
    @Expose
    private String help;

    /**
     * This has the same key and type as flowToken in QuestionRequestAPI, so the value read here
     * can be set on the next request unchanged.
     */
    @SerializedName("flowToken")
    @Expose
    private String flowToken;

    /**
     * null, not an empty list, when the reply has no options key.
     */
    @SerializedName("options")
    @Expose
    private List<Option> options;

    /**
     * Both flags are primitive, so a missing key reads as false.
     */
    @SerializedName("askForChoice")
    @Expose
    private boolean askForChoice;

    @SerializedName("askForReason")
    @Expose
    private boolean askForReason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(String assessmentId) {
        this.assessmentId = assessmentId;
    }

    public String getAssessmentName() {
        return assessmentName;
    }

    public void setAssessmentName(String assessmentName) {
        this.assessmentName = assessmentName;
    }

    public Integer getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(Integer protocolId) {
        this.protocolId = protocolId;
    }

    public int getNodeID() {
        return nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public Integer getLongestPath() {
        return longestPath;
    }

    public void setLongestPath(Integer longestPath) {
        this.longestPath = longestPath;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getFlowToken() {
        return flowToken;
    }

    public void setFlowToken(String flowToken) {
        this.flowToken = flowToken;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public boolean isAskForChoice() {
        return askForChoice;
    }

    public void setAskForChoice(boolean askForChoice) {
        this.askForChoice = askForChoice;
    }

    public boolean isAskForReason() {
        return askForReason;
    }

    public void setAskForReason(boolean askForReason) {
        this.askForReason = askForReason;
    }

    /**
     * One answer option of a question.
     */
    public class Option {

        /**
         * One answer choice, read by Gson from the keys below; name, key and comment stay null
         * when absent.
         */
        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("key")
        @Expose
        private String key;

        @SerializedName("comment")
        @Expose
        private String comment;

        /**
         * The image path is kept exactly as sent; nothing here resolves it into a full location.
         */
        @SerializedName("imgpath")
        @Expose
        private String imgpath;

        /**
         * selected is boxed and reads null when absent, while ischecked is a primitive that reads
         * false. The two are kept separately, and neither setter changes the other.
         */
        @SerializedName("selected")
        @Expose
        private Integer selected;

        @SerializedName("ischecked")
        @Expose
        private boolean ischecked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public Integer getSelected() {
            return selected;
        }

        public void setSelected(Integer selected) {
            this.selected = selected;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

        public boolean ischecked() {
            return ischecked;
        }
    }
}
