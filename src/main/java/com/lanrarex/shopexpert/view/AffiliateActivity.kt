/*
 * Shows a franchisee dashboard: it fetches one summary for the stored user, stored location and a
 * chosen month, fills the text views, and draws three seven-point line charts. onCreate fills
 * dayList with the x-axis labels and binds the charts before initView sends the first request. A
 * date picker on either month label changes time and sends the request again. A reply with code
 * 200 is parsed into FranchiseeBean and passed to setView, which refills list, list2 and list3 and
 * then runs the axis and data setup for each chart. The x-axis formatters index dayList directly,
 * and the setDataToChart methods read the list fields rather than their arguments.
 */
package com.lanrarex.shopexpert.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.LayoutInflater

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.FranchiseeBean
import com.lanrarex.shopexpert.module.FranchiseeData
import com.lanrarex.shopexpert.utils.DateUtils
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.view.mine.BalanceWithdrawalActivity
import com.lanrarex.shopexpert.view.mine.CommissionActivity
import com.lanrarex.shopexpert.view.mine.MarginActivity
import com.lanrarex.shopexpert.view.mine.MyPurseActivity
import com.lanrarex.shopexpert.view.mine.MyReleaseFindActivity
import com.lanrarex.shopexpert.view.mine.MyShopActivity
import com.lanrarex.shopexpert.view.mine.PlatformActivity
import com.lanrarex.shopexpert.view.mine.RecommendActivity
import com.lanrarex.shopexpert.view.mine.TeamPavingActivity

