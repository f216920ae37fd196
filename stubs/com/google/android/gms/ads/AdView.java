// Stand-in for Google Mobile Ads' AdView (the ad service is not here): a solid placeholder banner
// as tall as its ad size; a load answers on the main looper, loaded for a non-empty ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0xF2, 0xA9, 0x00));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adListener == null) return;
				if (adUnitId == null || adUnitId.isEmpty()) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
				else adListener.onAdLoaded();
			}
		});
	}

	public void resume() {
	}

	// A destroyed banner answers no more loads.
	public void destroy() {
		adListener = null;
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), adSize.getHeightInPixels(getContext()));
	}
}
