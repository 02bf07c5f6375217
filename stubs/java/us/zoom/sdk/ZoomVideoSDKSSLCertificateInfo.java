// Stand-in for the Zoom Video SDK (not served by any registry): the certificate a failed TLS check reports.
package us.zoom.sdk;

public interface ZoomVideoSDKSSLCertificateInfo {
    String getCertIssuedTo();

    String getCertIssuedBy();

    String getCertSerialNum();

    String getCertFingerprint();
}