import cn.qqtheme.framework.wheelpicker.DatePicker
import cn.qqtheme.framework.wheelview.entity.DateEntity

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_affiliate.*
import kotlinx.android.synthetic.main.dialog_affiliate.view.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AffiliateActivity : AppCompatActivity() {

    /**
     * Bound in onCreate before initView starts the request; setView dereferences these with !!, so
     * they must be set before any reply is handled.
     */
    private var lineChart: LineChart? = null
    private var lineChart2: LineChart? = null
    private var lineChart3: LineChart? = null
    var franchiseename = ""
    var mUserId = ""
    /**
     * Month in yyyy-MM form, for example "2024-03"; it is sent as the query parameter, and both
     * month labels always show the same value.
     */
    var time = ""
    /**
     * Seven x-axis labels shared by all three charts: chart point x = i is labelled dayList[i], so
     * any x outside 0..6 would fail the lookup in the formatters.
     */
    var dayList = ArrayList<String>()
    /**
     * Values for the three charts, seven each; setView clears and refills them on every successful
     * reply, and setDataToChart, setDataToChart2 and setDataToChart3 read these fields directly.
     */
    var list = ArrayList<Double>()
    var list2 = ArrayList<Int>()
    var list3 = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_affiliate)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        franchiseename = intent.getStringExtra("franchiseename")
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = franchiseename
        // Oldest label first: index 0 comes from getOldDate(6) and index 6 from getOldDate(0), the
        // same order setView uses when it fills the value lists.
        dayList.add(DateUtils.getOldDate(6))
        dayList.add(DateUtils.getOldDate(5))
        dayList.add(DateUtils.getOldDate(4))
        dayList.add(DateUtils.getOldDate(3))
        dayList.add(DateUtils.getOldDate(2))
        dayList.add(DateUtils.getOldDate(1))
        dayList.add(DateUtils.getOldDate(0))
        // These must be bound before initView, because initView starts the request whose callback
        // draws into these charts.
        lineChart = findViewById(R.id.lic_affiliate_shouyi)
        lineChart2 = findViewById(R.id.lic_affiliate_chengjiao)
        lineChart3 = findViewById(R.id.lic_affiliate_news)
        initView()
    }

    private fun initView() {
        // Reads the stored user id, with "" as the default, for the request.
        mUserId = SPUtils[this, "user_id", ""] as String
        // Starts on the current month in the same yyyy-MM form that the picker callbacks build, so
        // the server always gets one format.
        time = SimpleDateFormat("yyyy-MM").format(Date())
        tv_affiliate_time.text = time
        tv_affiliate_timeTuanDui.text = time
        // First load, for the current month.
        getFranchiseeBean()
        tv_affiliate_time.setOnClickListener {
            val today = DateEntity.today()
            val picker = DatePicker(this, 1)
            picker.setDateLabel("年", "月", "")
            picker.setRange(DateEntity(1900, 1, 1), DateEntity(2100,12,31))
            picker.setDefaultValue(today)
            picker.showAtBottom()
            // The day argument is ignored, so only year and month count. A month below 10 gets a
            // leading zero, so month 3 becomes "03" and the value matches the yyyy-MM form. Both
            // labels are updated and the data is fetched again.
            picker.setOnDateSelectedListener { year, month, day ->
                var month2 = "$month"
                if (month < 10){
                    month2= "0$month"
                }
                time = "$year-$month2"
                tv_affiliate_time.text = time
                tv_affiliate_timeTuanDui.text = time
                getFranchiseeBean()
            }
        }
        // Same picker as the one above, so both sections always share one month and one request.
        tv_affiliate_timeTuanDui.setOnClickListener {
            val today = DateEntity.today()
            val picker = DatePicker(this, 1)
            picker.setDateLabel("年", "月", "")
            picker.setRange(DateEntity(1900, 1, 1), DateEntity(2100,12,31))
            picker.setDefaultValue(today)
            picker.showAtBottom()
            picker.setOnDateSelectedListener { year, month, day ->
                var month2 = "$month"
                if (month < 10){
                    month2= "0$month"
                }
                time = "$year-$month2"
                tv_affiliate_time.text = time
                tv_affiliate_timeTuanDui.text = time
                getFranchiseeBean()
            }
        }
        tv_affiliate_tixian.setOnClickListener {
            jump(BalanceWithdrawalActivity::class.java)
        }
        lin_affiliate_wodeqianbao.setOnClickListener {
            jump(MyPurseActivity::class.java)
        }
        lin_affiliate_shouyimingxi.setOnClickListener {
            jump(IncomeListActivity::class.java)
        }
        rel_affiliate_zhiNeng.setOnClickListener {
            // Opens ProperActivity with the integer extra state set to 2.
            val intent = Intent(this, ProperActivity::class.java)
            intent.putExtra("state", 2)
            startActivity(intent)
        }
        rel_affiliate_MyPuYuan.setOnClickListener {
            // The type string chooses the dialog labels and where each option leads; it must match
            // the literals tested in showTypeDialog.
            showTypeDialog("我的铺源")
        }
        rel_affiliate_TuanDuiPuYuan.setOnClickListener {
            showTypeDialog("团队铺源")
        }
        lin_affiliate_wodetuandui.setOnClickListener {
            jump(MyTeamActivity::class.java)
        }
        rel_affiliate_PingTai.setOnClickListener {
            jump(PlatformActivity::class.java)
        }
        rel_affiliate_TuiJian.setOnClickListener {
            jump(RecommendActivity::class.java)
        }
        lin_affiliate_yjs.setOnClickListener {
        }
        lin_affiliate_djs.setOnClickListener {
            // Opens CommissionActivity with the string extra type set to "2".
            val intent = Intent()
            intent.putExtra("type", "2")
            jump(CommissionActivity::class.java, intent)
        }
        lin_affiliate_bzj.setOnClickListener {
            val intent = Intent()
            jump(MarginActivity::class.java, intent)
        }
    }

    /**
     * Fills the summary labels from one reply and redraws the three charts. For most nullable
     * numbers a null shows as "0". Each chart's list is refilled from qi through yi, so it lines
     * up with dayList from index 0 to 6. Then the x axis, the y axis and the data are set in that
     * order.
     */
    private fun setView(data: FranchiseeData) {
        tv_affiliate_price.text = data.fprice.toString()
        if (data.qbsy != null) {
            tv_affiliate_allsy.text = data.qbsy.toString()
        } else {
            tv_affiliate_allsy.text = "0"
        }
        // wdsy also shows "0" when it is an empty string, not only when it is null.
        if (data.wdsy == null || data.wdsy.length == 0) {
            tv_affiliate_mysy.text = "0"
        } else {
            tv_affiliate_mysy.text = data.wdsy.toString()
        }
        if (data.tdsy != null) {
            tv_affiliate_tdsy.text = data.tdsy.toString()
        } else {
            tv_affiliate_tdsy.text = "0"
        }
        if (data.bysy != null) {
            tv_affiliate_bysy.text = data.bysy.toString()
        } else {
            tv_affiliate_bysy.text = "0"
        }
        if (data.yijiesuan != null) {
            tv_affiliate_yjs.text = data.yijiesuan.toString()
        } else {
            tv_affiliate_yjs.text = "0"
        }
        if (data.weijiesuan != null) {
            tv_affiliate_djs.text = data.weijiesuan.toString()
        } else {
            tv_affiliate_djs.text = "0"
        }
        if (data.frozen != null) {
            tv_affiliate_baozhengjin.text = data.frozen.toString()
        } else {
            tv_affiliate_baozhengjin.text = "0"
        }
        // Each count is wrapped in a four-character prefix and a one-character suffix. Start 4 and
        // end length - 1 pick out just the number: for "累计发布12套", which has length 7, that is 4 to
        // 6, the positions around "12".
        tv_affiliate_wdfb.text = "累计发布" + data.wdpy + "套"
        tv_affiliate_wdfb.setSpannableString(4, end = tv_affiliate_wdfb.text.toString().length - 1, colorId = R.color.green29)
        tv_affiliate_tdfb.text = "累计发布" + data.tdpy + "套"
        tv_affiliate_tdfb.setSpannableString(4, end = tv_affiliate_tdfb.text.toString().length - 1, colorId = R.color.green29)
        tv_affiliate_PingTai.text = "当前平台" + data.second_house + "套"
        tv_affiliate_PingTai.setSpannableString(4, end = tv_affiliate_PingTai.text.toString().length - 1, colorId = R.color.green29)
        tv_affiliate_TuiJian.text = "相关推荐" + data.second_houses + "套"
        tv_affiliate_TuiJian.setSpannableString(4, end = tv_affiliate_TuiJian.text.toString().length - 1, colorId = R.color.green29)
        tv_affiliate_ZongChengJiao.text = data.zcje.toString()
        tv_affiliate_YueChengJiao.text = data.yje.toString()
        tv_affiliate_ZongChengJiaoDD.text = data.zcdd.toString()
        tv_affiliate_YueChengJiaoDD.text = data.ydd.toString()

        tv_affiliate_allHuiYuan.text = data.qbhy.toString()
        tv_affiliate_zhiHuiYuan.text = data.zthy.toString()
        tv_affiliate_jianHuiYuan.text = data.jthy.toString()
        tv_affiliate_newHuiYuan.text = data.byhy.toString()

        // Clearing is needed because a new month's reply refills the same list. Without it the
        // list would grow to 14 points, and x values 7 to 13 have no label in dayList.
        list.clear()
        list.add((data.qtsyje.qi))
        list.add((data.qtsyje.liu))
        list.add((data.qtsyje.wu))
        list.add((data.qtsyje.si))
        list.add((data.qtsyje.san))
        list.add((data.qtsyje.er))
        list.add((data.qtsyje.yi))
        // setX reads list.size for the label count, so the list is filled before the axes are set
        // and the data is drawn.
        setX(lineChart!!, list)
        setY(lineChart!!, list)
        setDataToChart(lineChart!!)


        list2.clear()
        list2.add((data.qtzzce.qi))
        list2.add((data.qtzzce.liu))
        list2.add((data.qtzzce.wu))
        list2.add((data.qtzzce.si))
        list2.add((data.qtzzce.san))
        list2.add((data.qtzzce.er))
        list2.add((data.qtzzce.yi))
        setX2(lineChart2!!, list2)
        setY2(lineChart2!!, list2)
        setDataToChart2(lineChart2!!)


        list3.clear()
        list3.add((data.qtcyzz.qi))
        list3.add((data.qtcyzz.liu))
        list3.add((data.qtcyzz.wu))
        list3.add((data.qtcyzz.si))
        list3.add((data.qtcyzz.san))
        list3.add((data.qtcyzz.er))
        list3.add((data.qtcyzz.yi))
        setX3(lineChart3!!, list3)
        setY3(lineChart3!!, list3)
        setDataToChart3(lineChart3!!)
    }

    private fun showTypeDialog(type:String) {
        // The layout's own labels serve the "我的铺源" case; only the team case renames the two
        // options.
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_affiliate, null)
        if (type == "团队铺源"){
            inflate.tv_dialog_affiliate_type0.text = "团队找铺"
            inflate.tv_dialog_affiliate_type1.text = "团队转铺"
        }
        // A cancelable dialog shown at the bottom. The listener gets clicks on views inside the
        // content holder and routes them by view id and by the type captured from the argument.
        DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(inflate))
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM)
            .setOnClickListener { dialog, view ->
                when (view.id) {
                    R.id.img_dialog_affiliate_close -> dialog.dismiss()
                    R.id.tv_dialog_affiliate_type0 -> {//我的铺源或团队找铺
                        // "我的铺源" opens MyShopActivity with an intentType extra. The team case
                        // opens TeamPavingActivity, and the title extra tells it which team list
                        // to show.
                        if (type == "我的铺源"){
                            val intent = Intent(this, MyShopActivity::class.java)
                            intent.putExtra("intentType","intentType")
                            startActivity(intent)
                        }else{
                            val intent = Intent()
                            intent.putExtra("title", "团队找铺")
                            jump(TeamPavingActivity::class.java, intent)
                        }

                        // Closed after starting the next screen, in either branch.
                        dialog.dismiss()
                    }
                    R.id.tv_dialog_affiliate_type1 -> {//我的发布或团队转铺
                        // "我的铺源" opens MyReleaseFindActivity, and the team case reuses
                        // TeamPavingActivity with a different title.
                        if (type == "我的铺源"){
                            jump(MyReleaseFindActivity::class.java)
                        }else{
                            val intent = Intent()
                            intent.putExtra("title", "团队转铺")
                            jump(TeamPavingActivity::class.java, intent)
                        }
                        dialog.dismiss()
                    }
                    else -> {
                    }
                }
            }
            .create().show()
    }

    /**
     * Requests the summary for mUserId, the stored location and time. The work runs on the io
     * scheduler and the result is handled on the main thread, so setView can touch views. Errors
     * are only logged. A reply whose code is not 200 is ignored, so the previous figures stay on
     * screen.
     */
    internal fun getFranchiseeBean() {
        val location = SPUtils[this, "location", ""] as String
        HttpRequest.getHttpInstance().getFranchiseeBean(mUserId, location, time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    LogUtils.E("getFranchiseeBean", "onError = " + e.message)
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // The body is read once here, and an IOException from that read is caught
                        // below.
                        val json = JSONObject(responseBody.string())
                        LogUtils.E("getFranchiseeBean", json.toString())
                        // Only code 200 is used. The JSON is turned back into a string and parsed
                        // with Gson into FranchiseeBean, whose data goes to setView.
                        if (json.optInt("code") == 200) {

                            val bean = GsonUtil.parseJsonWithGson(json.toString(), FranchiseeBean::class.java)
                            setView(bean.data)
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Sets up the x axis of the given chart: labels sit at the bottom, there are no grid lines,
     * and labels are not rotated. It asks for as many labels as there are points, seven here, and
     * does not force that count.
     */
    fun setX(lineChart: LineChart, list: List<Double>) {
        val xAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setLabelCount(list.size, false)
        xAxis.setDrawGridLines(false)
        xAxis.labelRotationAngle = 0f
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // The axis value is cut to an int and used as an index, so 2.0 gives dayList[2].
                // This only works while the points use x = 0..6.
                return dayList[value.toInt()]
            }
        })
    }


    /**
     * Sets up the left y axis at a fixed 0..5000 and hides the right axis. Forcing 6 labels
     * spreads them evenly: 0, 1000, 2000, 3000, 4000, 5000. Points above 5000 are not brought into
     * view, because the range does not follow the data.
     */
    fun setY(lineChart: LineChart,  list: List<Double>) {
        val axisLeft = lineChart.getAxisLeft()
        val axisRight = lineChart.getAxisRight()
        //不显示右边的y轴
        axisRight.setEnabled(false)
        //设置y轴的刻度数量
        axisLeft.setLabelCount(6, true)
        axisLeft.setDrawGridLines(false)
        //设置左侧y轴的最大值
        axisLeft.setAxisMaximum(5000f)
        axisLeft.setAxisMinimum(0f)
        //格式化左侧y轴的标签
        axisLeft.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // Labels are shown as whole numbers with the fraction cut off.
                return value.toInt().toString()
            }
        })
    }

    /**
     * Draws list as one line. Point i becomes Entry(i, list[i]); for example, list[2] = 12.5 gives
     * Entry(2f, 12.5f). Point values, the legend and the description are hidden. setData is
     * followed by invalidate so the chart redraws with the new data. The no-data text only shows
     * while the chart has no data set.
     */
    fun setDataToChart(lineChart: LineChart) {
        //不显示曲线的四边边框
        lineChart.setDrawBorders(false)
        //设置数据显示曲线图的颜色等
        val entries = ArrayList<Entry>()
        for (i in list.indices) {
            val x = 1f * i
            val y = list[i].toFloat()
            entries.add(Entry(x, y))
        }

        //一个LineDataSet就是一条线
        val lineDataSet = LineDataSet(entries, "")
        // The line and the point centres use the same colour, so the points look solid.
        lineDataSet.color = Color.parseColor("#29bf7f")
        //线的宽度
        lineDataSet.lineWidth = 2.6f
        //是否显示点
        lineDataSet.setDrawCircles(true)
        lineDataSet.circleRadius = 5f
        //点中间的颜色
        lineDataSet.setCircleHoleColor(Color.parseColor("#29bf7f"))
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        //是否显示阴影
        lineDataSet.setDrawFilled(false)

        val lineData = LineData(lineDataSet)
        lineChart.setNoDataText("无数据")
        //不显示各点的数值
        lineData.setDrawValues(false)
        //不显示图例
        val legend = lineChart.getLegend()
        legend.setEnabled(false)
        val description = Description()
        description.setEnabled(false)
        lineChart.setDescription(description)
        lineChart.setData(lineData)
        lineChart.invalidate()
    }


    /**
     * Same x-axis setup as setX, for the second chart with Int values; it shares dayList, so it
     * also expects exactly seven points.
     */
    fun setX2(lineChart: LineChart, list: List<Int>) {
        val xAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setLabelCount(list.size, false)
        xAxis.setDrawGridLines(false)
        xAxis.labelRotationAngle = 0f
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return dayList[value.toInt()]
            }
        })
    }


    /**
     * The second chart's left axis is fixed at 0..200 with 6 forced labels, in steps of 40: 0, 40,
     * 80, 120, 160, 200.
     */
    fun setY2(lineChart: LineChart, list: List<Int>) {
        val axisLeft = lineChart.getAxisLeft()
        val axisRight = lineChart.getAxisRight()
        //不显示右边的y轴
        axisRight.setEnabled(false)
        //不显示网格线
        axisLeft.setDrawGridLines(false)
        //设置y轴的刻度数量
        axisLeft.setLabelCount(6, true)
        //设置左侧y轴的最大值
        axisLeft.setAxisMaximum(200f)
        axisLeft.setAxisMinimum(0f)
        //格式化左侧y轴的标签
        axisLeft.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return value.toInt().toString()
            }
        })
    }

    /**
     * Same drawing as setDataToChart, but it reads list2 and turns each Int into a float for the y
     * value.
     */
    fun setDataToChart2(lineChart: LineChart) {
        //不显示曲线的四边边框
        lineChart.setDrawBorders(false)
        //设置数据显示曲线图的颜色等
        val entries = ArrayList<Entry>()
        for (i in list2.indices) {
            val x = 1f * i
            val y = list2[i].toFloat()
            entries.add(Entry(x, y))
        }

        //一个LineDataSet就是一条线
        val lineDataSet = LineDataSet(entries, "")
        lineDataSet.color = Color.parseColor("#29bf7f")
        //线的宽度
        lineDataSet.lineWidth = 2.6f
        //是否显示点
        lineDataSet.setDrawCircles(true)
        lineDataSet.circleRadius = 5f
        //点中间的颜色
        lineDataSet.setCircleHoleColor(Color.parseColor("#29bf7f"))
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        //是否显示阴影
        lineDataSet.setDrawFilled(false)

        val lineData = LineData(lineDataSet)
        lineChart.setNoDataText("无数据")
        //不显示各点的数值
        lineData.setDrawValues(false)
        //不显示图例
        val legend = lineChart.getLegend()
        legend.setEnabled(false)
        val description = Description()
        description.setEnabled(false)
        lineChart.setDescription(description)
        lineChart.setData(lineData)
        lineChart.invalidate()
    }



    /**
     * Same x-axis setup again, for the third chart.
     */
    fun setX3(lineChart: LineChart, list: List<Int>) {
        val xAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setLabelCount(list.size, false)
        xAxis.setDrawGridLines(false)
        xAxis.labelRotationAngle = 0f
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return dayList[value.toInt()]
            }
        })
    }

    /**
     * The third chart's left axis is fixed at 0..100 with 6 forced labels, in steps of 20: 0, 20,
     * 40, 60, 80, 100.
     */
    fun setY3(lineChart: LineChart,  list: List<Int>) {
        val axisLeft = lineChart.getAxisLeft()
        val axisRight = lineChart.getAxisRight()
        //不显示右边的y轴
        axisRight.setEnabled(false)
        //不显示网格线
        axisLeft.setDrawGridLines(false);
        //设置y轴的刻度数量
        axisLeft.setLabelCount(6, true);
        //设置左侧y轴的最大值
        axisLeft.setAxisMaximum(100f)
        axisLeft.setAxisMinimum(0f)
        //格式化左侧y轴的标签
        axisLeft.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return value.toInt().toString()
            }
        })
    }

    /**
     * Same drawing steps as the other two charts, using list3; it must run after setView has
     * refilled that list.
     */
    fun setDataToChart3(lineChart: LineChart) {

        //不显示曲线的四边边框
        lineChart.setDrawBorders(false)
        //设置数据显示曲线图的颜色等
        val entries = ArrayList<Entry>()
        for (i in list3.indices) {
            val x = 1f * i
            val y = list3[i].toFloat()
            entries.add(Entry(x, y))
        }

        //一个LineDataSet就是一条线
        val lineDataSet = LineDataSet(entries, "")
        lineDataSet.color = Color.parseColor("#29bf7f")
        //线的宽度
        lineDataSet.lineWidth = 2.6f
        //是否显示点
        lineDataSet.setDrawCircles(true)
        lineDataSet.circleRadius = 5f
        //点中间的颜色
        lineDataSet.setCircleHoleColor(Color.parseColor("#29bf7f"))
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        //是否显示阴影
        lineDataSet.setDrawFilled(false)

        val lineData = LineData(lineDataSet)
        lineChart.setNoDataText("无数据")
        //不显示各点的数值
        lineData.setDrawValues(false)
        //不显示图例
        val legend = lineChart.getLegend()
        legend.setEnabled(false)
        val description = Description()
        description.setEnabled(false)
        lineChart.setDescription(description)
        lineChart.setData(lineData)
        lineChart.invalidate()

    }
}
