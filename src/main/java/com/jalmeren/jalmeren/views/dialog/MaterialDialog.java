package com.jalmeren.jalmeren.views.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.jalmeren.jalmeren.utils.Engine;

/**
 * A titled dialog around a picker view (date, time, height, weight wheels) with Done and Cancel.
 * The buttons only report to the callback; the caller closes the dialog with dismissDialog(), so
 * it can keep the dialog open when a choice is not accepted.
 */
public class MaterialDialog {

    /** What the two buttons report. */
    public interface DialogCallback {
        void onDialogOkCalled();

        void onDialogCancelCalled();
    }

    private final Context context;
    private AlertDialog dialog;

    public MaterialDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog around view with title and shows it. */
    public void build(View view, String title, final DialogCallback callback) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(Engine.getInstance().getLocalizedString("kTextDone", "Done"), null)
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onDialogOkCalled();
                        }
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onDialogCancelCalled();
                        } else {
                            dismissDialog();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
