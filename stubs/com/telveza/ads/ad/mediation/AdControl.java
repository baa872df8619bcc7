/*
 * Stand-in for the ad service's handle on one ad (see SDKManager), handed to an AdListener.
 */
package com.telveza.ads.ad.mediation;

public abstract class AdControl {
}
