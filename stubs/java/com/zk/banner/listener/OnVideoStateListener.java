// Stand-in for the zk video Banner (not served here): the Banner hands one to the VideoLoader for
// each video page; the player view calls it so the Banner holds still while a video plays.
package com.zk.banner.listener;

public interface OnVideoStateListener {

    /** Playback started: the Banner stops turning pages. */
    void onVideoStarted();

    /** Playback paused, ended or failed: the Banner resumes turning pages if it was auto-playing. */
    void onVideoStopped();
}
