// Stand-in for the Zoom Video SDK (not served by any registry): sharing a view, the screen or an external source, and its annotations.
package us.zoom.sdk;

import android.content.Intent;
import android.view.View;

public interface ZoomVideoSDKShareHelper {
    ZoomVideoSDKAnnotationHelper createAnnotationHelper(ZoomVideoSDKVideoView videoView);

    int destroyAnnotationHelper(ZoomVideoSDKAnnotationHelper annotationHelper);

    int disableViewerAnnotation(boolean disable);

    boolean isAnnotationFeatureSupport();

    boolean isOtherSharing();

    boolean isScreenSharingOut();

    boolean isShareLocked();

    boolean isSharingOut();

    boolean isViewerAnnotationDisabled();

    int lockShare(boolean lock);

    int startShareScreen(Intent data);

    int startShareView(View view);

    int startSharingExternalSource(ZoomVideoSDKShareSource shareSource, ZoomVideoSDKShareAudioSource audioSource);

    int startSharingExternalSource(ZoomVideoSDKShareSource shareSource);

    int stopShare();

    boolean isShareDeviceAudioEnabled();

    int enableShareDeviceAudio(boolean enable);
}
