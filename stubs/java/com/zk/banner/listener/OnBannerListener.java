// Stand-in for the zk video Banner (not served here): hears taps on a banner page.
package com.zk.banner.listener;

public interface OnBannerListener {
    /** position: the index of the tapped entry in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
