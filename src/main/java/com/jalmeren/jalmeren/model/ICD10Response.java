/*
 * Wraps a list of IcdCode entries, which has no setter.
 */
package com.jalmeren.jalmeren.model;

import java.util.List;

public class ICD10Response {

    private List<IcdCode> list;

    public List<IcdCode> getList() {
        return list;
    }
}
