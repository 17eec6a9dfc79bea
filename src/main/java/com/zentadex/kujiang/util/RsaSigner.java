/*
 * Signs a string with an RSA private key using SHA1WithRSA: the key text goes through
 * Base64Util.decode into a PKCS#8 key spec, the UTF-8 bytes of the input are signed, and the
 * signature bytes are returned through Base64Util.encode.
 */
package com.zentadex.kujiang.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    private static final String SIGN_ALGORITHM = "SHA1WithRSA";

    private static final String CHARSET = "UTF-8";

    public static String sign(String str, String priKey) {
        String sign = null;
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Util.decode(priKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKe = keyf.generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(priKe);
            signature.update(str.getBytes(CHARSET));
            byte[] signed = signature.sign();
            sign = Base64Util.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }
}
