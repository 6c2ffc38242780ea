/*
 * Converts images between Bitmap, JPEG bytes and Base64 text. encode, decode, geraBlobByString and
 * geraBitmapByString use NO_WRAP (one line). geraStringViaBlog, geraBlobViaString and geraBitmap
 * use DEFAULT, which inserts line breaks. Pair each encoder with the decoder of the same group.
 */
package br.com.oblarix.pontodigital.APOIO;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class FuncoesIMG {

    public static Bitmap geraBitmapByBlob(byte[] byteArrayInput){
        // decodeByteArray returns null for bytes it cannot decode; a null array throws
        // NullPointerException.
        return BitmapFactory.decodeByteArray(byteArrayInput, 0, byteArrayInput.length);
    }

    public static String encode(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
}

    public static byte[] decode(String input) {
        return Base64.decode(input.getBytes(), Base64.NO_WRAP);
    }

    public static String geraBlobByString(Bitmap theImage){
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        // JPEG at quality 60 is lossy and drops transparency, so a decoded copy is not identical
        // to the input.
        theImage.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        return encode(b);
    }

    public static Bitmap geraBitmapByString(String byteArrayImagem){
        byte[] byteArray = decode(byteArrayImagem);
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    public static byte[] geraBlob(Bitmap bitmap){
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Quality 50 differs from geraBlobByString's 60, so the same bitmap gives different bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
        return os.toByteArray();
    }

    public static String geraStringViaBlog(byte[] encImage) {
        return Base64.encodeToString(encImage, Base64.DEFAULT);
    }

    public static byte[] geraBlobViaString(String encString) {
        return Base64.decode(encString,Base64.DEFAULT);
    }

    public static Bitmap geraBitmap(String Blob){
        byte[] byteArray = geraBlobViaString(Blob);
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

}
