/*
 * Gson fills these private fields from the JSON keys data, residenceUrl and mobile; a missing key
 * leaves its getter returning null.
 */
package com.example.http.result;

/**
 * im用户信息
 */
public class StudentInfoResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String residenceUrl;
        private String mobile;

        public String getResidenceUrl() {
            return residenceUrl;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
