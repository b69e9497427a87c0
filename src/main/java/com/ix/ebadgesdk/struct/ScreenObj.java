package com.ix.ebadgesdk.struct;

/**
 * 全屏幕的图片
 */
public class ScreenObj extends BaseEPaperStruct {
    /** 图片ID */
    public BitField imageId = new BitField(8);

    /** 图像位图格式 */
    public BitField bitmode = new BitField(2);

    /** 行编码选项 */
    public BitField encode = new BitField(1);

    /** 图片数据长度 */
    public BitField dataLen = new BitField(16);

    /** 宽度或缩放 */
    public BitField widthOrScale = new BitField(9);

    /** 高度或者边框 */
    public BitField heightOrBorder= new BitField(10);

    /** 预留 */
    public BitField unuse= new BitField(2);

    /** 图片数据 */
    public byte[] img;
}
