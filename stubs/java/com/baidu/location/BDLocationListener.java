// Stand-in for the Baidu Location SDK (not served; a location device): the listener callback.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

}
