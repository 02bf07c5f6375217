// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): receives the outcome of an account request.
package com.zendatro.intf;

public interface OnAccountResultListener {
    /**
     * @param request  which request answered, one of AccountInlet's REQ_ constants
     * @param status   the HTTP status of the answer (200 on success)
     * @param response the response body, null when there is none
     */
    void onAccountResult(int request, int status, String response);
}
