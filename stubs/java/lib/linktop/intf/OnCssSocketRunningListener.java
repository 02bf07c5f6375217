// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): state changes of the device socket, on the main thread.
package lib.linktop.intf;

import lib.linktop.obj.LoadBean;

public interface OnCssSocketRunningListener {
    void onActivating();

    void onActiveFail(String reason);

    void onActiveSuccess();

    void onDataUploadFail();

    void onDataUploadSuccess(LoadBean loadBean);

    void onFreeze();

    void onInitializeFail(String reason);

    void onInitializeSuccess();

    void onSocketDisconnect();
}
