package com.jalmeren.jalmeren.interfaces;

/**
 * A choice of a multi-select question was ticked or unticked: its text, its new state and its
 * variable name.
 */
public interface CheckBoxAdapterClickLister {
    void onCheckClicked(String choice, boolean isChecked, String choiceVarName);
}
