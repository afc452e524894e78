/* Stand-in for the ad SDK's native ad layouts. */
package com.solrirex.racer.ads;

public enum AdNativeType {
    LONG
}
