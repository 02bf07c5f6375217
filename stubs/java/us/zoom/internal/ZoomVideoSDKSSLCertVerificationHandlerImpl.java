// Stand-in for the Zoom Video SDK (not served by any registry): the certificate of a failed TLS check as a value.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKSSLCertificateInfo;

public class ZoomVideoSDKSSLCertVerificationHandlerImpl implements ZoomVideoSDKSSLCertificateInfo {
    private final String issuedTo;
    private final String issuedBy;
    private final String serialNum;
    private final String fingerprint;

    public ZoomVideoSDKSSLCertVerificationHandlerImpl(String issuedTo, String issuedBy, String serialNum, String fingerprint) {
        this.issuedTo = issuedTo;
        this.issuedBy = issuedBy;
        this.serialNum = serialNum;
        this.fingerprint = fingerprint;
    }

    @Override
    public String getCertIssuedTo() {
        return issuedTo;
    }

    @Override
    public String getCertIssuedBy() {
        return issuedBy;
    }

    @Override
    public String getCertSerialNum() {
        return serialNum;
    }

    @Override
    public String getCertFingerprint() {
        return fingerprint;
    }
}
