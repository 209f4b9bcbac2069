/*
 * Declares the media-subscription endpoints for Retrofit: each method becomes one HTTP call on a
 * path relative to RetrofitManager's base URL, POST bodies are written as JSON by the Gson
 * converter, and each returns an Observable that sends nothing until subscribed, wrapping the
 * answer in BaseResponse for CommonTransformer to unwrap.
 */
package com.veldato.module.common.net.mvpnet;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.requestbody.SubscribeIdBody;
import com.veldato.module.common.Model.requestbody.UserSubArticleBody;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The media-subscription calls of the server.
 */
public interface ApiService {

    @POST("media/userSubArticles")
    Observable<BaseResponse<SubArticleModel>> getUserSubArticles(@Body UserSubArticleBody body);

    @POST("media/subArticlesById")
    Observable<BaseResponse<SubArticleModel>> getUserSubArticlesById(@Body UserSubArticleBody body);

    @GET("media/userSubList")
    Observable<BaseResponse<List<SubListBean>>> getUserSubList();

    @GET("media/failureSubs")
    Observable<BaseResponse<List<SubListBean>>> getFailureSubs();

    @GET("media/subTypes")
    Observable<BaseResponse<List<MediaSubscripChannelModel>>> getSubTypeData();

    /**
     * Subscribing and cancelling take the same body type, and their data is read as a plain
     * Object.
     */
    @POST("media/subscribe")
    Observable<BaseResponse<Object>> subscribe(@Body SubscribeIdBody body);

    @POST("media/cancelSubscribe")
    Observable<BaseResponse<Object>> cancelSubscribe(@Body SubscribeIdBody body);
}
