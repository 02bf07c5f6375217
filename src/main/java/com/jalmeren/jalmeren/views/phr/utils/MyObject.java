/*
 * Holds two strings in package-private fields, so code in the same package reads key1 and key2
 * directly.
 */
package com.jalmeren.jalmeren.views.phr.utils;

class MyObject {
    String key1;
    String key2;

    public MyObject(String key1, String key2) {
        this.key1 = key1;
        this.key2 = key2;
    }
}
