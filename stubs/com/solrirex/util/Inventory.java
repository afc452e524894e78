/* Stand-in for the billing helper's inventory: the store stand-in owns nothing, so it is empty. */
package com.solrirex.util;

public class Inventory {
}
