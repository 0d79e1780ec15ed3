/*
 * Decrypts encryptedKey with AESCrypt, using LicenseChecker.secret as the password; decryptKey
 * returns null when decryption throws a GeneralSecurityException.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.display;

import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;

public class SecretStore {
    public static String encryptedKey = "0HbqHzVjcjqXsgRG8X/xSodFSTtlHRQJKHukRcRvETc=";

    public static String decryptKey() {
        try {
            return AESCrypt.decrypt(LicenseChecker.secret, encryptedKey);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
