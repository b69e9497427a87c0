/*
 * Javolution Struct base that gives subclasses a packed, padding-free, little-endian layout.
 */
package com.ix.ebadgesdk.struct;

import java.nio.ByteOrder;

import javolution.io.Struct;

public abstract class BaseEPaperStruct extends Struct {
    @Override
    public boolean isPacked() {
        return true;
    }

    public ByteOrder byteOrder() {
        return ByteOrder.LITTLE_ENDIAN;
    }
}
