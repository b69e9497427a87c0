/*
 * Packs each protocol struct with known field values and compares its bytes, read through hex,
 * against hand-worked strings. It then reads the ScreenObj bytes back to confirm that unpacking
 * reverses packing. hex reads struct.size() bytes by absolute index, so the buffer position is
 * left unchanged.
 */
package com.ix.ebadgesdk.struct;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

import javolution.io.Struct;
import org.junit.Test;

/**
 * Expected bytes are worked out by hand: packed, little-endian, bit fields from the least
 * significant bit upward.
 */
public class StructTest {

    static String hex(Struct struct) {
        ByteBuffer buffer = struct.getByteBuffer();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < struct.size(); i++) {
            sb.append(i == 0 ? "" : " ").append(String.format("%02X", buffer.get(i)));
        }
        return sb.toString();
    }

    @Test
    public void packsEachStruct() {
        CmdHeader cmdHeader = new CmdHeader();
        cmdHeader.packageLen.set(0x01020304);
        cmdHeader.cmd.set((byte) 7);
        // Little-endian: 0x01020304 is written lowest byte first, as 04 03 02 01, followed by the
        // one-byte cmd 07.
        assertEquals("04 03 02 01 07", hex(cmdHeader));

        SetImage setImage = new SetImage();
        setImage.numberOfImages.set((short) 200);
        setImage.unuse.set(0x1234);
        // numberOfImages takes one byte, C8 = 200, and the 0x1234 filler follows as 34 12.
        assertEquals("C8 34 12", hex(setImage));

        PageHeaderInfo pageHeaderInfo = new PageHeaderInfo();
        pageHeaderInfo.pageId.set(0x12);
        pageHeaderInfo.bkg.set(1);
        pageHeaderInfo.numberOfImg.set(0xAB);
        pageHeaderInfo.timeout.set(0x55);
        // bkg and timeout share the middle byte, 57, which sits between pageId 12 and numberOfImg
        // AB.
        assertEquals("12 57 AB", hex(pageHeaderInfo));

        PageImageObj pageImageObj = new PageImageObj();
        pageImageObj.imageId.set(5);
        pageImageObj.x.set(300);
        pageImageObj.y.set(600);
        pageImageObj.invert.set(1);
        // After imageId 05, the fields x, y and invert are packed together into the last three
        // bytes.
        assertEquals("05 2C B1 0C", hex(pageImageObj));

        PaperExpiredTime expiredTime = new PaperExpiredTime();
        expiredTime.year.set(26);
        expiredTime.month.set(12);
        expiredTime.day.set(31);
        expiredTime.hour.set(23);
        expiredTime.min.set(59);
        expiredTime.sec.set(58);
        assertEquals("1A FF BB EB", hex(expiredTime));

        ScreenObj screenObj = new ScreenObj();
        screenObj.imageId.set(1);
        screenObj.bitmode.set(2);
        screenObj.encode.set(1);
        screenObj.dataLen.set(0xBEEF);
        screenObj.widthOrScale.set(296);
        screenObj.heightOrBorder.set(128);
        // readsBackFromBytes feeds these same six bytes back in, so both tests must change
        // together.
        assertEquals("01 7E F7 45 09 08", hex(screenObj));
    }

    @Test
    public void readsBackFromBytes() throws Exception {
        ScreenObj screenObj = new ScreenObj();
        screenObj.read(new ByteArrayInputStream(new byte[]{0x01, 0x7E, (byte) 0xF7, 0x45, 0x09, 0x08}));
        assertEquals(1, screenObj.imageId.longValue());
        assertEquals(2, screenObj.bitmode.longValue());
        assertEquals(1, screenObj.encode.longValue());
        assertEquals(0xBEEF, screenObj.dataLen.longValue());
        assertEquals(296, screenObj.widthOrScale.longValue());
        assertEquals(128, screenObj.heightOrBorder.longValue());
    }
}
