/*
 * Stand-in for the Facebook audience network SDK (not served by any registry here), under the
 * name the project imports. NetworkProvider only names this type, so it has no members.
 */
package com.facebook.ads;

public class i {
}
