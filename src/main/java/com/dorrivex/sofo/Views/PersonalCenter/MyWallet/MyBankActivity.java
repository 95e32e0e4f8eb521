/*
 * Shows the activity_mybank layout under the base title bar and adds no logic beyond the base
 * setup.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyWallet;

import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class MyBankActivity extends BaseTitleActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_mybank;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
    }
}
