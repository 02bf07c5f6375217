/*
 * Names the three states a request can report: loading, error and success.
 */
package com.jalmeren.jalmeren.views.phr

enum class Status {
    Loading,
    Error,
    Success
}
