/*
 * Picks one of three private keys by BuildConfig.APPLICATION_ID. getBaiDuAppKey is the only way to
 * read them, and any unlisted package gets the QUANBEN key.
 */
package com.solvofen.xiaoshuo.constant;

import com.solvofen.xiaoshuo.BuildConfig;

public class BaiDuConstant {

    private static final String QUANBEN_BAIDU_KEY = "YOUR_QUANBEN_BAIDU_KEY";
    private static final String SOLVOFEN_BAIDU_KEY = "YOUR_SOLVOFEN_BAIDU_KEY";
    private static final String JINRI_BAIDU_KEY = "YOUR_JINRI_BAIDU_KEY";

    public static final String getBaiDuAppKey(){
        switch (BuildConfig.APPLICATION_ID){
            case "com.xingyue.zhuishu":
                return QUANBEN_BAIDU_KEY;
            case "com.solvofen.xiaoshuo":
                return SOLVOFEN_BAIDU_KEY;

            case "com.xiangyu.jinri":
                return JINRI_BAIDU_KEY;

        }
        return QUANBEN_BAIDU_KEY;
    }
}
