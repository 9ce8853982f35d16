// Stand-in for the com.stx.xhb.xbanner library (not served by any registry): what a banner item
// offers (image source and title).
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
