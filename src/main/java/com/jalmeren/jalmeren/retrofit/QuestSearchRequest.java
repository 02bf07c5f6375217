/*
 * Gson request model with a single search term, sent under the JSON key "searchTerm".
 */
package com.jalmeren.jalmeren.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the Quest test search.
 */
public class QuestSearchRequest {

    @SerializedName("searchTerm")
    @Expose
    private String searchTerm;

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
