/*
 * Immutable set of four route flags: the constructor fixes them and the getters read them back.
 * avoidhightspeed and hightspeed may both be true; they are passed on as given.
 */
package com.gallatro.transport.domain;

/**
 * Route planning preferences handed to AMapNavi.strategyConvert.
 */
public class StrategyBean {
    private boolean congestion;
    private boolean cost;
    private boolean avoidhightspeed;
    private boolean hightspeed;

    /**
     * The argument order matches the getters; swapping two booleans still compiles but changes the
     * route.
     */
    public StrategyBean(boolean congestion, boolean cost, boolean avoidhightspeed, boolean hightspeed) {
        this.congestion = congestion;
        this.cost = cost;
        this.avoidhightspeed = avoidhightspeed;
        this.hightspeed = hightspeed;
    }

    public boolean isCongestion() {
        return congestion;
    }

    public boolean isCost() {
        return cost;
    }

    public boolean isAvoidhightspeed() {
        return avoidhightspeed;
    }

    public boolean isHightspeed() {
        return hightspeed;
    }
}
