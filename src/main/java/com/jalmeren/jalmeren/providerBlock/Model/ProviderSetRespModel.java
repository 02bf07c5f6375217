/*
 * Gson decodes a count reply into one Type per element of "types", each pairing a bucket name with
 * its count. The type here is a String, unlike the int type of the request's buckets, and count
 * reads as 0 when its key is missing.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The encounter counts of a provider per bucket.
 */
public class ProviderSetRespModel {

    @SerializedName("types")
    @Expose
    private List<Type> types;

    public List<Type> getTypes() {
        return types;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }

    public static class Type {

        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("count")
        @Expose
        private int count;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
