package com.norsalia.users.base;

import android.location.Location;

/**全局常量与登录、定位状态*/
public class ContactUtils {
    /**登录后的用户key，""或"0"表示未登录*/
    public static String USERKEY = "";
    /**最近一次定位，未定位时为null*/
    public static Location baseLocation;
}
