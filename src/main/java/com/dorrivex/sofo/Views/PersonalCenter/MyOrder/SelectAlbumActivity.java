/*
 * Lets the user pick up to a given number of photos from a grid and returns their URIs to the
 * calling activity. The presenter loads the album into the adapter. Each tap toggles a picture's
 * selection, limited by the remaining count from the intent. The title menu shows the selected
 * count against that limit, and tapping it finishes with the chosen URIs as the result.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorrivex.Interface.Adapter.AlbumAdapter;
import com.dorrivex.Interface.Bean.AlbumBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnDataChangeListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.SelectAlbum.ISelectAlbumPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.SelectAlbum.ISelectAlbumView;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.Order.SelectAlbum.SelectAlbumPresenterImpl;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

import java.util.ArrayList;

public class SelectAlbumActivity extends BaseTitleActivity implements ISelectAlbumView, OnDataChangeListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private GridView mGridView;
    private View mNoDataLayout;

    private AlbumAdapter adapter;

    private ISelectAlbumPresenter selectAlbumPresenter;

    //剩余可选数量
    private int remainder;

    @Override
    public int getContentView() {
        return R.layout.activity_select_album;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // With no extra this is 0, so no picture can be selected, but the confirm menu still
        // returns an empty list.
        remainder = getIntent().getIntExtra("remainder", 0);
        mGridView = $(R.id.mGridView);
        mNoDataLayout = $(R.id.mNoDataLayout);
        adapter = new AlbumAdapter(this);
        adapter.setDataChangeListener(this);
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(adapter);

        selectAlbumPresenter = new SelectAlbumPresenterImpl(this);
        selectAlbumPresenter.getAlbumData();
        initTitleMenu();
    }

    private void initTitleMenu() {
        // Rebuilt after every tap so the menu text always shows the current selected count against
        // the limit.
        String menu = getString(R.string.format_confirm, adapter.getSelectCount(), remainder);
        setTextMenu(menu, this);
    }

    @Override
    public void onDataChagne(boolean isEmpty) {
        mNoDataLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getAlbumDataFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void getAlbumDataSuccess(ArrayList<AlbumBean> albumBeans) {
        final int numColumns = 4;
        int spacing = mGridView.getVerticalSpacing();
        // The four columns and their five gaps fill the screen width; for example, a 1080 px
        // display with 10 px spacing gives (1080 - 50) / 4 = 257 px per cell.
        int width = (ContextHelper.getDisplayWidth() - spacing * (numColumns + 1)) / numColumns;
        adapter.setWidth(width);
        adapter.setData(albumBeans);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumBean item = adapter.getItem(position);
        // Deselecting is always allowed, but a new selection is made only while fewer than
        // remainder are chosen. With remainder 3 and three already picked, a fourth tap does
        // nothing.
        if (item.isSelected) {
            adapter.setSelected(position, false);
        } else {
            if (adapter.getSelectCount() < remainder) {
                adapter.setSelected(position, true);
            }
        }
        initTitleMenu();
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        ArrayList<AlbumBean> albumBeans = adapter.getSelectedPictures();
        ArrayList<Uri> list = new ArrayList<>();
        // Only the URIs are returned, in the order getSelectedPictures gives; an empty selection
        // yields an empty list.
        for (int i = 0; i < albumBeans.size(); i++) {
            list.add(albumBeans.get(i).uri);
        }
        // The caller reads the chosen URIs from the "Pictures" extra when the result is RESULT_OK.
        data.putExtra("Pictures", list);
        setResult(RESULT_OK, data);
        finish();
    }
}
