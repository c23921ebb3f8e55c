// Stand-in for the OpenInstall SDK: wake-up data; not the vendor's code.
package com.fm.openinstall.model;

/**
 * The channel code and the custom data of a wake-up. The stand-in never has one.
 */
public class AppData {

    private String mChannel;
    private String mData;

    public String getChannel() {
        return mChannel;
    }

    public String getData() {
        return mData;
    }
}
