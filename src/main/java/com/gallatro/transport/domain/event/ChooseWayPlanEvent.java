/*
 * Carries a chosen route plan's name and distance as a bus event. Both values are set in the
 * constructor, and the setters can replace them after the event is created.
 */
package com.gallatro.transport.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ChooseWayPlanEvent implements IBus.IEvent {
    private double wayKilometer;
    private String wayPlanName;

    public ChooseWayPlanEvent(double wayKilometer, String wayPlanName) {
        this.wayKilometer = wayKilometer;
        this.wayPlanName = wayPlanName;
    }

    public double getWayKilometer() {
        return wayKilometer;
    }

    public void setWayKilometer(double wayKilometer) {
        this.wayKilometer = wayKilometer;
    }

    public String getWayPlanName() {
        return wayPlanName;
    }

    public void setWayPlanName(String wayPlanName) {
        this.wayPlanName = wayPlanName;
    }

    @Override
    public int getTag() {
        // Returns the same tag 0 as KillSelfEvent, PayFinishEvent and FillAddressEvent.
        return 0;
    }
}
