/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package kr.lorvelor.pplib.ads.adapter;

public class VungleBannerMopub {

}
