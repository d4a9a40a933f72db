/*
 * Retrofit interface for the order check, a form POST to a path given at call time.
 */
package com.drametor.gamesdk.module.pay;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ResponseResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PayRequestAPI {

    /**
     * encoded = true keeps the slashes in a path like api/order/status unescaped. The path is
     * resolved against ywxs_base_url.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getCheckOrder(@Path(value = "url", encoded = true) String url,
                                                    @FieldMap HashMap<String, Object> hashMap,
                                                    @Field("sign") String sign);
}
