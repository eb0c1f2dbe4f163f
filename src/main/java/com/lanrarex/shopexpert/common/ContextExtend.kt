/*
 * Extension helpers shared across the app's screens: session strings kept in private
 * SharedPreferences, toasts and activity navigation, Baidu location start-up, Parcelable hand-off
 * between activities, image-to-Base64 conversion, JSON and query-condition building, and display
 * formatting for times, amounts and text spans. The session properties all go through prefer, so
 * every read and write hits the file named by Global.SP_NAME, and writes use apply, which saves in
 * the background. The time helpers parse "yyyy-MM-dd HH:mm:ss" text, with a "T" separator allowed
 * by getTimeDifference.
 */
package com.lanrarex.shopexpert.common

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.widget.TextView
import android.widget.Toast

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.google.gson.Gson
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.utils.Global

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * describe: Context拓展方法
 */

val Context.prefer: SharedPreferences
    get() = lazy { getSharedPreferences(Global.SP_NAME, Context.MODE_PRIVATE) }.value

/**
 * A new lazy is built on each access, so nothing is cached and every read goes back to
 * preferences; a missing key yields an empty string.
 */
var Context.token: String
    get() = lazy { prefer.getString("token", "") }.value
    set(value) = prefer.edit().putString("token", value).apply()

var Context.USER_ID: String
    get() = lazy { prefer.getString("USER_ID", "") }.value
    set(value) = prefer.edit().putString("USER_ID", value).apply()

var Context.USER_PHONE: String
    get() = lazy { prefer.getString("USER_PHONE", "") }.value
    set(value) = prefer.edit().putString("USER_PHONE", value).apply()

var Context.USER_NAME: String
    get() = lazy { prefer.getString("USER_NAME", "") }.value
    set(value) = prefer.edit().putString("USER_NAME", value).apply()

var Context.USER_LOGO: String
    get() = lazy { prefer.getString("USER_LOGO", "") }.value
    set(value) = prefer.edit().putString("USER_LOGO", value).apply()

/**
 * Like the session properties, this builds a new formatter on every access.
 */
val Context.sdf: SimpleDateFormat
    get() = lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }.value

fun Context.longToast(message: String) = toast(message, Toast.LENGTH_LONG)

fun Context.shortToast(message: String) = toast(message, Toast.LENGTH_SHORT)

/** The form the screens call with the activity first. */
@JvmName("shortToastFrom")
fun shortToast(context: Context, message: String) = context.shortToast(message)

fun Context.toast(message: String, duration: Int) {
    Toast.makeText(this, message, duration).show()
}

/**
 * The client is built on the application context so it does not hold the calling activity. The
 * listener is registered before start, and null fixes are dropped. The started client is returned
 * so the caller can stop it later.
 */
fun Context.getAddressByBaiDuSDK(receiveListener: (location: BDLocation) -> Unit = { }): LocationClient {
    val locationClient = LocationClient(applicationContext)
    initLocation(locationClient)
    locationClient.registerLocationListener(object : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation?) {
            if (null != location) {
                receiveListener(location)
            }
        }
    })
    //开始定位
    locationClient.start()
    return locationClient
}

//设置相关参数
private fun initLocation(locationClient: LocationClient) {
    val option = LocationClientOption()
    //设置定位模式
    //LocationMode.Hight_Accuracy：高精度；
    //LocationMode. Battery_Saving：低功耗；
    //LocationMode. Device_Sensors：仅使用设备；
    option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
    //设置返回经纬度坐标类型
    //gcj02：国测局坐标；
    //bd09ll：百度经纬度坐标；
    //bd09：百度墨卡托坐标；
    option.coorType = "bd09ll"
    //需要返回地址信息
    option.setIsNeedAddress(true)
    //定位SDK内部是一个service，设置是否在stop的时候杀死这个进程
    option.setIgnoreKillProcess(false)
    //设置是否收集Crash信息
    option.SetIgnoreCacheException(true)
    //设置是否需要过滤GPS仿真结果，参数为false表示过滤
    option.setEnableSimulateGps(false)
    // Applied before getAddressByBaiDuSDK calls start, so the first fix already uses these
    // options.
    locationClient.locOption = option
}


