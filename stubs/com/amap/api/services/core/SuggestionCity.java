/*
 * Stand-in for AMap search's suggested city (offered when a search finds nothing). The Geocoder
 * behind the PoiSearch stand-in suggests none, so none is ever made; the type is for the app's
 * list.
 */
package com.amap.api.services.core;

public class SuggestionCity {
}
