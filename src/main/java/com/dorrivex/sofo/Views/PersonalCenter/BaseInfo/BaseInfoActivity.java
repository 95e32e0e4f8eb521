/*
 * Shows and edits the signed-in user's basic profile. A presenter loads the data on each resume,
 * and dialogs let the user change nickname, sex, profession, birth date and region. Tapping the
 * title-bar save item sends the pending values to the presenter. Each dialog writes both a label
 * and a pending field, and only the fields are saved. Avatar changes take a separate path: a
 * camera or album pick comes back in onActivityResult, is posted through a Handler, encoded to
 * Base64 and uploaded, while the action_pic flag blocks reloading. The phone, address, password
 * and bind entries open other screens.
 */
package com.dorrivex.sofo.Views.PersonalCenter.BaseInfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.BaseInfoBean;
import com.dorrivex.Interface.Bean.HeaderImgBean;
import com.dorrivex.Interface.Bean.ProfessionBean;
import com.dorrivex.Interface.Helper.AddressHelper;
import com.dorrivex.Interface.Helper.BitmapUtils;
import com.dorrivex.Interface.Helper.CameraHelper;
import com.dorrivex.Interface.Helper.ImageLoaderHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.BaseInfoPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.IBaseInfoPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.IBaseInfoView;
import com.dorrivex.Interface.Widget.DialogFragment.SelectBirthDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectCityDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.SelectProfessionDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.Address.AddressListActivity;
import com.dorrivex.sofo.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPwdActivity;

import java.io.File;

/**
 * Acts as the presenter's view: load, avatar and save results come back through the on...
 * callbacks further down.
 */
public class BaseInfoActivity extends BaseTitleActivity implements IBaseInfoView, View.OnClickListener {
    private TextView tv_phoneNum, tv_nickname, tv_sex, tv_job, tv_birthday, tv_location, tv_rec_address, tv_alterpwd;
    private TextView tv_bind_cdkey, tv_bind_email;
    private NetworkImageView img_icon;
    private LinearLayout ll_icon;

    private IBaseInfoPresenter baseInfoPresenter;


    private AlertDialog dialog_nickname;
    private View dialog_view;
    private TextView tv_ok, tv_cancle;
    private EditText edt_nickname;

    /**
     * 保存设置内容
     */
    private String nickname;
    /**
     * -1 means no sex chosen in this session. A choice stores the array index plus one, so 1 and 2
     * match the codes that onLoadBaseInfo reads for man and woman.
     */
    private int sex = -1;
    /**
     * Holds the selected profession's ID, not its display name. It stays null until the user picks
     * one, and all pending fields reach saveInfo as they are, nulls included.
     */
    private String profession = null;
    private String birth;
    private String region;


    /**
     * Last bitmap from the camera or album; takePhoto releases it before a new capture replaces
     * it.
     */
    private Bitmap photo;

    @Override
    public int getContentView() {
        return R.layout.activity_baseinfo;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Registers the save action in the title bar; it sends only the values held in the pending
        // fields, not what the labels show.
        setTextMenu(R.string.save, saveDataListener());

        tv_phoneNum = $(R.id.tv_phonenum);
        tv_nickname = $(R.id.tv_nickname);
        tv_sex = $(R.id.tv_sex);
        tv_job = $(R.id.tv_job);
        tv_birthday = $(R.id.tv_birthday);
        tv_location = $(R.id.tv_location);
        tv_rec_address = $(R.id.tv_rec_Address);
        tv_alterpwd = $(R.id.tv_pwd);
        tv_bind_cdkey = $(R.id.tv_bind_cdkey);
        tv_bind_email = $(R.id.tv_bind_email);
        img_icon = $(R.id.img_icon);
        ll_icon = $(R.id.ll_icon);

        tv_phoneNum.setOnClickListener(this);
        tv_nickname.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        tv_job.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_rec_address.setOnClickListener(this);
        tv_alterpwd.setOnClickListener(this);
        tv_bind_cdkey.setOnClickListener(this);
        tv_bind_email.setOnClickListener(this);
        img_icon.setOnClickListener(this);
        ll_icon.setOnClickListener(this);

        // The presenter receives this activity as its view, so loads, saves and avatar uploads
        // report back through the callback methods below.
        baseInfoPresenter = new BaseInfoPresenterImpl(this);


        // The nickname dialog layout is inflated once here and reused by the lazily built dialog,
        // so its text field keeps what was last typed between openings.
        dialog_view = View.inflate(this, R.layout.dialog_alter_nickname, null);
        tv_ok = (TextView) dialog_view.findViewById(R.id.tv_ok);
        tv_cancle = (TextView) dialog_view.findViewById(R.id.tv_cancle);
        edt_nickname = (EditText) dialog_view.findViewById(R.id.edt_nickname);

        // The dialog's buttons share this activity's click handler, so their IDs are handled in
        // onClick alongside the screen's own views.
        tv_ok.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

    }

