/*
 * Shows the agreement layout under the base title bar, with no setup beyond the base class.
 */
package com.dorrivex.sofo.Views.Startup.Register;

import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class AgreementActivity extends BaseTitleActivity {
    @Override
    public int getContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
    }
}
