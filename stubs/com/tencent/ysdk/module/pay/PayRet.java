package com.tencent.ysdk.module.pay;

/**
 * Stand-in for YSDK's payment answer (YSDK is not served by any registry): ret 0 with payState 0
 * paid, 1 cancelled, 2 failed; ret other than 0 with a flag such as 4001 cancel or 3100 token expired.
 */
public class PayRet {
    public int ret;
    public int flag;
    public int payState;
    public String msg;
    public String ysdkExtInfo;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", payState=" + payState + ", msg=" + msg
                + ", ysdkExtInfo=" + ysdkExtInfo + "}";
    }
}
