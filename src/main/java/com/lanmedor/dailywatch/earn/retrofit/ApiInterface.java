/*
 * Declares the Retrofit HTTP calls the app makes. Every method takes its endpoint through @Url, so
 * each caller chooses the address, and Retrofit resolves it against the base URL set in
 * RetrofitClient. Methods without @FormUrlEncoded send a POST with no body. The others send the
 * given map as form fields. Responses are turned into the model types by the converter registered
 * on the Retrofit instance, which is Gson in RetrofitClient.
 */
package com.lanmedor.dailywatch.earn.retrofit;

import com.lanmedor.dailywatch.earn.model.Adsid_model;
import com.lanmedor.dailywatch.earn.model.Appconfig_model;
import com.lanmedor.dailywatch.earn.model.GameListModel;
import com.lanmedor.dailywatch.earn.model.Inner_devloperads_model;
import com.lanmedor.dailywatch.earn.model.VideoModel;
import com.lanmedor.dailywatch.earn.model.WithdrawGet;
import com.lanmedor.dailywatch.earn.model.watchget;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiInterface {

    @POST
    Call<Adsid_model> apsid(@Url String url);

    @POST
    Call<Appconfig_model> NativeMyads(@Url String url);

    @FormUrlEncoded
    @POST
    Call<VideoModel> VideoList(@Url String url, @FieldMap Map<String, String> stringStringMap);



    @FormUrlEncoded
    @POST
    Call<GameListModel> gamelistapi(@Url String url, @FieldMap Map<String, String> params);

    /**
     * With a Void response type the body is thrown away, so the caller only learns whether the
     * call succeeded or failed.
     */
    @FormUrlEncoded
    @POST
    Call<Void> Parameter (@Url String url, @FieldMap Map<String, String> stringStringMap);

    @FormUrlEncoded
    @POST
    Call<WithdrawGet> WithdrawList(@Url String url, @FieldMap Map<String, String> stringStringMap);

    @FormUrlEncoded
    @POST
    Call<watchget> Videocall(@Url String url, @FieldMap Map<String, String> stringStringMap);

    @POST
    Call<Inner_devloperads_model> Innermynativeads(@Url String url);

}
