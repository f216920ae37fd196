/*
 * Manages one AdMob banner and one interstitial through a singleton configured by static fields,
 * and reports results to the script side through OswaldNative callbacks. For the banner,
 * showBanner or requestBanner builds a new AdView and loads it. Both load outcomes go to rebind,
 * which on the UI thread puts the banner in a full-screen RelativeLayout added to the activity and
 * applies bannerMustBeVisible, or on failure hides it and retries 45 s later. Each rebind reports
 * the height through "_onAdmobSize". For the interstitial, loadInterstitialAd must run before
 * showInterstitial, and each close reloads the ad and reports "_onAdmobInterstitialOver". The
 * banner flags are written both from SDK listeners and from UI-thread runnables.
 */
package org.velritor.extension;

import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigInteger;
import java.security.MessageDigest;

public class AdmobHelper {
	
	public static String bannerId = null;
	public static String interstitialId = null;
	public static AdmobHelper instance = null;
	
	public static Boolean testingAds = false;

	/**
	 * Read only when rebind creates the container, so it must be set before the first successful
	 * load to take effect.
	 */
	public static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	
	private AdRequest adReq = null;
	public AdView banner;
	/**
	 * Set after a failed load, cleared after a successful one.
	 */
	public Boolean errorAtLastLoad = false;
	/**
	 * Blocks overlapping requests; every path that ends a load attempt clears it.
	 */
	public Boolean isLoadingBanner = false;

	/**
	 * The caller's requested visibility, applied by rebind after each load.
	 */
	public Boolean bannerMustBeVisible = false;
	
	/**
	 * While true, requestBanner returns early, so a loaded banner is never replaced by a new
	 * request.
	 */
	public boolean isLoadedAndReady = false;
	
	/**
	 * Id given to the container so rebind can find it in the window; if rl is set but no view with
	 * this id is found, the container has left the window.
	 */
	private int rlId = 9011;
	
	private RelativeLayout rl = null;
	private AdmobHelper() {
		super();
		adReq = null;
	}
	
	public static AdmobHelper getInstance() {
		// The instance is created lazily, and only once bannerId is non-null; before that this
		// returns null.
		if (instance == null && bannerId != null) instance = new AdmobHelper();
		return instance;
	}
	
	public void triggerHeightChange() {
		OswaldNative.mainActivity.runOnUiThread(new Runnable() { 
            public void run() {
                try {
					// The measured view height is read on the UI thread and then sent on
					// callbackHandler as a string; any exception, such as no banner, sends " 0"
					// instead.
					String s = "" + AdmobHelper.getInstance().banner.getHeight();
					
					OswaldNative.callbackHandler.post(new Runnable() { 
						public void run() {
							OswaldNative.callbacks.call1("_onAdmobSize",s);
						}
					});
					
				} catch (Exception e) {
					OswaldNative.callbackHandler.post(new Runnable() {
						public void run() {
							OswaldNative.callbacks.call1("_onAdmobSize"," 0");
						}
					});
					
				}
            }
        });
	}
	
	
	
	public int getBannerHeight() {
		
		// The banner must be visible and nested two levels deep (in rl, and rl in the window); the
		// result comes from the ad size in pixels, not from the measured view, and is 0 otherwise.
		if (getInstance().banner != null && getInstance().banner.getVisibility() == View.VISIBLE 
				&& getInstance().banner.getParent() != null && getInstance().banner.getParent().getParent() != null) {
			return getInstance().banner.getAdSize().getHeightInPixels(OswaldNative.mainContext);		
		}
		return 0;
	}
	
	public void showBanner() {
		// An empty bannerId makes showing a no-op.
		if (!"".equals(bannerId)) {
			bannerMustBeVisible = true;
			// A loaded banner only needs to be made visible; otherwise a load is started, and
			// rebind applies bannerMustBeVisible when it ends.
			if (isLoadedAndReady) {			
				OswaldNative.mainActivity.runOnUiThread(new Runnable() { 
		            public void run() {		                
						AdmobHelper.getInstance().banner.setVisibility(View.VISIBLE);
		            }
		        });
			} else {
				requestBanner();
			}
		}
	}
	
