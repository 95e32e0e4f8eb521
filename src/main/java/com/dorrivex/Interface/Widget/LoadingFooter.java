package com.dorrivex.Interface.Widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.Interface.R;

/**
 * The last row of an AutoLoadListView: shows whether the next page is loading or there is no more.
 */
public class LoadingFooter {

    public enum State {
        Idle, Loading, TheEnd
    }

    private TextView mLoadingFooterTextView;
    private State state = State.Idle;

    public LoadingFooter(Context context) {
        mLoadingFooterTextView = (TextView) View.inflate(context, R.layout.view_loading_footer, null);
    }

    public View getView() {
        return mLoadingFooterTextView;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        mLoadingFooterTextView.setText(state == State.Loading ? R.string.footer_loading
                : state == State.TheEnd ? R.string.footer_the_end : R.string.footer_idle);
    }
}
