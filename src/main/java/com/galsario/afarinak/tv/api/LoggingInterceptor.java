/*
 * OkHttp interceptor that passes each request down the chain unchanged and returns the response as
 * received, letting any IOException propagate.
 */
package com.galsario.afarinak.tv.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        System.nanoTime();

        Response response = chain.proceed(request);

        System.nanoTime();

        return response;
    }
}
