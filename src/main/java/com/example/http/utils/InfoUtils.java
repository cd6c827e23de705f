package com.example.http.utils;

/**
 * 登录用户信息
 */
public class InfoUtils {
    /**
     * The logged-in user's token, handed to the h5 site when its pages finish loading.
     */
    public static String TOKEN = "";
}
