/*
 * Retrofit declaration of the task-finish endpoint. addIntegral posts the wrapped IntegralParam as
 * the request body and returns the response as an Observable of BaseResponse<IntegralData>.
 */
package com.dravator.integral;

import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

interface IntegralService {

    interface Api {
        String ADD_INTEGRAL = "/server/pmall-app/task/finish";
    }

    @POST(Api.ADD_INTEGRAL)
    Observable<BaseResponse<IntegralData>> addIntegral(@Body BaseParam<IntegralParam> ray);
}
