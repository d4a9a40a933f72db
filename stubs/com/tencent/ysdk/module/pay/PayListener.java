package com.tencent.ysdk.module.pay;

/**
 * Stand-in for YSDK's payment listener (YSDK is not served by any registry).
 */
public interface PayListener {

    void OnPayNotify(PayRet ret);
}
