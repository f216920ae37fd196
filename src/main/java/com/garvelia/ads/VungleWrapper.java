/*
 * Adapts the Vungle publisher SDK to the Wrapper interface, reporting ad state to GarveliaAds as
 * loaded, watched, incomplete or failed signals tagged with adId. prepare should run before init,
 * because init hands appId to the SDK on the UI thread and then starts a one-second polling timer.
 * The timer and fetch share hasBeenSignalSend and noOfChecks under the wrapper's lock: fetch
 * rearms polling by clearing them, and each arming yields at most one timer signal. Lifecycle
 * calls reach the SDK only after init.
 */
package com.garvelia.ads;

import android.app.Activity;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.Timer;
import java.util.TimerTask;

import org.velritor.extension.GarveliaAds;
import org.json.JSONException;
import org.json.JSONObject;

public class VungleWrapper implements Wrapper  {

    private String adId = "";
    private String appId = "";
    private Timer checkTimer = new Timer();
    private boolean hasBeenSignalSend = false;
    private int noOfChecks = 0;

    /**
     * Maps SDK callbacks to signals: a finished ad reports watched or incomplete by
     * wasSuccessfulView, and a change to playable reports loaded without reading or setting
     * hasBeenSignalSend.
     */
    private final EventListener vungleListener = new EventListener() {
        @Override
        @Deprecated
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        }

        @Override
        public void onAdStart() {
        }

        @Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            if(wasSuccessfulView){
                GarveliaAds.sendSignalWatched(adId);
            }else{
                GarveliaAds.sendSignalIncompleteWatched(adId);
            }
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
        	if(isAdPlayable){
                GarveliaAds.sendSignalLoaded(adId);
            }
        }

        @Override
        public void onAdUnavailable(String reason) {

        }
    };

    /**
     * Set on the calling thread before the UI runnable runs, so a second init call returns at once
     * even if SDK setup has not happened yet.
     */
    private boolean isInitilized = false;

    public void prepare(JSONObject jsonSettings){
        try {
            // If app_id is missing, the exception is printed and appId keeps its previous value.
            appId = jsonSettings.getString("app_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void init(final Activity activity){
        if(!isInitilized){
            isInitilized = true;

            activity.runOnUiThread(new Runnable(){
                public void run(){
                    try {
                        GarveliaAds.sendToStatus("Vungle initilized with appId:"+appId);
                        VunglePub.getInstance().init(activity, appId);
                        VunglePub.getInstance().setEventListeners(vungleListener);
                    }catch(Exception ex){}
                }
            });

            // Poll once a second until an ad is available; give up after 20 checks
            checkTimer.schedule(new TimerTask() {
                public void run() {
                    // fetch resets the flag and the counter from another thread, so both hold this
                    // wrapper's lock.
                    synchronized (VungleWrapper.this) {
                        // Once a loaded or failed signal is sent, later ticks do nothing until
                        // fetch clears the flag.
                        if(!hasBeenSignalSend){
                            noOfChecks++;
                            if(isAvailable()){
                                hasBeenSignalSend = true;
                                GarveliaAds.sendToStatus("Vungle timer check, YES, available");
                                GarveliaAds.sendSignalLoaded(adId);
                            }else if(noOfChecks > 20){
                                hasBeenSignalSend = true;
                                GarveliaAds.sendToStatus("Vungle timer check, NO, FAILED TO LOAD IN TIME");
                                GarveliaAds.sendSignalFailed(adId);
                            }else{
                                GarveliaAds.sendToStatus("check no: "+noOfChecks);
                            }
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * Shares the wrapper's lock with the timer block. An ad that is already playable is reported
     * at once and the flag silences the timer. Otherwise the timer resumes counting from zero.
     */
    public synchronized void fetch(Activity activity){
        hasBeenSignalSend = false;
        noOfChecks = 0;
        if(isAvailable()){
            hasBeenSignalSend = true;
            GarveliaAds.sendToStatus("Vungle no need to fetch, already available...");
            GarveliaAds.sendSignalLoaded(adId);
        }
    }

    public boolean isAvailable(){
        boolean wrapperIsAvailable = false;
        try {
            // Any exception from the SDK is treated as no ad available.
            wrapperIsAvailable = VunglePub.getInstance().isAdPlayable();
        }catch(Exception ex){}
        return wrapperIsAvailable;
    }

    public boolean isInitilized(){
        return isInitilized;
    }

    public void show(Activity activity){
        try {
            if (isAvailable()) {
                // The outcome arrives later through onAdEnd in the listener.
                VunglePub.getInstance().playAd();
            }
        }catch (Exception e){}
    }

    public void test(Activity activity){

    }

    public void onPause(Activity mainActivity){
        try {
            if(isInitilized){
                VunglePub.getInstance().onPause();
            }
        }catch (Exception e){};
    }

    public void onResume(Activity mainActivity){
        try {
            if(isInitilized){
                VunglePub.getInstance().onResume();
            }
        }catch (Exception e){};
    }

    public void onStart(Activity activity){

    }

    public void onStop(Activity activity){

    }

    public void onDestroy(Activity mainActivity){
        try{
            if(isInitilized){
                VunglePub.getInstance().clearEventListeners();
            }
        }catch(Exception e){};
    }

    public void setAdId(String adId){
        // Every signal reads this field when sent, so events before this call carry the previous
        // id.
        this.adId = adId;
    }
}
