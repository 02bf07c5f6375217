/*
 * Lets Hilt inject the dependencies of a ReviewActivity instance.
 */
package com.jalmeren.presentation.home_review.activities;

public interface ReviewActivity_GeneratedInjector {
  void injectReviewActivity(ReviewActivity reviewActivity);
}
