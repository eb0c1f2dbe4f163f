/*
 * Base activity that runs its setup from setContentView: after the layout is set, it locks
 * portrait, registers itself in FinishActivityList, then calls getIntentData, initView and
 * refreshData in that order. refreshData runs again on each onRestart, and onDestroy unregisters
 * the activity.
 */
package com.lanrarex.shopexpert.common

import android.content.pm.ActivityInfo
import android.support.v7.app.AppCompatActivity
import com.lanrarex.shopexpert.utils.FinishActivityList

/**
 * 基类Activity
 */
abstract class BaseNewActivity : AppCompatActivity() {
    /**
     * 固定竖屏显示，并把该activity添加到活动集合，以便统一执行finish()
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        FinishActivityList.add(this)
        getIntentData()
        initView()
        refreshData()
    }

    override fun onRestart() {
        super.onRestart()
        refreshData()
    }

    abstract fun initView()

    /**
     * 刷新控件数据，子类实现，否则不能更新数据
     */
    open fun refreshData() {

    }
    open fun getIntentData(){

    }

    override fun onDestroy() {
        super.onDestroy()
        FinishActivityList.remove(this)
    }

    override fun onStart() {
        super.onStart()
    }
}
