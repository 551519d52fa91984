/*
 * Stand-in for the Gamater SDK: the listener of its payments.
 */
package com.gamater.payment;

import com.gamater.define.GPOrder;

public interface GamaterIABListener {
    void setupHelperFailed();

    void paymentSuccess(GPOrder order);

    void paymentStart(String payload);

    void otherPaymentFinish();

    void paymentFailed(String error);

    void onPayType(int type);
}
