/*
 * Adapts one shared callback to Android click events: each instance pairs a Listener with an
 * integer source id and forwards every click with that id and the clicked view.
 */
package com.jalmeren.jalmeren.oem.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
  final Listener mListener;

  final int mSourceId;

  public OnClickListener(Listener listener, int sourceId) {
    this.mListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onClick(android.view.View view) {
    mListener._internalCallbackOnClick(mSourceId, view);
  }

  public static interface Listener {
    void _internalCallbackOnClick(int sourceId, android.view.View view);
  }
}
