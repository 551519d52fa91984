/*
 * Implements IPay by passing each PayParams unchanged to GamaterWrapper.pay; the activity argument
 * is ignored.
 */
package com.dorvafen.unisdk;

import android.app.Activity;

/**
 * Gamater支付
 * 
 */
public class GamaterPay implements IPay {
    public GamaterPay(Activity act) {
    }
    
    @Override
    public void pay(PayParams data) {
        GamaterWrapper.getInstance().pay(data);
    }
}
