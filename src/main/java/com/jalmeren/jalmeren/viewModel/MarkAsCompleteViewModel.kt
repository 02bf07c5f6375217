/*
 * An AndroidX ViewModel subclass that declares no state, fields or methods.
 */
package com.jalmeren.jalmeren.viewModel

import androidx.lifecycle.ViewModel

class MarkAsCompleteViewModel : ViewModel() {

}