	public void requestBanner() {
		if (isLoadingBanner) return;		
		if (isLoadedAndReady) return;
		isLoadingBanner = true;
		AdRequest.Builder builder = new AdRequest.Builder();
		if(testingAds){
			// In testing mode this device is registered as a test device by the uppercase MD5 hex
			// of ANDROID_ID; the emulator is added in every case.
			String android_id = Settings.Secure.getString(OswaldNative.mainActivity.getContentResolver(),Settings.Secure.ANDROID_ID); 
			String deviceId = md5(android_id).toUpperCase();
			builder.addTestDevice(deviceId);
		}
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		adReq = builder.build();
		
		
		// Each request builds a fresh AdView, and rebind attaches it once the load ends. The
		// one it replaces is detached and destroyed.
		if (banner != null) {
			if (rl != null) rl.removeView(banner);
			banner.destroy();
		}
		banner = new AdView(OswaldNative.mainActivity);
		banner.setAdUnitId(bannerId);
		banner.setAdSize(AdSize.SMART_BANNER);
		
		
		
		banner.setAdListener(new AdListener(){
			public void onAdLoaded() {
				// Both outcomes clear the loading flag and hand off to rebind, which decides
				// between placing the banner and scheduling a retry.
				isLoadingBanner = false;
				isLoadedAndReady = true;
				errorAtLastLoad = false;				
				rebind();				
			}

			public void onAdFailedToLoad (int errorcode) {				
				isLoadedAndReady = false;
				isLoadingBanner = false;				
				errorAtLastLoad = true;
				rebind();
			}
		});
		banner.loadAd(adReq);		
	}
	
