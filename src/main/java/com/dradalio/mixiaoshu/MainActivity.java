/*
 * Switches the main screen among three tab fragments. initView wires each tab label to showTab
 * with its index and opens tab 0. showTab hides the current fragment, adds the chosen one on first
 * use or shows it again, commits, then recolors the labels. The fragments array and current index
 * are the state shared between calls.
 */
package com.dradalio.mixiaoshu;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.view.main.HomeFragment;
import com.dradalio.mixiaoshu.view.main.KnowledgeFragment;
import com.dradalio.mixiaoshu.view.main.MineFragment;

/**
 * The Home, Knowledge and Mine tabs. A tab's fragment is added when the tab is first shown and
 * hidden, not removed, when another tab is chosen.
 */
public class MainActivity extends BaseActivity {
    /**
     * Slot i holds tab i's fragment; it stays null until that tab is first shown, then is reused.
     */
    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first showTab call hides nothing.
     */
    private int current = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.homeTab), findViewById(R.id.knowledgeTab), findViewById(R.id.mineTab)};
        for (int i = 0; i < tabs.length; i++) {
            // Copies the loop variable into an effectively final local so each lambda captures its
            // own index.
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments[current]);
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new KnowledgeFragment() : new MineFragment();
            transaction.add(R.id.mainContainer, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the change at once, so current and the label colors are updated only
        // after the fragments have switched.
        transaction.commitNow();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.rgb(229, 88, 122) : Color.GRAY);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
