package com.lanrarex.shopexpert.event;

/**
 * 我的信息已改变: the Mine tab reloads.
 */
public class EventMineInfomation {
}
