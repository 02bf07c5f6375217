/*
 * Callbacks for clicking, deleting or updating a dependant, identified by list position.
 */
package com.jalmeren.jalmeren.listener;

public interface DependantDetailInterface {
    void onClickDependant(int position);
    void onDeleteDependant(int position);
    void onClickDependantUpdate(int position);
}
