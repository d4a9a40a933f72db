/*
 * Checks an order's pay state with our server. The common fields from ApiDataBean get the token
 * and order id added, nulls are dropped, and the rest is signed, logged and posted. The data text
 * of the answer is parsed into an OrderStatusResult for the caller.
 */
package com.drametor.gamesdk.module.pay;

import com.drametor.gamesdk.common.bean.AESDataBean;
import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.RequestCallBack;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;

import java.util.HashMap;
import java.util.TreeMap;

public class PayModule {

    /**
     * Passed as reqCode, so the caller can tell a failure of this request apart from failures of
     * other requests.
     */
    public static final int REQ_CHECK_ORDER = 603;
    public static final String URL_CHECK_ORDER = "api/order/status";

    private static final PayModule INSTANCE = new PayModule();

    public static PayModule getInstance() {
        return INSTANCE;
    }

    /**
     * Asks our server for the status of the order, signed as every request is.
     */
    public void loadCheckingOrder(String token, PayOrderBean payOrderBean, CallBackListener<OrderStatusResult> callBackListener) {
        // A fresh map that already holds package_name and time.
        HashMap<String, Object> parms = ApiDataBean.getInstance().getHashMap();
        parms.put("access_token", token);
        parms.put("order_id", payOrderBean.getOrderId());

        // Drops a null token, or an order id that is not yet set, keeping them out of both the
        // sign and the form. Once sorted, the signed text reads
        // access_token=T&order_id=O&package_name=P&time=S.
        HashMap<String, Object> tempMap = Urls.rmNullMap(parms);
        String tempSign = MD5Util.md5(new TreeMap<String, Object>(tempMap));
        Urls.printRequestLog(URL_CHECK_ORDER, tempMap);
        HashMap<String, Object> paramsMap = Urls.getRealMap(tempMap, tempSign);

        // Runs asynchronously; both listener methods are called on the main thread.
        PayRequestExecutor.getRequestAPI().getCheckOrder(URL_CHECK_ORDER, paramsMap, tempSign)
                .enqueue(new RequestCallBack<>(REQ_CHECK_ORDER, new RequestListener<AESDataBean>() {
                    @Override
                    public void onSuccess(AESDataBean bean) {
                        OrderStatusResult result = Urls.getT(OrderStatusResult.class, bean);
                        Urls.printResponseLog(URL_CHECK_ORDER, result);
                        callBackListener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int error, int code, String message) {
                        callBackListener.onFailure(error, code, message);
                    }
                }));
    }
}
