/*
 * Binds the activity's map view: the constructor looks up map_plan_show in the source view as a
 * MapView and assigns it to mMapPlanShow, and unbind clears that field after the base unbind.
 */
package com.gallatro.transport.ui.activity.navigation;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class NavigationShowActivity_ViewBinding<T extends NavigationShowActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public NavigationShowActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if the view is absent or is not a MapView.
        target.mMapPlanShow = Utils.findRequiredViewAsType(source, R.id.map_plan_show, "field 'mMapPlanShow'", MapView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mMapPlanShow = null;
    }
}
