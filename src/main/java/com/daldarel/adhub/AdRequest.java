/*
 * Mutable pair of strings that names what an ad load asks for.
 */
package com.daldarel.adhub;

public class AdRequest {
    public String  sourceTag;
    public String  placementId;
}
