/*
 * Builds an AlertDialog list of the languages held by Engine, showing each one's native name, and
 * hands the picked LanguageList to an OnLanguageSelectedListener. The listener is normally passed
 * in through newInstance. When it is absent, as after the framework recreates the fragment with
 * its no-argument constructor, onCreateDialog looks for one on the parent fragment, then the
 * activity, and finally wraps a NewProfileActivity. Cancel just closes the dialog.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalmeren.jalmeren.retrofit.LanguageList;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the clinic's languages (Engine.languagesList) for the profile. The list shows each
 * language in its own name; the choice goes to the listener.
 */
public class NewLanguageDialogFragment extends DialogFragment {

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LanguageList selectedLanguage);
    }

    /**
     * Held only in this field and not saved with the fragment's state, which is why onCreateDialog
     * may need to find it again.
     */
    private OnLanguageSelectedListener listener;

    public static NewLanguageDialogFragment newInstance(OnLanguageSelectedListener listener) {
        NewLanguageDialogFragment fragment = new NewLanguageDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (listener == null) {
            if (getParentFragment() instanceof OnLanguageSelectedListener) {
                listener = (OnLanguageSelectedListener) getParentFragment();
            } else if (getActivity() instanceof OnLanguageSelectedListener) {
                listener = (OnLanguageSelectedListener) getActivity();
            } else if (getActivity() instanceof NewProfileActivity) {
                listener = new NewProfileLanguageListener((NewProfileActivity) getActivity());
            }
        }
        // Null entries are dropped into a separate list, so the index of each shown name matches
        // the same index in languages. An absent or empty source gives a dialog with only the
        // title and Cancel.
        final List<LanguageList> languages = new ArrayList<>();
        if (Engine.getInstance().languagesList != null) {
            for (LanguageList language : Engine.getInstance().languagesList) {
                if (language != null) {
                    languages.add(language);
                }
            }
        }
        String[] names = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            names[i] = languages.get(i).getNativeName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(Engine.getInstance().getLocalizedString("kLanguage", "Language"))
                .setItems(names, (dialog, which) -> {
                    if (listener != null) {
                        listener.onLanguageSelected(languages.get(which));
                    }
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .create();
    }
}
