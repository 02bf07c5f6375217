package com.jalmeren.jalmeren.newModel.TranslateCall;

/**
 * Call translation: TranslateLangList.
 */
public class TranslateLangList {
}
