/*
 * Declares the Retrofit endpoints that YYBModel calls. Both methods POST a form-url-encoded body
 * to a path given at call time. Setting encoded = true puts that path into {url} without escaping
 * its slashes. The map supplies the form fields, and sign is added as one more field. Each method
 * returns a Call whose body is a ResponseResult wrapping an AESDataBean.
 */
package com.drametor.gamesdk.channel.yyb.net;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ResponseResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface YYBRequestAPI {

    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getXiaoMiLogin(@Path(value = "url", encoded = true) String url,
                                                     @FieldMap HashMap<String, Object> hashMap,
                                                     @Field("sign") String sign);


    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseResult<AESDataBean>> getCreateXiaoMiOrder(@Path(value = "url", encoded = true) String url,
                                                           @FieldMap HashMap<String, Object> hashMap,
                                                           @Field("sign") String sign);

}
