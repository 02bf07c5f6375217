package com.jalmeren.jalmeren.adapters.viewholders.healthhistory;

/**
 * Base of the view holders of the health-history list rows; each subclass keeps the views of one
 * row kind, filled by its adapter's getElements.
 */
public class ViewHolderAdapter {
}
