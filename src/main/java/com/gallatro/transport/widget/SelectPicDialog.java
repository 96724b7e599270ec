/*
 * A bottom-anchored dialog offering two or three text options plus a cancel row. Each option click
 * passes the caller's flag to whichever static listeners are set, then dismisses the dialog.
 * showDialog reuses the fragment found under TAG, or builds one through newInstance, which packs
 * the labels and the flag into the arguments. onCreateDialog builds the window and calls initView,
 * which reads those arguments back into the rows and wires the clicks. The listeners are
 * registered through OnclickItem and cleared in onDestroy, so they must be registered again each
 * time the dialog is shown.
 */
package com.gallatro.transport.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gallatro.transport.R;

public class SelectPicDialog extends DialogFragment {

    /**
     * Tag under which showDialog adds the fragment and later looks it up, so a repeated call finds
     * the same instance instead of adding a second one.
     */
    private static final String TAG = SelectPicDialog.class.getName();
    /**
     * These listeners are static, so they are shared by every instance; both are cleared when the
     * dialog is destroyed. Setting one never clears the other, and when both are set both are called.
     */
    private static ItemListener itemListener;
    private static ItemListenerThree sItemListenerThree;

    public interface ItemListener {
        void onClickOne(String flag);

        void onClickTwo(String flag);
    }

    public interface ItemListenerThree {
        void onClickOne(String flag);

        void onClickTwo(String flag);

        void onClickThree(String flag);
    }

    protected Dialog dialog;

    private TextView tvOne;
    private TextView tvCancel;
    private TextView tvTwo;
    private TextView tvThree;

    /**
     * The third label is stored only when it is non-empty, so a null third argument leaves the key
     * absent and initView hides the third row.
     */
    public static SelectPicDialog newInstance(String oneArgument, String twoArgument, String threeArgument, String flag) {
        Bundle bundle = new Bundle();

        bundle.putString("oneArgument", oneArgument);
        bundle.putString("twoArgument", twoArgument);
        if (!TextUtils.isEmpty(threeArgument)) {
            bundle.putString("threeArgument", threeArgument);
        }
        bundle.putString("flag", flag);

        SelectPicDialog dialogFragment = new SelectPicDialog();
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    public static SelectPicDialog newInstance(String oneArgument, String twoArgument, String flag) {
        return newInstance(oneArgument, twoArgument, null, flag);
    }


    /**
     * Only the three-option listener has a third callback, so with this one a click on the third
     * row reports nothing.
     */
    public static void OnclickItem(ItemListener listener) {
        itemListener = listener;
    }

    public static void OnclickItem(ItemListenerThree listener) {
        sItemListenerThree = listener;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        itemListener = null;
        sItemListenerThree = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_common, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_common, null);
        builder.setView(view);

        dialog = builder.create();
        // Taps outside the window do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        // These are raw pixels: a 12-pixel gap on each side and 10 at the bottom, so the
        // full-width sheet below does not touch the screen edges.
        window.getDecorView().setPadding(12, 0, 12, 10);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(wl);

        initView(view);

        return dialog;
    }

    private void initView(View view) {
        tvOne = view.findViewById(R.id.tv_one);
        tvTwo = view.findViewById(R.id.tv_two);
        tvThree = view.findViewById(R.id.tv_three);
        tvCancel = view.findViewById(R.id.tv_cancel);

        // Without arguments, the rows keep the layout's own text and the third row keeps its
        // layout visibility.
        if (getArguments() != null) {
            tvOne.setText(getArguments().getString("oneArgument"));
            tvTwo.setText(getArguments().getString("twoArgument"));

            final String three = getArguments().getString("threeArgument");
            if (!TextUtils.isEmpty(three)) {
                tvThree.setVisibility(View.VISIBLE);
                tvThree.setText(three);
            } else {
                tvThree.setVisibility(View.GONE);
            }
        }

        // When both listeners are set, both receive the same flag, with the two-option listener
        // called first; the dialog is dismissed even if no listener is set.
        tvOne.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onClickOne(getArguments().getString("flag"));
            }

            if (sItemListenerThree != null) {
                sItemListenerThree.onClickOne(getArguments().getString("flag"));
            }

            dialog.dismiss();
        });

        tvTwo.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onClickTwo(getArguments().getString("flag"));
            }

            if (sItemListenerThree != null) {
                sItemListenerThree.onClickTwo(getArguments().getString("flag"));
            }

            dialog.dismiss();
        });

        // A two-option listener gets nothing from this row.
        tvThree.setOnClickListener(v -> {
            if (sItemListenerThree != null) {
                sItemListenerThree.onClickThree(getArguments().getString("flag"));
            }
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> dialog.dismiss());
    }

    public static SelectPicDialog showDialog(FragmentActivity context, String oneArgument, String twoArgument, String flag) {
        return showDialog(context, oneArgument, twoArgument, null, flag);
    }

    /**
     * If a fragment already exists under TAG, it is reused and these labels and this flag are
     * ignored, because its arguments were fixed when it was created.
     */
    public static SelectPicDialog showDialog(FragmentActivity context, String oneArgument, String twoArgument, String threeArgument, String flag) {

        FragmentManager fm = context.getSupportFragmentManager();
        SelectPicDialog dialogFragment = (SelectPicDialog) fm.findFragmentByTag(TAG);
        if (dialogFragment == null) {
            dialogFragment = SelectPicDialog.newInstance(oneArgument, twoArgument, threeArgument, flag);
        }
        // While the activity is finishing, nothing is added, but the fragment is still returned.
        if (!context.isFinishing()) {
            if (dialogFragment != null && !dialogFragment.isAdded()) {
                // commitAllowingStateLoss lets the add run even after the activity has saved its
                // state.
                fm.beginTransaction().add(dialogFragment, TAG).commitAllowingStateLoss();
                return dialogFragment;
            }
        }
        return dialogFragment;
    }
}
