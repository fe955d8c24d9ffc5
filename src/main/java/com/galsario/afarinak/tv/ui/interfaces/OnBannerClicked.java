/*
 * Callback that receives a banner's type, id, title and integer link id.
 */
package com.galsario.afarinak.tv.ui.interfaces;

public interface OnBannerClicked {
   void onSliderItemClicked(String Type ,String BannerId, String BannerTitle , int BannerLinkId);
}
