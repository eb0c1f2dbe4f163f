// Stand-in for the Baidu Map SDK (not served; a map renderer): only the type of a field is used.
package com.baidu.mapapi.map;

public class BaiduMap {
}
