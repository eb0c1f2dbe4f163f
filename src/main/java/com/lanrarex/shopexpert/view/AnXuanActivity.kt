/*
 * Shows the activity_an_xuan layout and adds nothing else, extending AppCompatActivity directly
 * rather than BaseActivity.
 */
package com.lanrarex.shopexpert.view

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.lanrarex.shopexpert.R

class AnXuanActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_an_xuan)
    }
}
