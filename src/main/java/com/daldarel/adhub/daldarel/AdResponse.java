package com.daldarel.adhub.daldarel;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The ad list server's answer: code 0 with the ads in data.
 */
@Keep
public class AdResponse {
  /**
   * 0 means the ads are in data.
   */
  public int code;
  public List<Ad> data;
}
