/*
 * Binds NavigationPlanActivity's view fields. The constructor finds the map, the route list and
 * the start button by id and assigns them into the activity, and wires the button's clicks to
 * onClick through a debouncing listener. unbind clears those fields and detaches the listener.
 */
package com.gallatro.transport.ui.activity.navigation;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class NavigationPlanActivity_ViewBinding<T extends NavigationPlanActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View btPlanStartView;

    @UiThread
    public NavigationPlanActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mMapPlanShow = Utils.findRequiredViewAsType(source, R.id.map_plan_show, "field 'mMapPlanShow'", MapView.class);
        target.mRlvPlanMenu = Utils.findRequiredViewAsType(source, R.id.rlv_plan_menu, "field 'mRlvPlanMenu'", RecyclerView.class);
        View view;
        // A single lookup serves both the button field and the click wiring.
        view = Utils.findRequiredView(source, R.id.bt_plan_start, "field 'mBtPlanStart' and method 'onClick'");
        target.mBtPlanStart = Utils.castView(view, R.id.bt_plan_start, "field 'mBtPlanStart'", Button.class);
        btPlanStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mMapPlanShow = null;
        target.mRlvPlanMenu = null;
        target.mBtPlanStart = null;

        // Detaching the listener stops later clicks from reaching the unbound activity.
        btPlanStartView.setOnClickListener(null);
        btPlanStartView = null;
    }
}
