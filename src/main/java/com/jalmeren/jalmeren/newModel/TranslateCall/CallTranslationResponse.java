package com.jalmeren.jalmeren.newModel.TranslateCall;

/**
 * Call translation: CallTranslationResponse.
 */
public class CallTranslationResponse {
}
