/*
 * Renders text into QR code bitmaps with ZXing, with an optional logo pasted over the centre.
 * Content is encoded as UTF-8 by QRCodeWriter into a square BitMatrix. Set modules become opaque
 * black pixels and the rest opaque white, written into an ARGB_8888 bitmap. The logo variants
 * raise error correction to H, scale the logo to a square one fifth of the code's side, and
 * replace the centre pixels with it. Every path returns null if encoding throws WriterException.
 */
package com.EvlaLio.MSchat.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class ZxingUtils {


    //生成二维码，500*500
    public static Bitmap createQRCode(String content) {

        // Default size of 500 by 500 pixels.
        return createQRCode(content, 500);

    }


    //生成二维码
    public static Bitmap createQRCode(String content, int widthAndHeight) {

        try {

            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();

            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // Requesting widthAndHeight for both sides makes the matrix and bitmap square, so one
            // size indexes both loops.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);

            int[] pixels = new int[widthAndHeight * widthAndHeight];

            for (int y = 0; y < widthAndHeight; y++) {

                for (int x = 0; x < widthAndHeight; x++) {

                    if (matrix.get(x, y)) {

                        // Row-major indexing: pixel (x, y) is at y * widthAndHeight + x; for
                        // example, (3, 2) at size 500 is index 1003.
                        pixels[y * widthAndHeight + x] = 0xff000000;
                    } else {
                        pixels[y * widthAndHeight + x] = 0xffffffff;
                    }


                }

            }


            Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);

            return bitmap;

        } catch (WriterException e) {

            e.printStackTrace();

        }

        // Reached only after a WriterException has been printed, so callers must handle a null
        // bitmap.
        return null;

    }

    //生成二维码带logo，logo覆盖在二维码中间

    public static Bitmap createQRCodeWithLogo(String content, Bitmap bitmap) {

        return createQRCodeWithLogo(content, 500, bitmap);

    }

    public static Bitmap createQRCodeWithLogo(String content, Drawable drawable) {

        // The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
        return createQRCodeWithLogo(content, 500, ((BitmapDrawable) drawable).getBitmap());

    }

    /**
     * Half the logo's side length. It is static and overwritten at the start of every logo call
     * before use.
     */
    private static int IMAGE_HALFWIDTH = 50;

    public static Bitmap createQRCodeWithLogo(String content, int widthAndHeight, Bitmap mBitmap) {

        try {

            // For size 500 this gives 50, so the logo covers a 100 by 100 square in the middle.
            IMAGE_HALFWIDTH = widthAndHeight / 10;

            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();

            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//容错率比较高，这样抠掉的黑图也是可以被识别的，至于可识别的程度是由等级决定的

            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);

            int width = matrix.getWidth();// 图片的宽度

            int height = matrix.getHeight();// 高度

            int halfW = width / 2;

            int halfH = height / 2;


            Matrix m = new Matrix();

            // Scales the logo so its final side is 2 * IMAGE_HALFWIDTH; for example, a 200-pixel
            // logo at size 500 uses a scale of 0.5.
            float sx = (float) 2 * IMAGE_HALFWIDTH / mBitmap.getWidth();//获得图片的宽度，并控制图片缩放后的比例

            float sy = (float) 2 * IMAGE_HALFWIDTH / mBitmap.getHeight();//获得图片的高度，并控制图片缩放后的比例

            m.setScale(sx, sy);//设置缩放的比例

            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, false);


            int[] pixels = new int[widthAndHeight * widthAndHeight];

            for (int y = 0; y < widthAndHeight; y++) {

                for (int x = 0; x < widthAndHeight; x++) {

                    // The bounds are strict, so at size 500 (halfW 250) logo pixels fill x and y
                    // from 201 to 299, and 200 and 300 remain QR modules.
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH

                            && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {	//把二维码的中点抠出来，填入logo

                        // Shifts into logo coordinates; for example, x = 201 reads logo column 1.
                        pixels[y * width + x] = mBitmap.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);

                    } else if (matrix.get(x, y)) {

                        pixels[y * widthAndHeight + x] = 0xff000000;

                    } else {

                        pixels[y * widthAndHeight + x] = 0xffffffff;

                    }

                }

            }

            Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);

            return bitmap;

        } catch (WriterException e) {

            e.printStackTrace();

        }

        return null;

    }

}
