/*
 * Stand-in for Umeng share's result listener: a type the app passes through. The share
 * stand-in reaches no platform, so it reports nothing to it.
 */
package com.umeng.socialize;

/**
 * No callbacks here, unlike Umeng's listener, which declares onStart, onResult, onError and
 * onCancel.
 */
public interface UMShareListener {
}
