/*
 * Looks up a resource id from a dotted name.
 */
package com.dorvafen.mfsdk.utils;

import android.content.Context;

/**
 * 按名称查找资源
 *
 */
public class ResourceHelper {
    /**
     * @param name 形如"R.string.login_wait"
     * @return 应用包中该类型、该名称的资源id
     */
    public static int getIdentifier(Context context, String name) {
        // The dot is escaped because split takes a regex. For example, "R.string.login_wait"
        // becomes type "string" and name "login_wait", so the name needs at least three parts.
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1],
                context.getPackageName());
    }
}
