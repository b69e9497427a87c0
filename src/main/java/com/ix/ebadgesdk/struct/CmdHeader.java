package com.ix.ebadgesdk.struct;

/**
 * 命令头部
 */
public class CmdHeader extends BaseEPaperStruct {

    /** 包长度 */
    public Signed32 packageLen = new Signed32();

    /** 命令字节 */
    public Signed8 cmd = new Signed8();
}
