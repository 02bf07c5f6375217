/*
 * Maps three bucket names to fixed integer type codes 1, 6 and 11.
 */
package com.jalmeren

enum class Bucket(val type: Int) {
    SCHEDULE(1),
    WAITING(6),
    CALLBACK(11)
}
