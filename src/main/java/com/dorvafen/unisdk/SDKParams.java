/*
 * Loads key/value settings from a properties stream and serves them by key. UniSDK fills it from
 * unisdk.properties.
 */
package com.dorvafen.unisdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * SDK配置参数
 *
 */
public class SDKParams {
    private Properties params = new Properties();

    public SDKParams(InputStream in) throws IOException {
        // Reading through a UTF-8 reader rather than the raw stream keeps non-Latin values intact,
        // since Properties.load on a stream assumes ISO-8859-1.
        params.load(new InputStreamReader(in, "UTF-8"));
    }

    public String getString(String key) {
        return params.getProperty(key);
    }

    /**
     * 没有该参数时返回null
     */
    public Boolean getBoolean(String key) {
        String value = getString(key);
        // A present value gives true only for "true" in any case. For example, "yes" or "1" gives
        // false.
        return value == null ? null : Boolean.valueOf(value);
    }
}
