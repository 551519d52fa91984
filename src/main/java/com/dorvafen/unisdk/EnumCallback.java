package com.dorvafen.unisdk;

/**
 * 回调类型
 *
 */
public enum EnumCallback {
}
