/*
 * Sends two signed server requests, one to create an order and one to log in, and turns each reply
 * into a typed result for a CallBackListener. Both methods take the same steps. They fill a
 * parameter map from ApiDataBean, pass it through Urls.rmNullMap, and sign the key-sorted result
 * with MD5. They then decrypt the endpoint path from a YYBConstant value, combine map and sign
 * with Urls.getRealMap, and enqueue the call on YYBRequestAPI. Replies arrive asynchronously
 * through RequestCallBack, and the AESDataBean is converted by Urls.getT before the listener is
 * called.
 */
package com.drametor.gamesdk.channel.yyb.net;

import com.drametor.gamesdk.channel.yyb.YYBConstant;
import com.drametor.gamesdk.channel.yyb.bean.CreateYYBOrderResult;
import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;

import java.util.HashMap;
import java.util.TreeMap;

import retrofit2.Call;

public class YYBModel {

    /**
     * Creates a payment order from the game's PayOrderBean. The access token is read from
     * SharePreferencesCache at call time, so it reflects whatever is stored there at that moment.
     */
    public void loadCreateOrder(PayOrderBean payOrderBean, CallBackListener<CreateYYBOrderResult> callBackListener){
        HashMap<String, Object> parms = ApiDataBean.getInstance().getHashMap();
        parms.put("access_token", SharePreferencesCache.getToken());
        parms.put("cp_order_id",payOrderBean.getCpOrderId());
        parms.put("amount",payOrderBean.getAmount());
        parms.put("goods_id", payOrderBean.getGoodsId());
        parms.put("goods_name", payOrderBean.getGoodsName());
        parms.put("role_id", payOrderBean.getRoleId());
        parms.put("role_name", payOrderBean.getRoleName());
        parms.put("server_id", payOrderBean.getServerId());
        parms.put("server_name", payOrderBean.getServerName());
        parms.put("level", payOrderBean.getLevel());
        parms.put("extend_params", payOrderBean.getExtendParams());

        // The sign is computed over tempMap, and tempMap is what is sent. A parameter added after
        // the sign is computed is left out of the signature.
        HashMap<String, Object> tempMap = Urls.rmNullMap(parms);
        // A TreeMap orders its entries by key, so the MD5 input does not depend on HashMap
        // iteration order. For example, access_token sorts before amount because 'c' comes before
        // 'm'.
        String tempSign = MD5Util.md5(new TreeMap<String, Object>(tempMap));//进行MD5加密
        String url = Urls.AES_UTIL.decrypt(YYBConstant.URL_CREATE_ORDER);
        Urls.printRequestLog(url, tempMap);
        HashMap<String, Object> paramsMap = Urls.getRealMap(tempMap, tempSign);

        // The decrypted path fills the {url} placeholder of getCreateXiaoMiOrder, and the sign
        // travels as a separate form field.
        Call<ResponseResult<AESDataBean>> call = YYBRequestExecutor.getRequestAPI().getCreateXiaoMiOrder(url, paramsMap, tempSign);
        call.enqueue(new RequestCallBack<>(YYBConstant.REQ_CREATE_ORDER,new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean bean) {
                // The reply reaches this point only as an AESDataBean. Urls.getT converts it to
                // CreateYYBOrderResult before it is logged and handed on.
                CreateYYBOrderResult result = Urls.getT(CreateYYBOrderResult.class, bean);
                Urls.printResponseLog(url, result);
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(int error, int code, String message) {
                // Failures are forwarded with the same error, code and message, so the caller
                // decides how to react.
                callBackListener.onFailure(error, code, message);
            }
        }));
    }

    /**
     * Sends the given openid and access token under loginType and returns a LoginResult. Unlike
     * loadCreateOrder, it adds no token from SharePreferencesCache.
     */
    public void loadLogin(String loginType, String openId, String accesstoken, CallBackListener<LoginResult> callBackListener){
        HashMap<String, Object> parms = ApiDataBean.getInstance().getHashMap();
        parms.put("loginType", loginType);
        parms.put("openid",openId);//openId
        parms.put("accesstoken",accesstoken);//accesstoken

        HashMap<String, Object> tempMap = Urls.rmNullMap(parms);
        String tempSign = MD5Util.md5(new TreeMap<String, Object>(tempMap));//进行MD5加密
        String url = Urls.AES_UTIL.decrypt(YYBConstant.URL_LOGIN);
        Urls.printRequestLog(url, tempMap);
        HashMap<String, Object> paramsMap = Urls.getRealMap(tempMap, tempSign);

        // Login uses the same signing and path decryption as order creation, but with its own
        // constant path and the getXiaoMiLogin method.
        Call<ResponseResult<AESDataBean>> call = YYBRequestExecutor.getRequestAPI().getXiaoMiLogin(url, paramsMap, tempSign);
        call.enqueue(new RequestCallBack<>(YYBConstant.REQ_LOGIN,new RequestListener<AESDataBean>() {
            @Override
            public void onSuccess(AESDataBean bean) {
                LoginResult result = Urls.getT(LoginResult.class, bean);
                Urls.printResponseLog(url, result);
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(int error, int code, String message) {
                callBackListener.onFailure(error, code, message);
            }
        }));
    }
}
