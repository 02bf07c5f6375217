package com.jalmeren.jalmeren.newModel.TranslateCall;

/**
 * Call translation: CallTranslationRequest.
 */
public class CallTranslationRequest {
}
