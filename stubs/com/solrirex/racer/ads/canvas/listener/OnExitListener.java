/* Stand-in for the ad SDK's exit confirmation callback. */
package com.solrirex.racer.ads.canvas.listener;

public interface OnExitListener {
    void onExitEvent();
}
