/*
 * Declares Retrofit endpoints for the OSS config, IM user info, call-log records and uploads, the
 * organization list and IM login. Each method returns an unexecuted Call, and its relative path
 * resolves against the Retrofit instance's base URL.
 */
package com.example.http;

import com.example.http.result.AliConfigResult;
import com.example.http.result.BaseResult;
import com.example.http.result.IMLoginResult;
import com.example.http.result.PostBaseResult;
import com.example.http.result.RecorderFileResult;
import com.example.http.result.StudentInfoResult;
import com.example.http.result.UplodeRecorderResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 *  api接口
 */
public interface APIService {
    /**
     * Takes no parameters, so every request is the same fixed GET.
     */
    @GET("hd-api/os/resources/aliyun/oss/config/expire")
    Call<AliConfigResult> aliConfig();

    /**
     * 获取im用户信息
     */
    @GET("hd-api/im/app/user/baseInfo/{imId}")
    Call<StudentInfoResult> getStudentInfo(@Path("imId") String imId);

    /**
     * 获取录音记录
     */
    @GET("hd-api/os/app/assist/call/log")
    Call<UplodeRecorderResult> getUplodeRecorder(@Query("date") String date);

    /**
     * Same path as getUplodeRecorder but POST, sending one FileInfo as the request body.
     */
    @POST("hd-api/os/app/assist/call/log")
    Call<PostBaseResult> callLog(@Body RecorderFileResult.FileInfo params);

    /**
     * 获取组织
     */
    @GET("employee/getOrganizationList")
    Call<String> getOrganizationList(@Query("keyId") String phone);

    /**
     * The BaseResult argument is sent whole as the body, and the reply is read as IMLoginResult.
     */
    @POST("hd-api/im/app/admin/im-login")
    Call<IMLoginResult> login(@Body BaseResult params);
}
