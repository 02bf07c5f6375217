/*
 * Gson reads the reply's "choices" array into Choice objects, each wrapping one Message that has a
 * role and content. The answer text is reached through
 * getChoices().get(0).getMessage().getContent(). The list, the message and the content can each be
 * null if the reply lacks them, so callers should check the list size before indexing.
 */
package com.jalmeren.jalmeren.newModel.ChatGPT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a ChatGPT question.
 */
public class SearchChatGPTResponse {

    @SerializedName("choices")
    @Expose
    private List<Choice> choices;

    public List<Choice> getChoices() {
        return choices;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

    public static class Choice {

        /**
         * Only the message key is mapped; Gson ignores any other keys of a choice.
         */
        @SerializedName("message")
        @Expose
        private Message message;

        public Message getMessage() {
            return message;
        }

        public void setMessage(Message message) {
            this.message = message;
        }
    }

    public static class Message {

        /**
         * role names who wrote the message, and content holds its text.
         */
        @SerializedName("role")
        @Expose
        private String role;

        @SerializedName("content")
        @Expose
        private String content;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
