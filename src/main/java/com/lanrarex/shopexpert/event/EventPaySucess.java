package com.lanrarex.shopexpert.event;

/**
 * 支付成功
 */
public class EventPaySucess {
}
