/*
 * Settings screen content with one switch for the charge lock value kept in LockReadSettings, plus
 * a hint line and a close button. The switch view's selected state mirrors the stored value:
 * onCreate loads it, and each tap on the item row flips it, saves it and refreshes the hint.
 */
package com.callarel.core.activity.setting.charge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callarel.core.config.LockReadSettings;
import com.callarel.tree.R;

import flow.frame.activity.s;

public class ChargeSettingPlugin extends s implements View.OnClickListener {


    private View closeView;
    private View lockReadItem;
    private View lockReadSwitch;
    private TextView tipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e(R.layout.activity_charge_setting);
        closeView = d(R.id.iv_close_lock_setting);
        closeView.setOnClickListener(this);
        lockReadItem = d(R.id.item_open_lock_read);
        lockReadItem.setOnClickListener(this);
        tipView = (TextView) d(R.id.charge_switch_tip);

        lockReadSwitch = d(R.id.item_open_lock_read_switch);
        boolean chargeLockEnabled = LockReadSettings.getInstance(e()).isChargeLockEnabled();
        lockReadSwitch.setSelected(chargeLockEnabled);
        updateTip(chargeLockEnabled);
    }

    /**
     * Picks the hint string from the value passed in, so it is called after every change to keep
     * the hint matched to the switch.
     */
    private void updateTip(boolean chargeLockEnabled) {
        if (chargeLockEnabled) {
            tipView.setText(R.string.charge_setting_switch_off);
        } else {
            tipView.setText(R.string.charge_setting_switch_on);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            e().finish();
        } else if (v == lockReadItem) {
            // 锁屏开关状态反转
            boolean nextSwitchStatus = !lockReadSwitch.isSelected();
            // The new value comes from the view's selected state, not from LockReadSettings, so
            // view and storage stay equal only because both are updated here.
            LockReadSettings.getInstance(e()).setChargeLockEnabled(nextSwitchStatus);
            lockReadSwitch.setSelected(nextSwitchStatus);
            updateTip(nextSwitchStatus);
        }
    }
}
