/*
 * Shows a balance passed in through the launching Intent's extras and lets the user send a
 * withdrawal request through TiXianPresenter. The activity first fetches settings with the stored
 * token. Only when getSetting delivers them does the out button get its listener, which opens a
 * dialog for choosing "wx" or "zfb", showing that type's stored code image, and entering an
 * amount. Tapping the image checks camera permission, opens the Matisse picker, size-checks the
 * result and uploads it. The fields codeType, miIvQRcode, mSettingBean and money are shared
 * between the dialog and the presenter callbacks getCode and getMoney.
 */
package com.drabebex.zenborn.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.model.CodeBean;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.model.SettingBean;
import com.drabebex.zenborn.model.TiXianBean;
import com.drabebex.zenborn.model.TiXianPresenter;
import com.drabebex.zenborn.presenter.ITiXianView;
import com.drabebex.zenborn.ui.view.DecimalDigitsInputFilter;
import com.drabebex.zenborn.utils.DiaLogUtils;
import com.drabebex.zenborn.utils.GifSizeFilter;
import com.drabebex.zenborn.utils.Glide4Engine;
import com.drabebex.zenborn.utils.ImageLoaderUtils;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The annotation names TiXianPresenter for this screen; its results come back through the
 * ITiXianView callbacks getSetting, getCode and getMoney below.
 */
@CreatePresenter(presenter = TiXianPresenter.class)
public class TiXianActivity extends BaseMvpActivity implements ITiXianView {


    /**
     * These fields are assigned by TiXianActivity_ViewBinding from the content layout, so their
     * names and types must stay in step with that class.
     */
    @BindView(R.id.tv_title_bar)
    TextView mTvTitle;
    @BindView(R.id.iv_title_bar)
    ImageView mImTitle;
    @BindView(R.id.bt_tixian_input)
    Button input;
    @BindView(R.id.bt_tixian_out)
    Button out;
    @BindView(R.id.tv_tixian_zixun)
    TextView zixun;
    @BindView(R.id.iv_tixian_help)
    ImageView help;
    @BindView(R.id.tv_ti_xian_rice)
    TextView rice;

    /**
     * Extras key under which the launcher stores the balance as a double, read in getBundleExtras.
     */
    public static String MONEY = "MONEY";
    /**
     * Balance shown in rice and offered by the dialog's "all" action; it starts from the extras
     * and is replaced after each successful withdrawal.
     */
    private double money;
    /**
     * Holds the settings response; getCode writes uploaded code URLs into it so the next dialog
     * opens with them.
     */
    private SettingBean mSettingBean;

    @PresenterVariable
    TiXianPresenter mPresenter;
    /**
     * Image view of the most recently opened withdrawal dialog; it stays null until the out button
     * has been used once.
     */
    ImageView miIvQRcode;

