/*
 * Fragment for one brand-information tab that only supplies its layout resource to BaseFragment.
 */
package com.dorrivex.sofo.Views.BrandInformation.DesignIdea;

import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.sofo.R;

public class DesignIdeaFragment extends BaseFragment {
    @Override
    public int getContentView() {
        return R.layout.fragment_design_idea;
    }
}
