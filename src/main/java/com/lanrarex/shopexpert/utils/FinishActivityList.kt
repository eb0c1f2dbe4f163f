/*
 * Static registry of live activities: BaseNewActivity adds itself in setContentView and removes
 * itself in onDestroy, and finishAll calls finish on each activity still held.
 */
package com.lanrarex.shopexpert.utils

import android.support.v7.app.AppCompatActivity

//结束活动集合

class FinishActivityList {
    //companion object使该类拥有静态方法和静态变量
    companion object {
        private var list = ArrayList<AppCompatActivity>()

        fun add(activity: AppCompatActivity){
            list.add(activity)
        }

        fun remove(activity: AppCompatActivity){
            list.remove(activity)
        }

        fun finishAll(){
            for(activity in list){
                activity.finish()
            }

        }

    }
}
