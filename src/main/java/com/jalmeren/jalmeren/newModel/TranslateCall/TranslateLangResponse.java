package com.jalmeren.jalmeren.newModel.TranslateCall;

/**
 * Call translation: TranslateLangResponse.
 */
public class TranslateLangResponse {
}
