/*
 * Contract for models that expose their request as an untyped Observable.
 */
package com.example.http;

import rx.Observable;

public interface BaseModel {
    /**
     * 获取接口结果的Observable
     */
    Observable getApiResults();
}
