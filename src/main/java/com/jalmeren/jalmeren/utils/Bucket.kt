/*
 * Two bucket kinds, each constructed with an integer value.
 */
package com.jalmeren.jalmeren.utils

enum class Bucket(type: Int) {
    CALLBACK(3),
    ASYNCHRONOUS(0);
}
