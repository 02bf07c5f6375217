/*
 * Generic callback whose invoke receives a response and an error message, both of type T.
 */
package com.jalmeren.jalmeren.activities.newassessment;

interface CallBack<T> {

    void invoke(T response, T errorMessage);

}
