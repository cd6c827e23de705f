package com.example.http.result;

/**
 * 录音文件
 */
public class RecorderFileResult {
    /**
     * Body of APIService.callLog; the app reads none of its fields.
     */
    public static class FileInfo {
    }
}
