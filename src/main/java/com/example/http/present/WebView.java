/*
 * Receives the student profile that WebPresenter fetched.
 */
package com.example.http.present;

import com.example.http.BaseView;
import com.example.http.result.StudentInfoResult;

public interface WebView extends BaseView {
    void studentInfo(StudentInfoResult result);
}
