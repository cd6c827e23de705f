/*
 * Callbacks presenters use for loading, error messages and error layouts.
 */
package com.example.http;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showError(int msgId);

    /**
     * 显示错误布局
     */
    void showErrorLayout();
}
