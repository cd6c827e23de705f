package com.example.http;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.example.http";
    public static final String BUILD_TYPE = "release";
    public static final String BASE_URL_API_TESTW="http://testw.company.example:31316/";
    public static final String BASE_URL_API_DEV="http://api.dev.company.example/";//开发环境
    public static final String BASE_URL_API_TEST="http://api.uat.company.example/";//测试环境
    public static final String BASE_URL_API_PRE="https://api-pre.company.example/";
    public static final String BASE_URL_API_RELEASE ="https://api.company.example/";
}
