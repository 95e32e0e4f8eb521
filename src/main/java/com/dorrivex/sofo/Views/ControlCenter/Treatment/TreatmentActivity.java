/*
 * Shows a screen whose only change to the titled base activity is its layout resource.
 */
package com.dorrivex.sofo.Views.ControlCenter.Treatment;

import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class TreatmentActivity extends BaseTitleActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_treatment;
    }
}
