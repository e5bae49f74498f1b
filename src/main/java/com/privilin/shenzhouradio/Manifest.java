/*
 * Permission name constants for network-state access and internet access, as strings the platform
 * recognises.
 */
package com.privilin.shenzhouradio;

public final class Manifest
{

    public static final class permission
    {

        public static final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
        public static final String INTERNET = "android.permission.INTERNET";
    }
}
