package com.jalmeren.jalmeren.newModel.Dexcom;

/**
 * Reply of the Dexcom sign-in call.
 */
public class AuthDexComResponse {
}