    /**
     * Amount parsed at the last submit.
     */
    private double myTiXianMoney = 0;
    /**
     * Either "wx" or "zfb"; set by the dialog's default choice and radio changes, then sent with
     * both the upload and the withdrawal.
     */
    String codeType = "wx";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras, money keeps its default of 0; Bundle.getDouble also gives 0.0 when the
        // key is absent.
        if (null != extras) {
            money = extras.getDouble(MONEY);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tixian;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText("提现");
        mImTitle.setVisibility(View.VISIBLE);
        // The title-bar image acts as a back button.
        mImTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        zixun.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        zixun.getPaint().setAntiAlias(true);
        zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(KeFuActivity.class);
            }
        });

        // Each tap inflates a fresh help dialog whose close icon cancels it.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View dialogTex = getLayoutInflater().inflate(R.layout.tixian_help_layout, null);
                MaterialDialog dialog = DiaLogUtils.showDialoView(mContext, dialogTex);
                View cancel = dialogTex.findViewById(R.id.iv_tixian_cancle);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
            }
        });

        // The transfer-in button only shows a toast.
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showLongToast(mContext, "暂时不支持转入");
            }
        });


        // String.valueOf prints the double as is, e.g. 12.5 gives "12.5" and 10 gives "10.0".
        rice.setText(String.valueOf(money));
        // The settings result arrives asynchronously in getSetting, which wires up the out button.
        mPresenter.getSetting(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
    }

    @Override
    public void getSetting(SettingBean response) {
        // response and mSettingBean are the same object, so codes written by getCode are also seen
        // through response in the listeners below.
        mSettingBean = response;
        // Every click builds a new dialog and reads the current codes again, so an image uploaded
        // in an earlier dialog appears here.
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String wx = mSettingBean.getData().getSetup().getWx();
                String ali = mSettingBean.getData().getSetup().getZfb();
                View dialogTiXian = getLayoutInflater().inflate(R.layout.dialog_ti_xian_layout, null);
                MaterialDialog dialog = DiaLogUtils.showDialoView(mContext, dialogTiXian);
                ImageView cancle = (ImageView) dialogTiXian.findViewById(R.id.iv_ti_xian_cancle);
                RadioGroup radioGroup = (RadioGroup) dialogTiXian.findViewById(R.id.rg_ti_xian);
                RadioButton rb_wx = (RadioButton) dialogTiXian.findViewById(R.id.rb_ti_xian_wx);
                RadioButton rb_zfb = (RadioButton) dialogTiXian.findViewById(R.id.rb_ti_xian_zfb);
                ImageView imageView = (ImageView) dialogTiXian.findViewById(R.id.iv_ti_xian_qr_code);
                // Recorded so getCode can fill this dialog's image after an upload finishes.
                miIvQRcode = imageView;
                TextView tvMoney = (TextView) dialogTiXian.findViewById(R.id.tv_ti_xian_money);
                TextView allTiXian = (TextView) dialogTiXian.findViewById(R.id.tv_all_ti_xian);
                EditText editText = (EditText) dialogTiXian.findViewById(R.id.et_ti_xian_money);
                Button bt_tixian = (Button) dialogTiXian.findViewById(R.id.bt_ti_xian_money);
                // The double goes through %s, so a balance of 12.5 reads "12.5".
                tvMoney.setText(String.format("可用余额￥%s", money));

                //设置输入框最多两位小数
                editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });

                allTiXian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fills the field with the whole balance in the same double-to-string
                        // form.
                        editText.setText(String.valueOf(money));
                    }
                });

                //检测是否有二维码
                if (StringUtils.isBlank(wx) && StringUtils.isBlank(ali)) {
                    rb_wx.setChecked(true);
                    rb_wx.setTextColor(getResources().getColor(R.color.font_orange));
                    codeType = "wx";
                    Glide.with(mContext).load(R.drawable.setting_add).into(imageView);
                } else if (StringUtils.isBlank(wx)) {
                    codeType = "zfb";
                    rb_zfb.setChecked(true);
                    rb_zfb.setTextColor(getResources().getColor(R.color.font_orange));
                    Glide.with(mContext).load(response.getData().getSetup().getZfb()).into(imageView);
                } else {
                    rb_wx.setChecked(true);
                    rb_wx.setTextColor(getResources().getColor(R.color.font_orange));
                    codeType = "wx";
                    Glide.with(mContext).load(response.getData().getSetup().getWx()).into(imageView);
                }

                // Switching tabs updates codeType, both label colours and the image, falling back
                // to the placeholder when that type has no stored code.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_ti_xian_wx:
                                codeType = "wx";
                                rb_wx.setTextColor(getResources().getColor(R.color.font_orange));
                                rb_zfb.setTextColor(getResources().getColor(R.color.font_black));
                                if (!StringUtils.isBlank(response.getData().getSetup().getWx())) {
                                    Glide.with(mContext).load(response.getData().getSetup().getWx()).into(imageView);
                                } else {
                                    Glide.with(mContext).load(R.drawable.setting_add).into(imageView);
                                }
                                break;
                            case R.id.rb_ti_xian_zfb:
                                codeType = "zfb";
                                rb_wx.setTextColor(getResources().getColor(R.color.font_black));
                                rb_zfb.setTextColor(getResources().getColor(R.color.font_orange));
                                if (!StringUtils.isBlank(response.getData().getSetup().getZfb())) {
                                    Glide.with(mContext).load(response.getData().getSetup().getZfb()).into(imageView);
                                } else {
                                    Glide.with(mContext).load(R.drawable.setting_add).into(imageView);
                                }
                                break;
                        }
                    }
                });

                // The picked image is uploaded for whichever codeType is selected when the picker
                // returns.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkPermission();
                    }
                });

                bt_tixian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a blank entry is rejected here; the input filter already limits the
                        // text to two decimals.
                        if(!StringUtils.isBlank(editText.getText().toString().trim())){
                            myTiXianMoney = Double.valueOf(editText.getText().toString().trim());
                            //执行提现
                            mPresenter.getMoney(KvUtils.getString(mContext,"SP_ACOUNT_TOKEN"),Double.valueOf(editText.getText().toString().trim()),codeType);
                            // The dialog closes as soon as the request is sent, before any result
                            // arrives.
                            dialog.cancel();
                        }else {
                            ToastUtil.showLongToast(mContext,"您还未输入提现金额。");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void requestData(int requestType) {

    }

    @Override
    public void getCode(CodeBean bean) {
        // The code URL from the upload response is shown in the current dialog's image view, and
        // kept for the next dialog.
        ImageLoaderUtils.loadImage(mContext, bean.getData().getCode(), miIvQRcode);
        // Any codeType other than "wx" updates the zfb field.
        if ("wx".equals(codeType)) {
            mSettingBean.getData().getSetup().setWx(bean.getData().getCode());
        } else {
            mSettingBean.getData().getSetup().setZfb(bean.getData().getCode());
        }
    }

    @Override
    public void getMoney(TiXianBean success) {
        // The same string is shown and parsed, so rice and money stay in step; Double.valueOf
        // throws if it is not numeric.
        rice.setText(success.getData().getWithdrawal());
        money = Double.valueOf(success.getData().getWithdrawal());
        ToastUtil.showLongToast(mContext,"提现成功！");
        // Posts an update event so other EventBus subscribers can refresh user data.
        EventBus.getDefault().post(new EBUserUpdate("update"));
    }

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    /**
     * Only the camera permission is checked and requested.
     */
    private String[] pers = new String[]{Manifest.permission.CAMERA};

    private static final int CAMERA_CODE = 2;

    /**
     * Opens the picker when the camera permission is held, otherwise asks for it; a later grant
     * reaches this method again through the annotation.
     */
    @AfterPermissionGranted(CAMERA_CODE)
    private void checkPermission() {
        if (EasyPermissions.hasPermissions(mContext, pers)) {

            // Single image, with camera capture saved through the named file provider, portrait
            // only, and the result returned to onActivityResult under REQUEST_CODE_CHOOSE.
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.drabebex.zenborn.ui.fragment.fileprovider", "test"))
                    .maxSelectable(1)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .setOnSelectedListener(new OnSelectedListener() {
                        @Override
                        public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        }
                    })
                    .showSingleMediaType(false)
                    .forResult(REQUEST_CODE_CHOOSE);

        } else {
            EasyPermissions.requestPermissions(this, "请开启相机和存储权限，否则将无法使用拍照功能", CAMERA_CODE, pers);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant runs checkPermission again through @AfterPermissionGranted; a refusal points to
        // the settings.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Checks the actual permission state after EasyPermissions has dispatched, so the settings
        // dialog shows only while the camera permission is still missing.
        if (requestCode == CAMERA_CODE && !EasyPermissions.hasPermissions(mContext, pers)) {
            //没有权限时提示去设置中开启
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.app_dialog_permission_title)).setRationale("请开启相机和存储权限，否则将无法使用拍照功能").build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled pickers are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // maxSelectable(1) means at most one path, so the first is taken.
            File file = new File(Matisse.obtainPathResult(data).get(0));
            // The limit is 1,048,576 bytes (1 MiB): a 1,200,000-byte file is refused with a toast
            // and not uploaded, while a 900,000-byte one goes on.
            if (file.length() > 1048576L) {
                ToastUtil.showLongToast(mContext, "图片过大，请选择1M以下的图片");
                return;
            }
            // The upload result comes back in getCode, which shows it in miIvQRcode and stores it
            // under the same codeType.
            mPresenter.uploadCode(codeType, KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), file);
        }
    }

}
