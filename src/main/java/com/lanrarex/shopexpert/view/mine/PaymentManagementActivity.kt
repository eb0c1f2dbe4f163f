/*
 * Shows the payment management screen. It sets the layout and status bar colour, makes the header
 * back icon close the activity and fills in the title. initView then wires two rows: one hands
 * OldPasswordActivity to the jump helper and the other hands it VerifyMeActivity.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.utils.StatusBarUtil

class PaymentManagementActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_management)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        findViewById<ImageView>(R.id.img_head_left).setOnClickListener { this.finish() }
        findViewById<TextView>(R.id.tv_head_title).text = "支付管理"
        initView()
    }

    /**
     * Listeners are attached here, after setContentView, because findViewById needs the inflated
     * layout to find the two rows.
     */
    private fun initView() {
        findViewById<LinearLayout>(R.id.lin_payment_management_xiugai)
                .setOnClickListener { this.jump(OldPasswordActivity::class.java) }
        findViewById<LinearLayout>(R.id.lin_payment_management_wangji)
                .setOnClickListener { this.jump(VerifyMeActivity::class.java) }
    }
}
