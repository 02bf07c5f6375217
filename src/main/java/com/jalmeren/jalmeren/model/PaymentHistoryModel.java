package com.jalmeren.jalmeren.model;

/**
 * The payments of a user.
 */
public class PaymentHistoryModel {
}
