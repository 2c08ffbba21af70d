/*
 * Retrofit error handler that maps an HTTP 401 response to null and passes every other error
 * through unchanged, including ones without a response.
 */
package dev.sunshine.common.http;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyErrorHandler implements ErrorHandler{

    @Override
    public Throwable handleError(RetrofitError cause) {
        Response r = cause.getResponse();
        if(r != null && r.getStatus() == 401){
           return null;
        }
        return cause;
    }
}
