/*
 * Lets Hilt inject the dependencies of a ReviewFragment instance.
 */
package com.jalmeren.presentation.home_review.fragments;

public interface ReviewFragment_GeneratedInjector {
  void injectReviewFragment(ReviewFragment reviewFragment);
}
