/*
 * Wraps one mutable sid string in a value-compared data class.
 */
package com.jalmeren.jalmeren.model.request

data class TwilioAudioCallStatus(var sid:String)
