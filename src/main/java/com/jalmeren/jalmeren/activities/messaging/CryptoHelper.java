package com.jalmeren.jalmeren.activities.messaging;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA keys of secure messaging. The user's key pair comes with the profile (privateKey,
 * publicKey) as text: PEM ("-----BEGIN PRIVATE KEY-----" PKCS#8 or "-----BEGIN RSA PRIVATE
 * KEY-----" PKCS#1) or the bare Base64 of either encoding.
 */
public class CryptoHelper {

    private static final String PKCS1_HEADER = "-----BEGIN RSA PRIVATE KEY-----";

    /** DER of the AlgorithmIdentifier rsaEncryption (1.2.840.113549.1.1.1) with NULL parameters. */
    private static final byte[] RSA_ALGORITHM_ID = {
            0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x01, 0x05, 0x00
    };

    /**
     * Parses the private key text. Throws GeneralSecurityException for empty text or text that is
     * not an RSA private key, IOException when the Base64 cannot be read.
     */
    public static RSAPrivateKey getPrivateKeyFromString(String key) throws IOException, GeneralSecurityException {
        if (key == null || key.trim().isEmpty()) {
            throw new InvalidKeySpecException("No private key");
        }
        boolean pkcs1 = key.contains(PKCS1_HEADER);
        String base64 = key.replaceAll("-----(BEGIN|END)[A-Z ]*-----", "").replaceAll("\\s", "");
        byte[] der;
        try {
            der = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("The private key is not Base64", e);
        }
        if (pkcs1 || !isPkcs8(der)) {
            der = pkcs1ToPkcs8(der);
        }
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    /**
     * A PKCS#8 PrivateKeyInfo is SEQUENCE { INTEGER 0, SEQUENCE algorithm, OCTET STRING }, while a
     * PKCS#1 RSAPrivateKey is SEQUENCE { INTEGER 0, INTEGER modulus, ... }: the element after the
     * version tells them apart.
     */
    private static boolean isPkcs8(byte[] der) {
        if (der.length < 4 || der[0] != 0x30) {
            return false;
        }
        int index = 1 + lengthOfLength(der, 1);
        // version INTEGER
        if (index >= der.length || der[index] != 0x02) {
            return false;
        }
        int versionLength = der[index + 1] & 0xff;
        index += 2 + versionLength;
        return index < der.length && der[index] == 0x30;
    }

    private static int lengthOfLength(byte[] der, int offset) {
        int first = der[offset] & 0xff;
        return first < 0x80 ? 1 : 1 + (first & 0x7f);
    }

    /** Wraps a PKCS#1 RSAPrivateKey into a PKCS#8 PrivateKeyInfo. */
    private static byte[] pkcs1ToPkcs8(byte[] pkcs1) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(new byte[]{0x02, 0x01, 0x00});
        body.write(RSA_ALGORITHM_ID);
        body.write(0x04);
        writeLength(body, pkcs1.length);
        body.write(pkcs1);
        byte[] content = body.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x30);
        writeLength(out, content.length);
        out.write(content);
        return out.toByteArray();
    }

    private static void writeLength(ByteArrayOutputStream out, int length) {
        if (length < 0x80) {
            out.write(length);
        } else if (length < 0x100) {
            out.write(0x81);
            out.write(length);
        } else if (length < 0x10000) {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length & 0xff);
        } else {
            out.write(0x83);
            out.write(length >> 16);
            out.write((length >> 8) & 0xff);
            out.write(length & 0xff);
        }
    }
}
