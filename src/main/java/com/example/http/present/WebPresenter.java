/*
 * Fetches a student's IM profile for the web screen. It shows loading, runs the blocking Retrofit
 * call as an IO subscription, and passes the body to studentInfo only when both isSucc and onSucc
 * accept the response.
 */
package com.example.http.present;

import com.example.http.BasePresenter;
import com.example.http.HttpManager;
import com.example.http.result.StudentInfoResult;

import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;

public class WebPresenter extends BasePresenter<WebView> {
    /**
     * 获取im用户信息
     */
    public void getStudentInfo(String id) {
        getView().showLoading();
        addIOSubscription(Observable.fromCallable(() -> HttpManager.getApiService().getStudentInfo(id).execute()),
                new Subscriber<Response<StudentInfoResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailures();
                    }

                    @Override
                    public void onNext(Response<StudentInfoResult> response) {
                        // The && short-circuits, so a failed response never reaches onSucc, and a
                        // successful one with a null body is stopped by onSucc.
                        if (isSucc(response) && onSucc(response)) {
                            getView().studentInfo(response.body());
                        }
                    }
                });
    }
}
