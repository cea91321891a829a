// Stand-in for Alipay's PayTask: Alipay is not on this machine, so pay answers unpaid (6001); only a test can make it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paidInTest;

    public PayTask(Activity activity) {
    }

    /** 只给测试用：让 pay 答已支付（9000），走成功分支 */
    public static void answerPaidInTest(boolean paid) {
        paidInTest = paid;
    }

    public String pay(String orderInfo) {
        if (paidInTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={没有支付宝客户端，未支付};result={}";
    }
}
