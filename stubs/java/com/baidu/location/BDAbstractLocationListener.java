// Stand-in for the Baidu Location SDK (not served; a location device): the listener base class.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }

}
