/*
 * Shows the client's order list on a plain screen: initData places a new OrderFragment in the
 * ll_order_container of activity_order_list, and the screen creates no presenter of its own.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.ui.fragment.client.order.OrderFragment;

public class OrderListActivity extends BaseActivity {


  /**
   * Starts the screen with no extras, because initData reads none.
   */
  public static void toOrderListActivity(Activity activity) {
    Intent intent = new Intent(activity, OrderListActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public void initData(Bundle savedInstanceState) {


    // replace swaps out whatever fragment is in the container, including one restored from
    // savedInstanceState, so a recreated activity shows a fresh OrderFragment; the fragment
    // manager applies commit asynchronously.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.ll_order_container, OrderFragment.newInstance());
    transaction.commit();
  }

  @Override
  public Object newP() {
    // No presenter is created for this screen.
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_order_list;
  }
}
