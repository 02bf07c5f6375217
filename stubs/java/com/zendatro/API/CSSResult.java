// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): the answer of a cloud request: a status (the HTTP
// code) and the response body.
package com.zendatro.API;

public class CSSResult<S, R> {
    private final S status;
    private final R resp;

    public CSSResult(S status, R resp) {
        this.status = status;
        this.resp = resp;
    }

    public S getStatus() {
        return status;
    }

    public R getResp() {
        return resp;
    }

    @Override
    public String toString() {
        return "CSSResult{status=" + status + ", resp=" + resp + '}';
    }
}
