/*
 * Value object for one purchase. Game code fills it, UniPay.pay hands it to the payment plugin,
 * and the plugin reads it back through the getters.
 */
package com.dorvafen.unisdk;

/**
 * 支付参数
 *
 */
public class PayParams {
    /**
     * A String here, while UserExtraData carries the server id as an int.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String productId;
    private String productName;
    /**
     * A float price passed unchanged. The test pays 0.99f and expects the plugin to log
     * amount=0.99 USD.
     */
    private float priceF;
    /**
     * Free text passed through. The test's "order-1" shows up as extra=order-1.
     */
    private String extension;

    public PayParams(String serverId, String serverName, String roleId,
            String roleName, String productId, String productName,
            float priceF, String extension) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.productId = productId;
        this.productName = productName;
        this.priceF = priceF;
        this.extension = extension;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public float getPriceF() {
        return priceF;
    }

    public String getExtension() {
        return extension;
    }
}
