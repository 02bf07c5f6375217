package com.jalmeren.jalmeren.retrofit;

/**
 * The languages of a clinic.
 */
public class LanguageModel {
}
