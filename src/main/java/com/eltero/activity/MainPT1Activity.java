/*
 * Puts three fragments in the fl_main container and switches between them by hiding and showing,
 * so each keeps its state once added. Tab clicks and "main_change" EventBus messages both go
 * through showTab, which also recolours the tab labels. The activity registers with EventBus after
 * the first tab is shown and unregisters in onDestroy.
 */
package com.eltero.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.eltero.R;
import com.eltero.app.MyActivity;
import com.eltero.fragment.HomeFragment;
import com.eltero.fragment.MineFragment;
import com.eltero.fragment.ResultFragment;
import com.eltero.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The main screen: 首页, 开奖 and 我的 tabs over one fragment container. */
public class MainPT1Activity extends MyActivity implements View.OnClickListener {
    /**
     * Index i of fragments goes with index i of tabs: 0 home, 1 result, 2 mine. Both arrays must
     * keep the same length and order.
     */
    private final Fragment[] fragments = {new HomeFragment(), new ResultFragment(), new MineFragment()};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_home),
                (TextView) findViewById(R.id.tv_tab_result), (TextView) findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Shows the first tab before EventBus registration, so a "main_change" event can never
        // arrive before tabs is filled in.
        showTab(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the clicked view. Clicks from any view not in tabs are
        // ignored.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, which showTab needs because it changes
     * fragments and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("main_change".equals(event.message)) {
            // Only num 2 (mine tab) and num 4 (result tab) switch tabs. Any other num is ignored.
            if (event.num == 2) {
                showTab(2);
            } else if (event.num == 4) {
                showTab(1);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // A fragment is added the first time its tab is chosen. After that, choosing it
                // only unhides it.
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.fl_main, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            // The selected tab gets title_color and all the others get switch_off.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.title_color : R.color.switch_off));
        }
        // commitNow() runs the transaction before returning. So isAdded() already reflects it when
        // the next tab switch checks.
        transaction.commitNow();
    }
}
