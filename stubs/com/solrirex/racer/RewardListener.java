/* Stand-in for the ad SDK's reward callback: called when a reward video has been watched. */
package com.solrirex.racer;

public interface RewardListener {
    void reward();
}