/**
 * Builds an explicit intent carrying one Parcelable; the target screen reads it back with getModel
 * using the same key.
 */
fun Context.putModel(key: String, model: Parcelable, activity: Class<*>): Intent {
    return Intent().apply {
        putExtras(Bundle().apply {
            putParcelable(key, model)
        })
        setClass(this@putModel, activity)
    }
}

/**
 * Throws NullPointerException when the intent has no extras or nothing is stored under key.
 */
fun <T : Parcelable> AppCompatActivity.getModel(key: String): T = intent.extras!!.getParcelable(key)!!

/**
 * A passed-in intent is changed in place by setClass; by default a fresh empty one is used.
 */
fun Context.jump(activity: Class<*>, intent: Intent = Intent()) {
    intent.setClass(this, activity)
    startActivity(intent)
}

/** The form the screens call with the activity first. */
@JvmName("jumpFrom")
fun jump(context: Context, activity: Class<*>, intent: Intent = Intent()) = context.jump(activity, intent)

/**
 * Treats a non-empty stored USER_ID as a logged-in session.
 */
fun Context.isUSERID(): Boolean {
    return USER_ID.isNotEmpty()
}

/**
 * The isAdded check makes repeat calls do nothing, but commit is scheduled rather than run at
 * once, so a second call made before it runs still passes the check.
 */
fun FragmentActivity.addFragment(id: Int, fragment: Fragment, addToBack: Boolean = false, name: String = "", tag: String = "") {
    if (!fragment.isAdded) {
        if (addToBack)
            supportFragmentManager.beginTransaction().add(id, fragment, tag).addToBackStack(name).commit()
        else supportFragmentManager.beginTransaction().add(id, fragment, tag).commit()
    }
}


/**
 * If the file cannot be decoded, decodeFile returns null and compress throws. Base64.DEFAULT
 * inserts line breaks into the output.
 */
fun FragmentActivity.imgPathToBase64(path: String): String {
    val bitmap = BitmapFactory.decodeFile(path)
    val stream = ByteArrayOutputStream()
    //第一个参数 图片压缩的格式 第二个参数 压缩的比例 第三个 压缩的数据存放到stream中
    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream)
    return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
}

fun Any.toJson(): String = Gson().toJson(this)

//拼接查询条件：key$=$value，多个条件之间用$AND$连接
fun Map<String, String>.toCondition(): String {
    // Example: entries a=1 then b=2 give "a$=$1$AND$b$=$2"; an empty map gives an empty string,
    // and order follows the map's iteration.
    var condition = ""
    this.forEach { (k, v) ->
        condition = if (condition.isEmpty()) "$k$=$$v" else "$condition\$AND\$$k$=$$v"
    }
    return condition
}

fun <E> List<E>.toJson(): String = Gson().toJson(this)


/**
 * Parse throws ParseException if the text does not match the pattern. Times more than 30 days old,
 * in the future, or under a minute old return the input unchanged.
 */
fun String.getTimeS():String {

    val nowDate by lazy { Date() }

    val format by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }
    val date = format.parse(this)
    val diff = nowDate.time - date.time
    val days=diff/(1000*60*60*24)
    val hours=diff/(1000*60*60)
    val minutes=diff/(1000*60)
    return  if (days<=30){
            // Only the largest unit is shown: 90 minutes ago gives days 0 and hours 1, so "1小时前";
            // 45 minutes ago gives hours 0 and minutes 45, so "45分钟前".
            if (days>0){
                "${days}天前"
            }else if(hours-(days*24)>0){
                "${hours-(days*24)}小时前"
            }else if(minutes-(days*24*60)-(hours-(days*24))*60>0){
                "${minutes-(days*24*60)-(hours-(days*24))*60}分钟前"
            }else{
                this
            }
        }
        else{
            this
        }

}

