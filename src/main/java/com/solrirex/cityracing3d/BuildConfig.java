package com.solrirex.cityracing3d;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