	public void rebind() {
		
		if (banner == null) return;
		
		OswaldNative.mainActivity.runOnUiThread(new Runnable() { 
            public void run() {
            	View rlInWindow = OswaldNative.mainActivity.getWindow().getDecorView().findViewById(rlId);
            	// rl exists but is no longer in the window: the whole banner is torn down and a
            	// fresh one is requested, with the height reported as it is at this point.
            	if (rl != null && rlInWindow == null) {
            		ViewGroup parent = (ViewGroup) rl.getParent();
                	
            		parent.removeView(rl);
            		rl.removeView(banner);
            		banner.destroy();
            		
            		isLoadingBanner = false;
            		
            		banner = null;
            		rl = null;
            		
            		OswaldNative.callbackHandler.post(new Runnable() { 
	                    public void run() {
	                		OswaldNative.callbacks.call1("_onAdmobSize","" + AdmobHelper.this.getBannerHeight());
	                    }
	                });
                	// Cleared before requestBanner, because that method returns early while
                	// isLoadedAndReady is true.
                	isLoadedAndReady = false;
            		requestBanner();
            		return;
            	} else {
            		if (isLoadedAndReady) {
		            	// The container is created only when missing, filling the content area so
		            	// that gravity positions the banner inside it.
		            	if (rlInWindow == null) {
		            		rl = new RelativeLayout(OswaldNative.mainActivity);
		            		rl.setId(rlId);
		            		rl.setGravity(gravity);	            		
		            		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);		            				            		
		            		OswaldNative.mainActivity.addContentView(rl, params);
		            	}
		            	
		            	// Removing first keeps addView from failing when the banner is already a
		            	// child of rl.
		            	rl.removeView(banner);
		            	rl.addView(banner);
		            	rl.bringToFront();
						// Since isLoadedAndReady is true here, showBanner only sets the banner
						// visible.
						if (bannerMustBeVisible) {
							AdmobHelper.getInstance().showBanner();
						} else {
							AdmobHelper.getInstance().hideBanner();
						}
            		} else {
            		
            			// On a failed load the banner is hidden without changing
            			// bannerMustBeVisible, and a new request is posted 45000 ms later.
            			AdmobHelper.getInstance().tempHideBannerBecauseProblems();
            			
            			isLoadingBanner = false;
	                	// Schedule a request in 45 secs
	                	OswaldNative.callbackHandler.postDelayed(new Runnable() { 
	                        public void run() {
	                        	AdmobHelper.this.requestBanner();
	                        }
	                    }, 45000);
	                }
            		// Reported after every rebind, so the script side sees 0 while the banner is
            		// hidden or detached.
            		OswaldNative.callbackHandler.post(new Runnable() { 
	                    public void run() {
	                		OswaldNative.callbacks.call1("_onAdmobSize","" + AdmobHelper.this.getBannerHeight());
	                    }
	                });
                }
            }
        });
	}
	
	/**
	 * Unlike hideBanner, this leaves bannerMustBeVisible alone, so the next successful load
	 * restores what the caller asked for.
	 */
	private void tempHideBannerBecauseProblems() {
		if (!"".equals(bannerId)) {
			
			if (banner != null) {								
				OswaldNative.mainActivity.runOnUiThread(new Runnable() { 
		            public void run() {		                
		            	AdmobHelper.getInstance().banner.setVisibility(View.INVISIBLE);
		            }
		        });	        			
			}
		}		
	}
	
	public void hideBanner() {
		// Clearing the intent keeps banners from later loads hidden too.
		bannerMustBeVisible = false;
		if (!"".equals(bannerId)) {
			
			if (banner != null) {								
				OswaldNative.mainActivity.runOnUiThread(new Runnable() { 
		            public void run() {		                
		            	AdmobHelper.getInstance().banner.setVisibility(View.INVISIBLE);
		            }
		        });	        			
			}
		}
	}
	
	public static void onResize() {

	}

	/**
	 * Returns "" if hashing throws, so the test-device id becomes an empty string.
	 */
	private static String md5(String s) {
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        digest.update(s.getBytes(),0,s.length());
	        // Gives the digest as 32 unsigned hexadecimal digits, leading zeros kept.
	        return String.format("%032x", new BigInteger(1,digest.digest()));
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return "";
	}
	
	/**
	 * rebind reattaches or rebuilds the banner if the container left the window while the app was
	 * paused.
	 */
	public void onResume() {
		if (banner != null) banner.resume();		
		OswaldNative.mainActivity.runOnUiThread(new Runnable() { 
            public void run() {
            	rebind();
            }
        });
	}

	
	private InterstitialAd interstitialAd;
	
	/**
	 * Uses the same test-device rules as the banner; interstitialAd must already exist, which
	 * loadInterstitialAd ensures.
	 */
	private void requestNewInterstitial() {
		AdRequest.Builder builder = new AdRequest.Builder();
		if(testingAds){
			String android_id = Settings.Secure.getString(OswaldNative.mainActivity.getContentResolver(),Settings.Secure.ANDROID_ID); 
			String deviceId = md5(android_id).toUpperCase();
			builder.addTestDevice(deviceId);
		}
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		AdRequest adRequest = builder.build();
		interstitialAd.loadAd(adRequest);
	}
	
	public void loadInterstitialAd() {
		// Each call replaces the interstitial; on close the next ad is loaded before "OK" is
		// reported.
		interstitialAd = new InterstitialAd(OswaldNative.mainActivity);
		interstitialAd.setAdUnitId(interstitialId);
		interstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				requestNewInterstitial();
				OswaldNative.callbackHandler.post(new Runnable() { 
                    public void run() {
                		OswaldNative.callbacks.call1("_onAdmobInterstitialOver","OK");
                    }
                });
			}			
		});
		requestNewInterstitial();
	}
	
	/**
	 * Before loadInterstitialAd nothing happens and no callback fires; an ad that is not loaded
	 * yet reports "NOT_LOADED".
	 */
	public void showInterstitial() {
		if (interstitialAd != null) {			
			if(interstitialAd.isLoaded()){
				interstitialAd.show();
			} else {
				OswaldNative.callbackHandler.post(new Runnable() { 
                    public void run() {
                		OswaldNative.callbacks.call1("_onAdmobInterstitialOver","NOT_LOADED");
                    }
                });
			}	
		}
	}

}
