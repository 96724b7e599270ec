/*
 * Base activity that ties layout, view binding and presenter to the lifecycle. onCreate inflates
 * and binds, creates the presenter through newP and attaches it, then calls initData; onDestroy
 * detaches and drops the presenter. The presenter, VDelegate and RxPermissions are each created
 * lazily on first use and kept for the activity's life.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

public abstract class XActivity<P extends IPresent> extends RxAppCompatActivity implements IView<P> {
    protected Activity context;
    private P p;
    private VDelegate vDelegate;
    private RxPermissions rxPermissions;

    /**
     * Views are bound before initData and before this returns; subclasses use them right after
     * super.onCreate. A layout id of 0 means no content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        // Creating the presenter before initData lets initData call getP() and find it already
        // attached.
        getP();
        initData(savedInstanceState);
    }

    protected P getP() {
        if (p == null) {
            // newP may return null for screens without a presenter; p then stays null and every
            // later getP call runs newP again.
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    protected VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    protected RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    /**
     * Views stay bound: subclasses still use them after super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
            p = null;
        }
    }
}
