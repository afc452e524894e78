/* Stand-in for Play services' failed connection: the stand-in client never fails, so it holds nothing. */
package com.google.android.gms.common;

/**
 * Holds no error code or resolution, unlike Play services.
 */
public class ConnectionResult {
}
