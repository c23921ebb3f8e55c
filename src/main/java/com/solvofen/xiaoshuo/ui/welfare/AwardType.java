/*
 * Each constant carries the fixed int the server expects, and getType returns it.
 */
package com.solvofen.xiaoshuo.ui.welfare;

/**
 * 奖励类型：元宝(1)与现金余额(2)，即服务器接口里的 type。
 */
public enum AwardType {
    YUANBAO(1),
    XIANJIN(2);

    private final int mType;

    AwardType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