    private View.OnClickListener saveDataListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //保存更改
                baseInfoPresenter.saveInfo(nickname, sex, profession, birth, region);
                // The cached account and the stored nickname are updated right away without
                // waiting for onSaveInfo, but only when a non-empty nickname was entered.
                if (!TextUtils.isEmpty(nickname)) {
                    AccountBean bean = AccountBean.getInstance();
                    bean.nickname = nickname;
                    AccountBean.setInstance(bean);
                    AccountBean.saveValue("nickname", nickname);
                }

            }
        };
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the camera or album also resumes the activity, and skipping the load then
        // avoids a reload while the avatar upload is pending. A reload resets the labels from the
        // server but leaves the pending fields as they were.
        if (!action_pic)
            baseInfoPresenter.loadBaseInfo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_icon:
            case R.id.img_icon:
                showPhotoDialog();
                break;
            case R.id.tv_nickname:
                // Built on the first tap only; later taps reshow the same dialog, with zero
                // padding around the custom view.
                if (dialog_nickname == null) {
                    dialog_nickname = new AlertDialog.Builder(this).create();
                    dialog_nickname.setView(dialog_view, 0, 0, 0, 0);
                }

                dialog_nickname.show();
                break;
            case R.id.tv_phonenum:
                Intent intent_alterPhone = new Intent(this, AlterPhoneNumActivity.class);
                // The number currently shown on screen is passed on under the phonenum key.
                intent_alterPhone.putExtra("phonenum", tv_phoneNum.getText().toString().trim());
                startActivity(intent_alterPhone);
                break;
            case R.id.tv_sex:
                showSexDialog();
                break;
            case R.id.tv_job:
                showPopuProfession();
                break;
            case R.id.tv_birthday:
                showDialogDate();
                break;
            case R.id.tv_location:
                showPopuRegion();
                break;
            case R.id.tv_rec_Address:
                startActivity(new Intent(this, AddressListActivity.class));
                break;
            case R.id.tv_pwd:
                startActivity(new Intent(this, AlterPwdActivity.class));
                break;
            case R.id.tv_bind_cdkey:
                Intent intent_cdkey = new Intent(this, BindActivity.class);
                // BindActivity reads isEmail to choose between binding a serial key (false) and an
                // email address (true).
                intent_cdkey.putExtra("isEmail", false);
                startActivity(intent_cdkey);
                break;
            case R.id.tv_bind_email:
                Intent intent_email = new Intent(this, BindActivity.class);
                intent_email.putExtra("isEmail", true);
                startActivity(intent_email);
                break;
            case R.id.tv_cancle:
                if (dialog_nickname != null & dialog_nickname.isShowing()) {
                    dialog_nickname.dismiss();
                }
                break;
            case R.id.tv_ok:
                // The trimmed text is stored even when empty, but the label changes only for
                // non-empty text. Saving then passes the empty value to the presenter while
                // skipping the account cache.
                nickname = edt_nickname.getText().toString().trim();
                if (!TextUtils.isEmpty(nickname)) {
                    tv_nickname.setText(nickname);
                }
                if (dialog_nickname != null & dialog_nickname.isShowing()) {
                    dialog_nickname.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void showSexDialog() {
        SelectDialogFragment.show(getSupportFragmentManager(), R.array.sex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A negative which is ignored. Example: picking the first entry gives which 0, so
                // the label shows that entry and sex becomes 1.
                if (which >= 0) {
                    tv_sex.setText(getResources().getStringArray(R.array.sex)[which]);
                    sex = which + 1;
                }
            }
        });
    }

    private void showPopuProfession() {

        SelectProfessionDialogFragment.show(getSupportFragmentManager(), new SelectProfessionDialogFragment.OnSelectListener() {
            @Override
            public void onSelect(ProfessionBean bean) {
                // The ID is kept for saving while the name is only displayed.
                profession = bean.ProfessionID;
                tv_job.setText(bean.ProfessionName);
            }
        });
    }


    private void showDialogDate() {
        SelectBirthDialogFragment.show(getSupportFragmentManager(), new SelectBirthDialogFragment.OnSelectBirthListener() {
            @Override
            public void selectBirth(String birth) {
                BaseInfoActivity.this.birth = birth;
                tv_birthday.setText(birth);
            }
        });
    }


    private void showPopuRegion() {

        SelectCityDialogFragment.show(getSupportFragmentManager(), new SelectCityDialogFragment.OnSelectCityListener() {
            @Override
            public void onSelect(AddressHelper.Area province, AddressHelper.Area city, AddressHelper.Area county) {
                // The label shows the combined names, while region keeps the combined IDs that
                // saveInfo sends.
                String address = AddressHelper.getName(province, city, county);
                tv_location.setText(address);

                region = AddressHelper.getId(province, city, county);
            }
        });
    }


    @Override
    public void onLoadBaseInfo(BaseInfoBean bean) {
        // A null bean leaves the screen unchanged. Sex codes other than 1 and 2 keep whatever
        // label is already shown.
        if (bean != null) {
            tv_nickname.setText(bean.nickname);
            tv_phoneNum.setText(bean.phone);
            if (bean.sex == 1) {
                tv_sex.setText(getString(R.string.man));
            } else if (bean.sex == 2) {
                tv_sex.setText(getString(R.string.woman));
            }
            tv_job.setText(bean.profession);
            tv_birthday.setText(bean.brith);
            tv_location.setText(bean.region);
            tv_rec_address.setText(bean.address);
            tv_bind_cdkey.setText(bean.serial);
            tv_bind_email.setText(bean.email);

            // The avatar is fetched by URL through the shared image loader.
            img_icon.setImageUrl(bean.header_img, ImageLoaderHelper.getInstance());
        }

    }

    @Override
    public void onSetHeadimg(HeaderImgBean data) {
        ToastHelper.showShort(getString(R.string.doneSuccess));
        img_icon.setImageUrl(data.header_img, ImageLoaderHelper.getInstance());

        // The new avatar URL is written to the in-memory account and persisted. action_pic is then
        // cleared so later resumes reload again.
        AccountBean bean = AccountBean.getInstance();
        bean.header_img = data.header_img;
        AccountBean.setInstance(bean);

        AccountBean.saveValue("header_img", data.header_img);
        action_pic = false;

    }

    /**
     * A successful save shows nothing; only failures produce a toast.
     */
    @Override
    public void onSaveInfo(String msg) {
    }

    @Override
    public void onLoadBaseInfoFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onSetHeadimgFailure(String message) {
        // Clearing the flag here as well lets the next resume reload after a failed upload.
        ToastHelper.showShort(message);
        action_pic = false;

    }

    @Override
    public void onSaveInfoFailure(String message) {
        ToastHelper.showShort(message);

    }

    private File picFile;

    /**
     * action_pic is set before the camera or album opens, so the resume that follows their return
     * skips the load. Index 0 of the takePhoto array opens the camera, and any other index opens
     * the album.
     */
    private void showPhotoDialog() {

        SelectDialogFragment.show(getSupportFragmentManager(), R.array.takePhoto, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which >= 0) {
                    action_pic = true;
                    if (which == 0) {
                        takePhoto();
                    } else {

                        CameraHelper.openAlbum(BaseInfoActivity.this);
                    }
                }
            }
        });
    }

    public void takePhoto() {
        // The previous bitmap is released first. picFile records where the camera writes its
        // image, and onActivityResult needs it to read the picture back.
        CameraHelper.destoryBimap(photo);
        picFile = CameraHelper.takePhoto(this);
    }



    /**
     * Receives the bitmap posted by setHeadimg, encodes it to Base64 at quality 100 and uploads it
     * with the jpg type. A null bitmap uploads nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap = (Bitmap) msg.obj;
            if (bitmap != null) {
                baseInfoPresenter.upLoadHeadimg(BitmapUtils.bitmaptoBase64(bitmap, 100), "jpg");

            }
        }
    };
    private boolean action_pic = false;//是否在设置头像，如果在设置头像就不请求数据了

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or album result clears action_pic, so the next resume loads again.
        switch (requestCode) {
            // 拍照返回
            case CameraHelper.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    photo = CameraHelper.returnFromCamera(this, data, picFile);
                }else {
                    action_pic=false;
                }
                break;

            // 相册返回
            case CameraHelper.PICK_IMAGE_ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    photo = CameraHelper.returnFromAlbum(this, data);
                }else {
                    action_pic=false;
                }
                break;
        }
        // The upload starts here only for RESULT_OK, after the switch has stored the returned
        // bitmap in photo.
        if (resultCode == RESULT_OK) setHeadimg(photo);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setHeadimg(Bitmap photo) {
        // Posting through the handler runs the encoding and upload on a later pass of its looper,
        // not inside onActivityResult.
        Message msg = handler.obtainMessage();
        msg.obj = photo;
        handler.sendMessage(msg);
    }


}
