/*
 * Stand-in for the Facebook audience network SDK (not served by any registry here), under the
 * name the project imports. The ad that callbacks of h are given; the project reads none of its members.
 */
package com.facebook.ads;

public interface a_2 {
}