fun String.getTimeDifference(isTime:Boolean):String {
    val nowDate by lazy { Date() }
    val format by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }
    // Replacing "T" with a space lets the ISO-style form match the formatter.
    val string = this.replace("T", " ")
    return if(isTime){
        val date = format.parse(string)
        val diff = nowDate.time - date.time
        val days=diff/(1000*60*60*24)
        val hours=diff/(1000*60*60)
        val minutes=diff/(1000*60)

        // For more than 7 whole days, substring(5, space) keeps just the "MM-dd" part of the date.
        if (days>7) {
            val i=string.indexOf(" ")
            string.substring(5, i)
        }else {

            if (days>0){
                 "${days}天前"
            }else{
                "今天"
            }

        }
    } else{
        // Uses the same now-minus-date difference as the branch above; only the "天后" suffix
        // differs.
        val date = format.parse(string)
        val diff = nowDate.time - date.time
        val days=diff/(1000*60*60*24)
        val hours=diff/(1000*60*60)
        val minutes=diff/(1000*60)

        if (days>7) {
            val i=string.indexOf(" ")
            string.substring(5, i)
        } else {
            if (days>0) {
                "${days}天后"
            } else {
                "今天"
            }
        }
    }

}

/**
 * 判断email格式是否正确
 * @param email
 * @return Boolean
 */
fun isEmail(email: String): Boolean {
    // The local part must start alphanumeric and may contain single "_", "." or "-" separators;
    // the domain must end in a dot and at least two letters.
    val str = "^[A-Za-z0-9](([_\\.\\-]?[a-zA-Z0-9]+)*)@([A-Za-z0-9]+)(([\\.\\-]?[a-zA-Z0-9]+)*)\\.([A-Za-z]{2,})$"
    val p = Pattern.compile(str)
    val m = p.matcher(email)
    return m.matches()
}

fun isId(id: String):Boolean{
    // Accepts 15 digits, or 17 digits followed by a digit or an uppercase X; a lowercase x fails.
    val str ="(^\\d{15}\$)|(^\\d{17}([0-9]|X)\$)"
    val p= Pattern.compile(str)
    val m=p.matcher(id)
    return m.matches()

}

fun isDouble(string: Double):Double{
        // Truncates to at most two decimals rather than rounding: 3.14159 becomes "3.14159000", is
        // cut two places after the dot to "3.14", then parsed. The padding covers single-decimal
        // values such as 2.5.
        return (string.toString()+"000").substring(0,(string.toString()+"000").lastIndexOf(".")+3).toDouble()
}
fun isDoubleTwo(string: String):String{
    // A missing dot is added first so the cut always finds one: "5" becomes "5.000" and then
    // "5.00"; "1.999" becomes "1.99".
    val padded = (if (string.contains(".")) string else "$string.") + "000"
    return padded.substring(0, padded.lastIndexOf(".") + 3)
}


fun isTimeNoT(string: String):String{
     if(string.contains("T")){
        // Keeps only the date part before the "T".
        return string.substring(0,string.indexOf("T"))
     }else
         return string
}

fun isTimeNo(string: String):String{
    if(string.contains(".")){
        // Cuts at the first dot, dropping fractional seconds.
        return string.substring(0,string.indexOf("."))
    }else
        return string
}


fun setRImg(bank_name:String):Int{
      // Unknown names map to 0, which Android never assigns as a resource ID, so callers can test
      // for it.
      return  when(bank_name) {
            "中国银行" -> R.drawable.zhongguo
            "交通银行" -> R.drawable.jiaotong
            "农业银行" -> R.drawable.nongye
            "工商银行" -> R.drawable.gongshang
            "建设银行" -> R.drawable.jianshe
            "招商银行" -> R.drawable.zhaoshang
            else -> 0
        }
}

/**
 * Default arguments are evaluated at the call, so end defaults to the current text length.
 */
fun TextView.setSpannableString(start:Int=0, startString:String ="", endString:String ="", end:Int=text.length, colorId:Int=0, otherTextSize:Int=0){
    val string=SpannableString(text)
    // A non-empty startString or endString overrides the numeric bound, found with indexOf. If it
    // is absent, indexOf gives -1 and setSpan throws.
    val start=if(startString.isNotEmpty()) text.indexOf(startString) else start
    val end=if(endString.isNotEmpty()) text.indexOf(endString) else end
    if(colorId!=0){
        // The end index is exclusive: for the text "Total: 12元" with startString "12" and
        // endString "元", the span covers just "12".
        string.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,colorId)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    if(otherTextSize!=0){
        // The true flag makes the size count in dp rather than pixels; a zero size or colorId
        // skips that span.
        string.setSpan(AbsoluteSizeSpan(otherTextSize,true),start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    text=string
}
