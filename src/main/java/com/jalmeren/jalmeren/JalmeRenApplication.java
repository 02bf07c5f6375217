/*
 * Marks the application class as the root of Hilt dependency injection.
 */
package com.jalmeren.jalmeren;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class JalmeRenApplication extends Hilt_JalmeRenApplication {
}
