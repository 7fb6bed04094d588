/*
 * Builds one shared Retrofit instance lazily. The first getRetrofit call creates an OkHttp client
 * that allows two minutes for a whole call and one minute each for connect, read and write. It
 * then attaches the base URL and a Gson converter. Later calls return the same stored instance.
 */
package com.lanmedor.dailywatch.earn.retrofit;

import android.util.Base64;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {



    public static Retrofit retrofit = null;

    private static final byte[] baseUrlLink = Base64.decode("aHR0cHM6Ly93d3cudmlkZW9zdGF0dXNtYXJrZXQuY29tLw==", 11);
    public static final String baseUrl = new String(baseUrlLink);

    public static Retrofit getRetrofit() {

        try {
            // The instance is built only while the field is still null, so the timeouts and
            // converter are fixed by the first call.
            if (retrofit == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.callTimeout(2L, TimeUnit.MINUTES);
                builder.connectTimeout(1L, TimeUnit.MINUTES);
                TimeUnit unit = TimeUnit.MINUTES;
                builder.readTimeout(1L, unit);
                builder.writeTimeout(1L, unit);
                OkHttpClient client = builder.build();
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return retrofit;
    }
}
