/*
 * Single callback that reports whether the network is available, as a boxed Boolean.
 */
package com.jalmeren.jalmeren.listener;

public interface NetworkStateListener {
    void netWorkState(Boolean isAvailable);
}
