/*
 * Gson models for a form with several questions. The outer parse yields QuestionParam entries
 * whose jsonInput stays a string, so a second Gson call must turn it into a JsonInputModel holding
 * the Question list; each Question may carry Choice entries with a checked flag and an answer
 * string. Answer holds the single varValue paired with a QuestionParam. The two levels are
 * separate parses, so changing Question or Choice keys affects only the inner string, not the
 * outer reply.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A node with several questions. Its jsonInput is itself JSON, a JsonInputModel.
 */
public class MultipleQuestionModel {

    @SerializedName("questionParams")
    @Expose
    private List<QuestionParam> questionParams;

    public List<QuestionParam> getQuestionParams() {
        return questionParams;
    }

    public void setQuestionParams(List<QuestionParam> questionParams) {
        this.questionParams = questionParams;
    }

    public static class QuestionParam {

        /**
         * Kept as raw text because the outer JSON nests it as a string; a malformed inner string
         * fails only when the second parse runs, not when the outer reply is read.
         */
        @SerializedName("jsonInput")
        @Expose
        private String jsonInput;

        @SerializedName("answer")
        @Expose
        private Answer answer;

        public String getJsonInput() {
            return jsonInput;
        }

        public void setJsonInput(String jsonInput) {
            this.jsonInput = jsonInput;
        }

        public Answer getAnswer() {
            return answer;
        }

        public void setAnswer(Answer answer) {
            this.answer = answer;
        }
    }

    public static class Answer {

        @SerializedName("varValue")
        @Expose
        private String varValue;

        public String getVarValue() {
            return varValue;
        }

        public void setVarValue(String varValue) {
            this.varValue = varValue;
        }
    }

    public static class JsonInputModel {

        /**
         * The key is the singular "question" although it holds a list.
         */
        @SerializedName("question")
        @Expose
        private List<Question> question;

        public List<Question> getQuestion() {
            return question;
        }

        public void setQuestion(List<Question> question) {
            this.question = question;
        }
    }

    /**
     * One question; type tells radio, check box, text, date or number.
     */
    public static class Question {

        /**
         * type is a boxed Integer; a question without it reads as null, and switching on a null
         * Integer throws NullPointerException, so check first.
         */
        @SerializedName("type")
        @Expose
        private Integer type;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("titleVarName")
        @Expose
        private String titleVarName;

        /**
         * answer holds the reply as one string whatever the type, so a number or date must be
         * formatted into text before it is stored.
         */
        @SerializedName("answer")
        @Expose
        private String answer;

        @SerializedName("choices")
        @Expose
        private List<Choice> choices;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleVarName() {
            return titleVarName;
        }

        public void setTitleVarName(String titleVarName) {
            this.titleVarName = titleVarName;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public List<Choice> getChoices() {
            return choices;
        }

        public void setChoices(List<Choice> choices) {
            this.choices = choices;
        }
    }

    public static class Choice {

        @SerializedName("choice")
        @Expose
        private String choice;

        @SerializedName("choiceVarName")
        @Expose
        private String choiceVarName;

        /**
         * checked is primitive, so a choice missing the key reads as false, and the flag is always
         * written out.
         */
        @SerializedName("checked")
        @Expose
        private boolean checked;

        public String getChoice() {
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public String getChoiceVarName() {
            return choiceVarName;
        }

        public void setChoiceVarName(String choiceVarName) {
            this.choiceVarName = choiceVarName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
