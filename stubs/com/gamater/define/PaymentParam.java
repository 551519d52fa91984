/*
 * Stand-in for the Gamater SDK: what a payment asks for.
 */
package com.gamater.define;

public class PaymentParam {
    private final String text;

    public PaymentParam(String serverId, String serverName, String account, String roleId, String roleName,
            String productId, String productDescription, float amount, String currency, String extra) {
        text = "server=" + serverId + "/" + serverName + " account=" + account + " role=" + roleId + "/" + roleName
                + " product=" + productId + "/" + productDescription + " amount=" + amount + " " + currency
                + " extra=" + extra;
    }

    @Override
    public String toString() {
        return text;
    }
}
