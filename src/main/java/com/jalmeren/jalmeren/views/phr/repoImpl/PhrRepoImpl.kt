package com.jalmeren.jalmeren.views.phr.repoImpl

/**
 * User-facing text for connection failures and for errors with no specific message.
 */
const val CHECK_CONNECTION_AND_TRY = "Please check your internet connection and try again!"
const val UNKNOWN_ERROR = "Oops! Something went wrong, try again later"
