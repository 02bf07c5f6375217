// Stand-in for the Zoom Video SDK (not served by any registry): the out-parameter object native calls fill in.
package us.zoom.internal;

public class JNIOutPut {
    public int width;
    public int height;
    public int fps;
    public int bpf;
    public int videoNetworkStatus;
    public boolean isHasVideoDevice;
    public boolean isOn;
    public int audioType;
    public boolean isMuted;
    public boolean isTalking;
    public float volume;
    public long imageItem;
}
