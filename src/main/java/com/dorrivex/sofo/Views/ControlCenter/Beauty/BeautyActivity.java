/*
 * Screen that only supplies the beauty layout to the shared titled-activity base class.
 */
package com.dorrivex.sofo.Views.ControlCenter.Beauty;

import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class BeautyActivity extends BaseTitleActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_beauty;
    }
}
