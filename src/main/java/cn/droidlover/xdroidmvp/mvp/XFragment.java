/*
 * Base fragment following the same lifecycle as XActivity. onCreateView inflates and binds the
 * layout; onActivityCreated creates and attaches the presenter, then calls initData. onDestroy
 * detaches the presenter and onDetach clears the host reference. Subclasses therefore see bound
 * views and a live presenter in initData.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;

public abstract class XFragment<P extends IPresent> extends RxFragment implements IView<P> {
    /**
     * The host activity while attached, null before attach and after detach.
     */
    protected Activity context;
    private P p;
    private RxPermissions rxPermissions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken from getActivity() rather than the parameter so the field keeps its Activity type.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            View root = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, root);
            return root;
        }
        // A layout id of 0 or less falls back to the superclass's view instead of inflating and
        // binding.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getP();
        initData(savedInstanceState);
    }

    /**
     * Works before the fragment is attached.
     */
    protected P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    protected RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            // Built from getActivity(), so the first call must come while the fragment is
            // attached; the instance is then reused.
            rxPermissions = new RxPermissions(getActivity());
        }
        return rxPermissions;
    }

    /**
     * Views stay bound: subclasses still use them after super.onDestroy().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
            p = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so code can test context for null before touching the host after detach.
        context = null;
    }
}
