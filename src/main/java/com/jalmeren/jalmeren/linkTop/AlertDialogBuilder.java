/*
 * Subclasses AppCompat's AlertDialog.Builder so that dialogs built from a context alone use
 * R.style.AppTheme. The second constructor passes any theme id straight through.
 */
package com.jalmeren.jalmeren.linkTop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.jalmeren.jalmeren.oem.R;

public final class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(@NonNull Context context) {
        this(context, R.style.AppTheme);
    }

    public AlertDialogBuilder(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
