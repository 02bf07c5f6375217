package com.jalmeren.jalmeren.newModel.TranslateCall;

/**
 * Call translation: TranslateLangRequest.
 */
public class TranslateLangRequest {
}
