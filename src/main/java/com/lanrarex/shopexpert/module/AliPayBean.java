package com.lanrarex.shopexpert.module;

/**
 * Alipay order. The pay screens keep a DataBean field for it, but the signed order string they
 * hand to PayTask is read straight from the answer's "data", so the bean carries no values.
 */
public class AliPayBean {

    /**
     * It has no fields, so filling it always yields an empty object.
     */
    public static class DataBean {
    }
}
