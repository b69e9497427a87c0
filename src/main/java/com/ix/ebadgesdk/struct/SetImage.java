package com.ix.ebadgesdk.struct;

/**
 * 设置图片
 */
public class SetImage extends BaseEPaperStruct {
    /** 图片个数 */
    public Unsigned8 numberOfImages = new Unsigned8();

    /** 预留 */
    public Unsigned16 unuse= new Unsigned16();


}
