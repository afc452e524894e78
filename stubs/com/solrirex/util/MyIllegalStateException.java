/* Stand-in for the billing helper's checked exception: a call made in a state that does not allow it. */
package com.solrirex.util;

public class MyIllegalStateException extends Exception {
}
