/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalmeren.jalmeren.oem;

public class DataBindingTriggerClass {
}
