package com.jalmeren.jalmeren.opentok;

/**
 * Generated components extend this so TwoPartyVideoChat can request its own injection.
 */
public interface TwoPartyVideoChat_GeneratedInjector {
  /**
   * Injects dependencies into the {@link TwoPartyVideoChat}
   **/
  void injectTwoPartyVideoChat(TwoPartyVideoChat twoPartyVideoChat);
}
