/*
 * Shows the notification layout under a toolbar with a titled up button. It binds no listeners and
 * reads no arguments.
 */
package com.solrator.ui.activities;

import com.solrator.R;

public class NotificationActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initViews() {
        setupToolbar(R.string.txt_notification_title);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void readArguments() {

    }
}
