/*
 * Holds one ad's data, an int id plus string fields, as a Parcelable so it can be put into an
 * Intent extra and rebuilt on the receiving side. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.daldarel.adhub.daldarel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class Ad implements Parcelable {
  /**
   * Android uses this to rebuild an Ad from a Parcel through the protected constructor, and to
   * allocate typed arrays of Ad.
   */
  public static final Parcelable.Creator<Ad> CREATOR = new Parcelable.Creator<Ad>() {
    @Override
    public Ad createFromParcel(Parcel in) {
      return new Ad(in);
    }

    @Override
    public Ad[] newArray(int size) {
      return new Ad[size];
    }
  };

  public int id;
  public String ad_status;
  public String ad_title;
  public String ad_descr;
  public String ad_cta;
  public String ad_img;
  public String ad_date_add;
  public String ad_img_icon;
  public String ad_click_url;
  public String ad_package;
  public String ad_country;
  public String ad_minimun_version;
  public String ad_target_position;
  public String ad_impression_track_url;
  public String ad_click_track_url;

  /**
   * Reads must follow exactly the order in writeToParcel. Reordering, adding or removing a field
   * on only one side shifts every later value into the wrong field.
   */
  protected Ad(Parcel in) {
    id = in.readInt();
    ad_status = in.readString();
    ad_title = in.readString();
    ad_descr = in.readString();
    ad_cta = in.readString();
    ad_img = in.readString();
    ad_date_add = in.readString();
    ad_img_icon = in.readString();
    ad_click_url = in.readString();
    ad_package = in.readString();
    ad_country = in.readString();
    ad_minimun_version = in.readString();
    ad_target_position = in.readString();
    ad_impression_track_url = in.readString();
    ad_click_track_url = in.readString();
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(ad_status);
    dest.writeString(ad_title);
    dest.writeString(ad_descr);
    dest.writeString(ad_cta);
    dest.writeString(ad_img);
    dest.writeString(ad_date_add);
    dest.writeString(ad_img_icon);
    dest.writeString(ad_click_url);
    dest.writeString(ad_package);
    dest.writeString(ad_country);
    dest.writeString(ad_minimun_version);
    dest.writeString(ad_target_position);
    dest.writeString(ad_impression_track_url);
    dest.writeString(ad_click_track_url);
  }
}
