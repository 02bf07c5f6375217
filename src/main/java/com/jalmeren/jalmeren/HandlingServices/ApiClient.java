/*
 * Builds Retrofit clients for the app's ApiEndpointInterface against several base URLs, each
 * through retro, which sets the timeouts, the Gson conversion and the optional basic auth. The
 * first buildService overload reads its base URL from the Engine singleton and then swaps in an
 * OkHttp client that pins three certificate hashes for that URL's host. The other builders use
 * retro's client as it is. The second overload derives its URL from the caller's value and falls
 * back to a fixed default.
 */
package com.jalmeren.jalmeren.HandlingServices;

import android.content.Context;
import android.text.TextUtils;

import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static ApiEndpointInterface buildService(Context context){
        String baseUrl = Engine.getInstance().baseUrlClinicFull;
        String[] urlData = baseUrl.split("/");
        urlData[2] = urlData[2].split(":")[0]; // a pin names the host, without the port

        // OkHttp accepts a connection to this host when any one of these pins matches a
        // certificate in the server's chain, and rejects it otherwise.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(urlData[2], "sha256/3PAi88vLebbjdCFNQmV+yYRU9QgQgMLOO67UFIFmn5E=")
                .add(urlData[2], "sha256/EHsWzIBPVYHvzJgBa51jAx4KfvrqR69iqN4PZUo9f8w=")
                .add(urlData[2], "sha256/ujE2Qc9GqN11sq6skaCZbk2fTvOQZZm8VBv39zNbDFI=")
                .build();
        Retrofit retrofit = retro(baseUrl, false);
        // callFactory() returns the client that retro installed, so the cast holds; newBuilder()
        // keeps that client's timeouts and interceptors and only adds the pinner.
        OkHttpClient pinnedClient = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .certificatePinner(certificatePinner)
                .build();
        // Rebuilding Retrofit keeps the base URL and the Gson converter and replaces only the
        // client.
        retrofit = retrofit.newBuilder().client(pinnedClient).build();
        return retrofit.create(ApiEndpointInterface.class);
    }

    public static ApiEndpointInterface buildService(Context context, String baseUrl){
        String baseUrlClinicFull = Engine.getInstance().baseUrlClinicFull;

        // TextUtils.isEmpty is true for null as well as for "", so both take the default URL.
        if (!TextUtils.isEmpty(baseUrl)) {
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            baseUrl = baseUrl + "ivisit.ComV5.00/resources/";
        } else {
            baseUrl = "https://www.telehealth.example/ivisit.ComV5.00/resources/";
        }
        Retrofit retrofit = retro(baseUrl, false);
        return retrofit.create(ApiEndpointInterface.class);
    }

    public static ApiEndpointInterface buildProdApiService(boolean url){
        String baseUrl = "https://prod-api.telehealth.example/";

        Retrofit retrofit = retro(baseUrl, false);
        return retrofit.create(ApiEndpointInterface.class);
    }
    public static ApiEndpointInterface buildVoyceService(){
        String baseUrl = "https://voyceglobal.com/apimeeting/";

        Retrofit retrofit = retro(baseUrl, false);
        return retrofit.create(ApiEndpointInterface.class);
    }

    public static ApiEndpointInterface buildAliveCorService(){
        String baseUrl = "https://us-kardia-staging.alivecor.com/auth/";

        Retrofit retrofit = retro(baseUrl, true);
        return retrofit.create(ApiEndpointInterface.class);
    }

    /**
     * All three timeouts are five minutes. Basic auth is added only when both the Engine flag and
     * isVH are true, and only buildAliveCorService passes true.
     */
    static Retrofit retro(String baseUrl, boolean isVH) {
        baseUrl = Engine.serverUrl(baseUrl);
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(5, TimeUnit.MINUTES);

        if (Engine.getInstance().enableVitalsHome && isVH) {
            okBuilder.addInterceptor(new BasicAuthInterceptor("YOUR_USERNAME", "YOUR_PASSWORD"));
        }

        OkHttpClient okHttpClient = okBuilder.build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
