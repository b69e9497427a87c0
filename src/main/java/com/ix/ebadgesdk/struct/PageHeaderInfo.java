package com.ix.ebadgesdk.struct;

/**
 * 页面头部信息
 */
public class PageHeaderInfo extends BaseEPaperStruct {
    /** 页面ID，8bit unsigned int */
    public BitField pageId = new BitField(8);

    /** 背景，1bit */
    public BitField bkg = new BitField(1);

    /** 图片个数 */
    public BitField numberOfImg = new BitField(8);

    /** 停留时间，7bit */
    public BitField timeout = new BitField(7);

}
