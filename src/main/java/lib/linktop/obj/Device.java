/*
 * Holds one bound device's ID and whether the current account holds its primary binding; the
 * no-argument constructor starts with an empty ID and a non-primary flag.
 */
package lib.linktop.obj;

public class Device {

    private String devId;
    private boolean isPrimaryBind;

    public Device() {
        this.devId = "";
        this.isPrimaryBind = false;
    }

    /**
     * getDevList builds each entry through this constructor, passing true only when the server's
     * "p" field equals 1.
     */
    public Device(String devId, boolean isPrimaryBind) {
        this.devId = devId;
        this.isPrimaryBind = isPrimaryBind;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public boolean isPrimaryBind() {
        return isPrimaryBind;
    }

    public void setPrimaryBind(boolean primaryBind) {
        isPrimaryBind = primaryBind;
    }

    @Override
    public String toString() {
        return "Device{" +
                "devId='" + devId + '\'' +
                ", isPrimaryBind=" + isPrimaryBind +
                '}';
    }
}
