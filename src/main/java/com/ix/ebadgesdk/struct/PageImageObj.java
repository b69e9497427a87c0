package com.ix.ebadgesdk.struct;

/**
 * 页面中显示的图片信息
 */
public class PageImageObj extends BaseEPaperStruct {
    /** 图片ID 8bit unsigned int*/
    public BitField imageId = new BitField(8);

    /** 图片X坐标 9bit unsigned int*/
    public BitField x = new BitField(9);

    /** 图片Y坐标 10bit unsigned int*/
    public BitField y= new BitField(10);

    /** 反相,1bit*/
    public BitField invert= new BitField(1);

    /** 未使用*/
    public BitField unuse= new BitField(4);

}
