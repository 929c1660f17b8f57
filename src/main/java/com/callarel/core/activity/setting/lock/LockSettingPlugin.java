/*
 * Settings screen with a close button and one switch. Its selected state is loaded from
 * g.a(f()).K() in onCreate, and on each tap of its row it is inverted and written back through
 * g(...).
 */
package com.callarel.core.activity.setting.lock;

import android.os.Bundle;
import android.view.View;

import com.callarel.tree.R;
import com.cs.bd.infoflow.sdk.core.helper.g;

import flow.frame.activity.s;

public class LockSettingPlugin extends s implements View.OnClickListener {


    private View closeView;
    private View lockReadItem;
    private View lockReadSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e(R.layout.activity_lock_setting);
        closeView = d(R.id.iv_close_lock_setting);
        closeView.setOnClickListener(this);
        lockReadItem = d(R.id.item_open_lock_read);
        lockReadItem.setOnClickListener(this);

        lockReadSwitch = d(R.id.item_open_lock_read_switch);
        boolean openLockRead = g.a(f()).K();
        lockReadSwitch.setSelected(openLockRead);
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            e().finish();
        } else if (v == lockReadItem) {
            // 锁屏开关状态反转
            boolean nextSwitchStatus = !lockReadSwitch.isSelected();
            // The new value is derived from the view's selected state, so it relies on onCreate
            // having loaded the stored value into the switch.
            g.a(f()).g(nextSwitchStatus);
            lockReadSwitch.setSelected(nextSwitchStatus);
        }
    }
}
