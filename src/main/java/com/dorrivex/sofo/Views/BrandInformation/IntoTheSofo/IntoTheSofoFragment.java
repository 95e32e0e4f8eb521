/*
 * Fragment for the first brand-information tab, which shows six image tiles. The video tile opens
 * SofoVideoActivity directly. Each other tile stores a title string and asks an about-presenter
 * for the page with a fixed id from 2 to 6. When the presenter answers through getAboutSuccess,
 * the page's htmlUrl and the stored title go to WebActivity as extras; a failure is shown as a
 * toast.
 */
package com.dorrivex.sofo.Views.BrandInformation.IntoTheSofo;

import android.content.Intent;
import android.view.View;

import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Bean.AboutBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.BrandInformation.About.AboutPresenterImpl;
import com.dorrivex.Interface.Views.BrandInformation.About.IAboutPresenter;
import com.dorrivex.Interface.Views.BrandInformation.About.IAboutView;
import com.dorrivex.sofo.R;

public class IntoTheSofoFragment extends BaseFragment implements IAboutView, View.OnClickListener {
    private IAboutPresenter aboutPresenter;
    /**
     * Title of the last tapped tile. It is set before the request and read when a result arrives,
     * so if two tiles are tapped before a reply, the later title goes with whichever result comes
     * back.
     */
    private String title;

    @Override
    public int getContentView() {
        return R.layout.fragment_into_the_sofo;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        $(R.id.mSofoVideoImaveView).setOnClickListener(this);
        $(R.id.mBrandCultureImageView).setOnClickListener(this);
        $(R.id.mHonorCompanyImageView).setOnClickListener(this);
        $(R.id.mDevelopmentHistoryImageView).setOnClickListener(this);
        $(R.id.mGroupStructureImageView).setOnClickListener(this);
        $(R.id.mBrandSofoImageView).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Tiles other than the video map to ids 2 to 6 in layout order; the title is assigned
        // before getHtmlUrl so it is in place when the callback runs.
        switch (v.getId()) {
            case R.id.mSofoVideoImaveView:
                gotoSofoVideoActivity();
                break;
            case R.id.mBrandCultureImageView:
                title = getString(R.string.brand_culture);
                getHtmlUrl(2);
                break;
            case R.id.mHonorCompanyImageView:
                title = getString(R.string.honor_company);
                getHtmlUrl(3);
                break;
            case R.id.mDevelopmentHistoryImageView:
                title = getString(R.string.development_history);
                getHtmlUrl(4);
                break;
            case R.id.mGroupStructureImageView:
                title = getString(R.string.group_structure);
                getHtmlUrl(5);
                break;
            case R.id.mBrandSofoImageView:
                title = getString(R.string.brand_sofo);
                getHtmlUrl(6);
                break;

            default:
                break;
        }
    }

    private void gotoSofoVideoActivity() {
        Intent intent = new Intent(getActivity(), SofoVideoActivity.class);
        startActivity(intent);
    }

    /**
     * Goes through getAboutPresenter, so the presenter is created on the first tile tap rather
     * than at view setup, and is then reused.
     */
    public void getHtmlUrl(int id) {
        getAboutPresenter().getAbout(id);
    }

    private IAboutPresenter getAboutPresenter() {
        if (aboutPresenter == null) {
            aboutPresenter = new AboutPresenterImpl(this);
        }
        return aboutPresenter;
    }

    @Override
    public void getAboutSuccess(AboutBean aboutBean) {
        // Passes the fetched page address and the stored tile title under the keys "url" and
        // "title".
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", aboutBean.htmlUrl);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void getAboutFailure(String error) {
        ToastHelper.showShort(error);

    }
}
