/*
 * Read-only code and title pair; nothing in the class assigns either field.
 */
package com.jalmeren.jalmeren.model;

public class IcdCode {

    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
