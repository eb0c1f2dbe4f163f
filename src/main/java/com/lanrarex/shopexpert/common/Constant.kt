/*
 * Process-wide values: mutable network-state flags, the host addresses (RELEASE_HOST takes the
 * online one), page size as a string, download path, and a token that is empty until assigned.
 */
package com.lanrarex.shopexpert.common

object Constant {
    var isWifi = false
    var isMobile = false
    var isConnected = false
    var isEnableMobile = false
    var isEnablaWifi = false
    val RELEASE_HOST_WEB="http://site.shop.example"
    val RELEASE_HOST_ONLINE="http://api.shop.example"
    //项目的地址
    val RELEASE_HOST=RELEASE_HOST_ONLINE

    val PAGE_SIZE="20"
    //文件下载相对路径
    val DOWNLOAD_PATH = "/HMB/Download"

    var token: String = ""

    val WXAPPID="WX_APP_ID_PLACEHOLDER"

}
