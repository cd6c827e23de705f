/*
 * One eagerly created instance holds the number of the call being made. The number is null until
 * setIncomingNumbers is first called, and each later call overwrites it.
 */
package com.example.module_home.utils;

/**
 * 通话录音上传
 */
public class UploadFileUtils {
    private static final UploadFileUtils instance = new UploadFileUtils();
    /**
     * The number of the call being made, kept for the call-recording upload.
     */
    private String incomingNumbers;

    public static UploadFileUtils getInstance() {
        return instance;
    }

    public String getIncomingNumbers() {
        return incomingNumbers;
    }

    public void setIncomingNumbers(String incomingNumbers) {
        this.incomingNumbers = incomingNumbers;
    }
}
