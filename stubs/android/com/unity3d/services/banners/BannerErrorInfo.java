// Stand-in for Unity Ads 3.x (not served): why a banner failed.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    BannerErrorInfo(String errorMessage) { this.errorMessage = errorMessage; }
}
