/*
 * Base presenter that holds one view, runs Rx requests on the IO scheduler with results delivered
 * on the Android main thread, and turns Retrofit responses into view feedback. Call attachView
 * before requests and detachView when the view goes away. Detaching nulls the view, so every
 * response helper returns false and touches nothing, and it cancels every subscription added
 * through addIOSubscription. It also offers a one-minute click throttle and an optional refresh
 * listener.
 */
package com.example.http;

import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * presenter 基类
 */

public abstract class BasePresenter<V extends BaseView> {
    /**
     * Throttle window in milliseconds, 60000 = 60 s, read by isNotFastClick.
     */
    public final int DELAY = 60000;// 防止暴力点击时间间隔
    /**
     * Starts at 0, so the first isNotFastClick call always passes.
     */
    private long lastClickTime = 0;//上次点击时间
    /**
     * Created lazily by addIOSubscription and cleared by detachView, which leaves it usable for
     * later requests.
     */
    protected CompositeSubscription mCompositeSubscription;//订阅
    /**
     * Observing on the main thread lets the subscriber update the view, and tracking the
     * subscription lets detachView cancel it.
     */
    protected void addIOSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(subscriber));
    }
    /**
     * Null whenever detached, and every helper checks this first.
     */
    private V view;

    public V getView() {
        return view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }

    public boolean isViewAttached() {
        return view != null;
    }
    public boolean isSucc(Response response) {
        return isSucc(response, true);
    }
    /**
     * Only code 200 counts as success, so 201 or 204 also fail. On failure the error body is
     * parsed as JSON and its "message" shown: a 404 with {"message":"x"} shows "x". If parsing
     * fails for any reason, the generic error_msg resource is shown instead.
     */
    public boolean isSucc(Response response, boolean hide) {
        if (getView() == null) {
            return false;
        }
        int code = response.code();
        if (hide)
            getView().hideLoading();
        if (code == 200) {
            return true;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                getView().showError(jsonObject.getString("message"));
            } catch (Exception e) {
                getView().showError(R.string.error_msg);
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 返回值
     */
    public boolean isSuccResponse(Response response) {
        // Defaults hide to false, unlike isSucc and onSucc, which default to true.
        return isSuccResponse(response, false);
    }

    /**
     * 返回值
     */
    public boolean isSuccResponse(Response response, boolean hide) {
        // Unlike isSucc, a non-200 code or any exception while reading the response shows the
        // error layout, not a message.
        if (getView() == null) {
            return false;
        }
        int code;
        try {
            code = response.code();
            if (hide)
                getView().hideLoading();
            if (code == 200) {
                return true;
            } else {
                getView().showErrorLayout();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().showErrorLayout();
            return false;
        }
    }

    /**
     * 刷新视图
     */
    public void updateResponse() {
        // Fires the listener only while a view is attached and a listener is set.
        if (getView() == null)
            return;
        if (null != onUpdateResponseListener) {
            onUpdateResponseListener.OnUpdateResponseListener();
        }
    }

    /**
     * 刷新监听
     */
    OnUpdateResponseListener onUpdateResponseListener = null;

    /**
     * 更新接口
     */
    public interface OnUpdateResponseListener {
        void OnUpdateResponseListener();
    }

    /**
     * Replaces any earlier listener, and null turns refreshing off.
     */
    public void updateResponseListener(OnUpdateResponseListener onUpdateResponseListener) {
        this.onUpdateResponseListener = onUpdateResponseListener;
    }

    /**
     * 错误
     */
    public void onFailures() {
        if (getView() != null) {
            getView().hideLoading();
            getView().showError(R.string.error_msg);
        }
    }

    /**
     * 错误
     */
    public void onFailures(boolean hide) {
        if (getView() != null) {
            if(hide)
                getView().hideLoading();
            getView().showError(R.string.error_msg);
        }
    }

    /**
     * 返回成功
     */
    public boolean onSucc(Response response) {
        return onSucc(response, true);
    }

    /**
     * 返回成功
     */
    public boolean onSucc(Response response, boolean hide) {
        // Success depends only on an attached view and a non-null body, not on the status code. On
        // failure loading is not hidden.
        if (getView() != null && response.body() != null) {
            if (hide)
                getView().hideLoading();
            return true;
        } else {
            if (getView() != null) {
                getView().showError(R.string.error_msg);
            }
            return false;
        }
    }
    /**
     * 禁止控件暴力点击
     */
    public boolean isNotFastClick() {
        // Passes at most once per 60 s window. With the first call at 100000 passing, a call at
        // 130000 fails (30000 ≤ 60000) and one at 160001 passes. Rejected calls do not move the
        // timestamp.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > DELAY) {// 超过60s重置状态
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
}
