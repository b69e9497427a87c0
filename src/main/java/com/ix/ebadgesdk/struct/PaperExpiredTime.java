package com.ix.ebadgesdk.struct;

/**
 * 过期时间
 */
public class PaperExpiredTime extends BaseEPaperStruct {

    /** 年，6bits */
    public BitField year = new BitField(6);

    /** 月份，4bits */
    public BitField month= new BitField(4);

    /** 日期，5bits */
    public BitField day= new BitField(5);

    /** 小时，5bits */
    public BitField hour= new BitField(5);

    /** 分钟，6bits */
    public BitField min= new BitField(6);

    /** 秒，6bits */
    public BitField sec= new BitField(6);
}
