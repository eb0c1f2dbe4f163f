// Stand-in for MPAndroidChart 3.1 (not served here): what every chart component has, the
// switch that shows or hides it.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
