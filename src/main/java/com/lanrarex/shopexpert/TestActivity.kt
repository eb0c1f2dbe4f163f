/*
 * Draws a demo line chart of seven fixed values, with dated x labels and whole-number y labels.
 * addData fills the shared list, which setX then reads for the label count and date offsets, and
 * setDataToChart reads for the points. onCreate must call addData first, or those list!! reads
 * throw. Every step configures the same chart instance, and a final invalidate redraws it.
 */
package com.lanrarex.shopexpert

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.format.DateFormat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.components.XAxis

class TestActivity : AppCompatActivity() {
    private var lineChart: LineChart? = null
    var list: MutableList<Float>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        lineChart = findViewById(R.id.line_chart) as LineChart
        addData()
        setX()
        setY()
        setDataToChart()
    }

    fun addData() {
        list = ArrayList()
        list!!.add(80.00f)
        list!!.add(80.00f)
        list!!.add(80.00f)
        list!!.add(80.00f)
        list!!.add(80.00f)
        list!!.add(80.00f)
        list!!.add(80.00f)
    }

    internal fun setX() {
        val xAxis = lineChart!!.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // Passing false lets the library place labels itself instead of forcing exactly seven.
        xAxis.setLabelCount(list!!.size, false)
        xAxis.setDrawGridLines(false)
        xAxis.labelRotationAngle = 0f
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // The x value is the point index, so with seven points index 0 is labelled seven
                // days before now and index 6 one day before. The last label is yesterday.
                val intvalue = value.toInt()
                // one label per day, counting back from today
                return DateFormat.format("MM-dd",
                        System.currentTimeMillis() - (list!!.size - intvalue).toLong() * 24 * 60 * 60 * 1000).toString()
            }
        }
    }

    fun setY() {
        val axisLeft = lineChart!!.getAxisLeft()
        val axisRight = lineChart!!.getAxisRight()
        axisRight.setEnabled(false)
        axisLeft.setDrawGridLines(false)
        axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // Truncates toward zero, so 80.7 shows as 80.
                return value.toInt().toString() + ""
            }
        }
    }

    internal fun setDataToChart() {
        lineChart!!.setDrawBorders(false)
        val entries = ArrayList<Entry>()
        for (i in list!!.indices) {
            // Each point's x is its list index, which the x-axis formatter turns back into a date.
            entries.add(Entry(i.toFloat(), list!![i]))
        }
        val set1 = LineDataSet(entries, "")
        set1.color = Color.parseColor("#03DAC5")
        set1.lineWidth = 2.6f
        set1.setDrawCircles(true)
        set1.circleRadius = 5.0f
        // Filling the hole with the line colour makes the circles look solid.
        set1.setCircleHoleColor(Color.parseColor("#03DAC5"))
        set1.mode = LineDataSet.Mode.LINEAR
        set1.setDrawFilled(false)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        val data = LineData(dataSets)
        lineChart!!.setNoDataText("无数据")
        // Hides the per-point numbers; values show only through the axis and the marker.
        data.setDrawValues(false)
        lineChart!!.legend.isEnabled = false
        val description = Description()
        description.setEnabled(false)
        lineChart!!.setDescription(description)
        val mv = MyMarkerView(this)
        lineChart!!.marker = mv
        lineChart!!.data = data
        lineChart!!.invalidate()
    }
}
