/*
 * Menu screen for adding friends: it sets the title, binds three text entries, and routes each tap
 * through one shared click handler to the new-friend, my-friends or ranking screen. Each choice
 * starts a separate activity and leaves this one on the back stack.
 */
package com.dorrivex.sofo.Views.PersonalCenter.AddFriends;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.PersonalCenter.AddFriends.Top.TopActivity;

/**
 * 添加圈友
 */
public class AddFriendsActivity extends BaseTitleActivity implements View.OnClickListener {
    private TextView tv_newfriends, tv_myfirends, tv_top;

    @Override
    public int getContentView() {
        return R.layout.activity_addfriends;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.addfriends);
        tv_newfriends=$(R.id.tv_newfriends);
        tv_myfirends=$(R.id.tv_myfriends);
        tv_top=$(R.id.tv_top);
        tv_newfriends.setOnClickListener(this);
        tv_myfirends.setOnClickListener(this);
        tv_top.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; an id not listed here does nothing, since the switch
        // has no default branch.
        switch (v.getId()){
            case R.id.tv_newfriends:
                startActivity(new Intent(this,NewFriendsActivity.class));
                break;
            case R.id.tv_myfriends:
                startActivity(new Intent(this,MyFriendsActivity.class));
                break;
            case R.id.tv_top:
                startActivity(new Intent(this,TopActivity.class));
                break;


        }
    }
}
