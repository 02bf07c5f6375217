package com.jalmeren.jalmeren.activities.allergies;

import com.jalmeren.jalmeren.activities.Enhancement.AllergiesEnhancedActivity;

/**
 * The allergies screen of the personal health record: the user's allergies, adding one by
 * category and search, and deleting one (the same screen as AllergiesEnhancedActivity, opened
 * from the health record rather than an assessment).
 */
public class AllergiesActivity extends AllergiesEnhancedActivity {
}
