// Stand-in for the AppLovin SDK's ad (the ad service is not here).
package com.applovin.sdk;

public interface AppLovinAd {
}
