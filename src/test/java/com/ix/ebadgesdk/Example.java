/*
 * Decodes the image file named by the image system property, converts it to dithered gray pixels
 * and fills a ScreenObj from the result. It then prints the packed header as spaced hex, followed
 * by one line of gray levels per pixel row. Robolectric's native graphics mode lets BitmapFactory
 * and Bitmap run on the plain JVM.
 */
package com.ix.ebadgesdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ix.ebadgesdk.bean.ImageData;
import com.ix.ebadgesdk.struct.ScreenObj;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Example caller: mvn -B test -Dtest=Example -Dimage=picture.png
 * Prints the packed ScreenObj header in hex, then the dithered gray levels, one row a line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

    @Test
    public void run() throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(System.getProperty("image"));
        ImageData imageData = ImageData.createFromBitmap(1, bitmap, true);

        ScreenObj screenObj = new ScreenObj();
        screenObj.imageId.set(imageData.id);
        screenObj.dataLen.set(imageData.data.length);
        screenObj.widthOrScale.set(imageData.width);
        screenObj.heightOrBorder.set(imageData.height);
        screenObj.img = imageData.data;

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        screenObj.write(header);
        StringBuilder sb = new StringBuilder();
        for (byte b : header.toByteArray()) {
            // The separator goes before every byte but the first, so the printed line has no
            // leading space.
            sb.append(sb.length() == 0 ? "" : " ").append(String.format("%02X", b));
        }
        System.out.println(sb);

        for (int y = 0; y < imageData.height; y++) {
            StringBuilder row = new StringBuilder();
            for (int x = 0; x < imageData.width; x++) {
                // Pixels are stored row-major, so pixel (x, y) sits at y * width + x. The & 0xFF
                // prints a stored level 240 as 240 rather than as the signed byte -16.
                row.append(x == 0 ? "" : " ").append(screenObj.img[y * imageData.width + x] & 0xFF);
            }
            System.out.println(row);
        }
    }
}
