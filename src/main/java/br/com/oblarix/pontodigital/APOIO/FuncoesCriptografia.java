/*
 * Static helpers for SHA-1 hashing, AES encryption with a derived key, and text, hex and Base64
 * conversion. SHA1 and getSha1Hex both hash the UTF-8 bytes of a string into 40 hex characters,
 * uppercase through toHex and lowercase through getSha1Hex's own loop. getKey produces the key
 * bytes that encrypt and decrypt expect. converteString and converteByts let the binary cipher
 * output travel as a String and come back unchanged. No state is kept between calls.
 */
package br.com.oblarix.pontodigital.APOIO;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class FuncoesCriptografia {

    /**
     * Lookup table indexed by a nibble value 0 to 15.
     */
    private final static String HEX = "0123456789ABCDEF";

    /**
     * Returns null when SHA-1 or UTF-8 is unavailable. A null argument throws
     * NullPointerException, which is not caught here.
     */
    public static String SHA1(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(string.getBytes("UTF-8"));
            byte[] sha1 = md.digest();
            return toHex(sha1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes two characters per byte, so a 20-byte SHA-1 digest becomes 40 characters. A null
     * array gives "" rather than null.
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null)
            return "";

        int len = bytes.length;
        StringBuffer buffer = new StringBuffer(len * 2);
        for (int i = 0; i < bytes.length; ++i) {
            appendHex(buffer, bytes[i]);
        }
        return buffer.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The masks are needed because the byte is sign-extended. For 0xA3 (-93), -93 >> 4 is -6,
        // and -6 & 0x0f is 10, giving 'A'; -93 & 0x0f is 3, giving '3'.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    /**
     * raw must be 16, 24 or 32 bytes or init throws. Plain "AES" uses the provider's default mode
     * and padding, so decrypt must use the same key and the same transformation.
     */
    public static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    public static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    /**
     * Only the name "RPR" yields a key; any other name returns null, and a null name throws
     * NullPointerException.
     */
    public static byte[] getKey(String chave) throws Exception {
        if (chave.equals("RPR")) {
            byte[] keyString = "CHAVE_SEMENTE_PLACEHOLDER".getBytes();
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            sr.setSeed(keyString);
            // A 128-bit size makes getEncoded return 16 bytes, a valid key length for encrypt and
            // decrypt.
            kgen.init(128, sr);
            SecretKey skey = kgen.generateKey();
            return skey.getEncoded();
        } else {
            return null;
        }
    }

    /**
     * ISO-8859-1 maps each byte value 0 to 255 to exactly one char, so
     * converteByts(converteString(b)) gives back the original bytes, cipher text included.
     */
    public static String converteString(byte[] bytes) throws Exception {
        return new String(bytes, "ISO-8859-1");
    }

    public static byte[] converteByts(String mensagem) throws Exception {
        return mensagem.getBytes("ISO-8859-1");
    }

    /**
     * Because the return sits in finally, the encoding runs even if getBytes fails, and an empty
     * array then encodes to "". DEFAULT wraps lines and appends a newline.
     */
    public static String Base64encodeString(String stringInput) {
        byte[] conteudoBytes = new byte[0];
        try {
            conteudoBytes = stringInput.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            return Base64.encodeToString(conteudoBytes, Base64.DEFAULT);
        }
    }

    /**
     * Malformed Base64 makes Base64.decode throw IllegalArgumentException. "" is returned only
     * when UTF-8 is unsupported.
     */
    public static String Base64decodeString(String stringInput) {
        byte[] bytesInput = Base64.decode(stringInput, Base64.DEFAULT);
        try {
            return new String(bytesInput, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSha1Hex(String clearString) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(clearString.getBytes("UTF-8"));
            byte[] bytes = messageDigest.digest();
            StringBuilder buffer = new StringBuilder();
            for (byte b : bytes) {
                // Adding 0x100 always gives three hex digits, so substring(1) keeps a zero-padded
                // pair. For example, byte 0x0a gives 10 + 256 = 266, then "10a", then "0a".
                buffer.append(Integer.toString((b & 0xff) + 0x100, 16)
                        .substring(1));
            }
            return buffer.toString();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return null;
        }
    }


}
