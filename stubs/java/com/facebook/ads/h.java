/*
 * Stand-in for the Facebook audience network SDK (not served by any registry here), under the
 * name the project imports. The interstitial callbacks that NetworkProvider implements: a(ad, error) on a failed load,
 * a(ad) on a load, e(ad) on close; b, c and d are left empty by the project.
 */
package com.facebook.ads;

public interface h {
    void a(a_2 ad, b_2 error);

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
