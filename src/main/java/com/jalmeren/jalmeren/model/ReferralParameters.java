package com.jalmeren.jalmeren.model;

/**
 * The referral settings of the clinic config.
 */
public class ReferralParameters {
}
