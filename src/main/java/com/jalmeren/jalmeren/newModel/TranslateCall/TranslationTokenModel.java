package com.jalmeren.jalmeren.newModel.TranslateCall;

/**
 * Call translation: TranslationTokenModel.
 */
public class TranslationTokenModel {
}
