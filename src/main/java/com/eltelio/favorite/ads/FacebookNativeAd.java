/*
 * Loads a Facebook native ad and, on success, builds its view inside the given container. A
 * NativeAdLayout is appended to the container, the ad_native_facebook layout is inflated into it,
 * the ad's texts and AdChoices view are filled in, and the views are registered with the ad for
 * interaction. Nothing is added to the container unless a load succeeds, and errors and other
 * events are only logged.
 */
package com.eltelio.favorite.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.eltelio.favorite.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAd {
    public static void showNativeAd(Context context, String adUnitId, ViewGroup viewGroup) {
        NativeAd nativeAd = new NativeAd(context, adUnitId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                log("FacebookNativeAd", "onError----->" + adError.getErrorMessage()+"------"+ad.getPlacementId());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load callback for any ad other than the one created in this call.
                if (nativeAd != ad) {
                    return;
                }

                // Drops any earlier view registration before the new one made at the end of this
                // callback.
                nativeAd.unregisterView();

                NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
                nativeAdLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Every successful load appends another layout, so repeated calls with the same
                // container stack several ads in it.
                viewGroup.addView(nativeAdLayout);

                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToRoot false and then added explicitly, so the XML root's
                // layout params are resolved against nativeAdLayout without being attached twice.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_native_facebook, nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                // Clearing the container first leaves exactly one options view, at index 0.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // A missing call to action makes the button INVISIBLE rather than GONE, so it
                // still takes its space; its text is set either way.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the title and the call-to-action button are passed as clickable views;
                // body, social context and sponsored label are not.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Done last, after every view is filled, so the ad registers the finished view
                // with its media and icon views.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                log("FacebookNativeAd", "onAdClicked----->"+ad.getPlacementId());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                log("FacebookNativeAd", "onLoggingImpression----->"+ad.getPlacementId());
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                log("FacebookNativeAd", "onMediaDownloaded----->"+ad.getPlacementId());
            }
        });
        nativeAd.loadAd();
    }

    private static void log(String tag, Object msg) {
    }
}
