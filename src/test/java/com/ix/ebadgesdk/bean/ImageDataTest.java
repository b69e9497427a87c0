/*
 * Checks ImageData's gray conversion and dithering under Robolectric. bitmap builds an ARGB_8888
 * image from packed colours, and dither runs applyDither on a hand-built ImageData. The assertions
 * pin quantisation to steps of 16, error diffusion, and the handling of null or short pixel data.
 */
package com.ix.ebadgesdk.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageDataTest {

    static Bitmap bitmap(int width, int height, int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(colors, 0, width, 0, 0, width, height);
        return bitmap;
    }

    static byte[] dither(int width, int height, byte[] data) {
        ImageData imageData = new ImageData();
        imageData.width = width;
        imageData.height = height;
        imageData.data = data;
        imageData.applyDither();
        return imageData.data;
    }

    @Test
    public void convertsToGrayRowMajor() {
        ImageData imageData = ImageData.createFromBitmap(7,
                bitmap(2, 2, Color.rgb(255, 255, 254), Color.rgb(10, 20, 31),
                        Color.rgb(90, 0, 0), Color.argb(128, 3, 3, 3)), false);
        assertEquals(7, imageData.id);
        assertEquals(2, imageData.width);
        assertEquals(2, imageData.height);
        // Each gray is the truncated mean of red, green and blue, with alpha ignored: (10+20+31)/3
        // = 20 and 90/3 = 30. The level 254 is held as the signed byte -2.
        assertArrayEquals(new byte[]{-2, 20, 30, 3}, imageData.data);
    }

    @Test
    public void createFromBitmapDithersAndDiffusesError() {
        ImageData imageData = ImageData.createFromBitmap(1,
                bitmap(2, 1, Color.rgb(100, 100, 100), Color.rgb(103, 103, 103)), true);
        // On its own, 103 would round down to 96. The 4 left over from quantising 100 to 96 pushes
        // it past 104, so it lands on 112.
        assertArrayEquals(new byte[]{96, 112}, imageData.data);
        // The +8 rounding is no error: black stays black.
        int[] black = new int[16];
        Arrays.fill(black, Color.BLACK);
        assertArrayEquals(new byte[16], ImageData.createFromBitmap(2, bitmap(4, 4, black), true).data);
    }

    @Test
    public void quantisesWithRoundingAndClamping() {
        assertArrayEquals(new byte[]{96}, dither(1, 1, new byte[]{100}));
        assertArrayEquals(new byte[]{112}, dither(1, 1, new byte[]{104}));
        // 254 + 8 passes 255, so the result is clamped to the top level 240, held as the byte -16.
        assertArrayEquals(new byte[]{-16}, dither(1, 1, new byte[]{(byte) 254}));
    }

    @Test
    public void leavesNullDataAndPadsShortData() {
        assertNull(dither(2, 1, null));
        // Data shorter than width * height is padded with zeros. The error of 4 carried from 100
        // cannot lift that padded 0 up to the first step of 16.
        assertArrayEquals(new byte[]{96, 0}, dither(2, 1, new byte[]{100}));
    }
}
