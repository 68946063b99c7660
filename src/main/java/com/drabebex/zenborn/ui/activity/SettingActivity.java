/*
 * Shows and edits the signed-in user's settings. On start it asks SettingPresenter for them with
 * the stored token, and getSetting fills the avatar, nickname, introduction, ID and phone views
 * and keeps the SettingBean for later dialogs. Row clicks in onViewClicked open dialogs that send
 * edits through the presenter, and the matching ISettingView callbacks update the views from
 * values saved in fields when the request was sent. Image edits share one path: a dialog sets
 * codeType, checkPermission opens the Matisse picker, and onActivityResult uploads the chosen file
 * as a new avatar or as a wx/zfb code image.
 */
package com.drabebex.zenborn.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.model.CodeBean;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.model.IntroduceBean;
import com.drabebex.zenborn.model.LoginOutBean;
import com.drabebex.zenborn.model.ModiFyHeaderBean;
import com.drabebex.zenborn.model.ModifyNcBean;
import com.drabebex.zenborn.model.SettingBean;
import com.drabebex.zenborn.presenter.ISettingView;
import com.drabebex.zenborn.presenter.SettingPresenter;
import com.drabebex.zenborn.ui.view.CircleImageView;
import com.drabebex.zenborn.utils.CacheUtil;
import com.drabebex.zenborn.utils.CommonCountDownTimer;
import com.drabebex.zenborn.utils.DiaLogUtils;
import com.drabebex.zenborn.utils.GifSizeFilter;
import com.drabebex.zenborn.utils.Glide4Engine;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = SettingPresenter.class)
public class SettingActivity extends BaseMvpActivity implements ISettingView {

  /**
   * Every server request on this screen goes through this presenter, and its results come back
   * through the ISettingView methods below.
   */
  @PresenterVariable SettingPresenter mPresenter;
    private static final int CAMERA_CODE = 2;
  @BindView(R.id.tv_cache) TextView cache;
  @BindView(R.id.tv_set_id) TextView id;
  @BindView(R.id.tv_set_phone_num) TextView phone;
  @BindView(R.id.tv_set_nc) TextView nc;
  @BindView(R.id.tv_set_introduction) TextView introduction;
  @BindView(R.id.tv_title_bar) TextView mTvTitle;
  @BindView(R.id.iv_title_bar) ImageView iTitleBar;
  @BindView(R.id.ci_set_tou_xiang) CircleImageView touxiang; // pic
  @BindView(R.id.iv_setting_cancle_header_zoom) ImageView ivCancleHeader;
  @BindView(R.id.rl_setting_header) RelativeLayout rlHeader;
  @BindView(R.id.pv_setting_header) PhotoView pvSettingHeader;

  /**
   * Extras key under which the caller passes the user id that getBundleExtras reads; being a
   * non-final static, changing it changes the key for every caller.
   */
  public static String mId = "ID";
  /**
   * mPhone and mNC hold the value sent with the last request; modifyTel and modifyNc display these
   * rather than reading from their arguments.
   */
  private String mPhone = "";
  private String mNC = "";
  private String userId;
  /**
   * Null until getSetting runs; getCode and modifyHeader write new image URLs back into it so
   * reopened dialogs and the large view show them.
   */
  private SettingBean mSettingBean;
  /**
   * modifyIv, weiXinIv and zfbIv point at the image view of the most recently opened avatar, wx or
   * zfb dialog, so upload results land in that dialog.
   */
  private ImageView modifyIv;
  /**
   * Code-request button of the most recently opened phone dialog; countDown drives its label,
   * colour and enabled state.
   */
  private TextView yzm;
  private CommonCountDownTimer timer;
  private String newIntroduction;
  private ImageView weiXinIv;
  private ImageView zfbIv;
  /**
   * Chooses where the next picked image goes: "wx" and "zfb" upload a code image, "modifyHeader"
   * uploads an avatar. Set when the matching dialog or action-sheet item opens, read in
   * onActivityResult and getCode.
   */
  private String codeType = "wx";
    /**
     * Only the camera permission is checked before the picker opens.
     */
    private String[] pers = new String[] { Manifest.permission.CAMERA };

    /** 图片选择请求码 */
    public static final int REQUEST_CODE_CHOOSE = 23;

    @Override protected int getContentView() {
    return R.layout.activity_setting;
  }

  @Override protected View getLoadingTargetView() {
    return null;
  }

  @Override public void requestData(int what) {
  }

  @Override protected void getBundleExtras(Bundle extras) {
    // Without extras userId stays null, and getSetting then shows "ID:null".
    if (extras != null) {
      userId = extras.getString(mId);
    }
  }

  @Override protected void initViewsAndEvents() {
    mTvTitle.setText("设置");
    iTitleBar.setVisibility(View.VISIBLE);
    iTitleBar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    // A failure to measure the cache is only logged, so the label keeps the text from the layout.
    try {
      cache.setText(CacheUtil.getTotalCacheSize(mContext));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Loads the settings with the stored token; the answer arrives in getSetting.
    mPresenter.getSetting(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
  }

  /**
   * The wx, zfb and avatar dialogs read mSettingBean, so until this callback has run their rows do
   * nothing.
   */
  @Override public void getSetting(SettingBean settingBean) {
    mSettingBean = settingBean;
    // Every line below reads from the same getData().getSetup() object of the response.
    Glide.with(mContext).load(settingBean.getData().getSetup().getHeadPortrait()).into(touxiang);
    nc.setText(settingBean.getData().getSetup().getUserNc());
    introduction.setText(settingBean.getData().getSetup().getIntroduction());
    // The ID comes from the launch extras, not from the response; for example userId "42" shows as
    // "ID:42".
    id.setText(String.format("ID:%s", userId));
    phone.setText(settingBean.getData().getSetup().getTel());
  }

  @OnClick({
      R.id.tv_set_nc, R.id.iv_setting_modify, R.id.ci_set_tou_xiang,
      R.id.ll_wei_xin, R.id.ll_zfb, R.id.ll_clean_cash, R.id.ll_introduction, R.id.bt_exit,
      R.id.ll_out, R.id.ll_tel, R.id.ll_about_us
  }) public void onViewClicked(View view) {
    // Read once per click and captured by the dialog listeners below, so a confirmation uses the
    // token that was stored when the row was tapped.
    final String token = KvUtils.getString(mContext, "SP_ACOUNT_TOKEN");
    switch (view.getId()) {
      case R.id.ll_wei_xin:
        if (mSettingBean == null) break;
        // Set before the dialog opens so an image picked from it is uploaded as the wx code in
        // onActivityResult.
        codeType = "wx";
        View view1 = getLayoutInflater().inflate(R.layout.dialog_wei_xin, null);
        final MaterialDialog WeiXinmMaterialDialog = DiaLogUtils.showDialoView(mContext, view1);
        ImageView imageView = (ImageView) view1.findViewById(R.id.iv_wei_xin);
        // The current image is loaded only when its URL is not blank; otherwise the view keeps
        // what the layout gives it.
        if (!StringUtils.isBlank(mSettingBean.getData().getSetup().getWx())) {
          Glide.with(mContext).load(mSettingBean.getData().getSetup().getWx()).into(imageView);
        }
        // Remembered so getCode can put the uploaded image into this dialog.
        weiXinIv = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
              // Tapping the image opens the picker, asking for the camera permission first if it
              // is missing.
              checkPermission();
          }
        });
        ImageView cuelView = (ImageView) view1.findViewById(R.id.iv_wei_xin_cancle);
        cuelView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            WeiXinmMaterialDialog.cancel();
          }
        });
        Button ok = (Button) view1.findViewById(R.id.bt_wei_xin_yes);
        // Confirm only closes the dialog; any upload is started from onActivityResult when an
        // image is picked.
        ok.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            WeiXinmMaterialDialog.cancel();
          }
        });
        break;
      case R.id.ll_tel:
        // This row reads no loaded settings, so it works before getSetting has run.
        View view2 = getLayoutInflater().inflate(R.layout.dialog_tel_layout, null);
        final MaterialDialog telmMaterialDialog = DiaLogUtils.showDialoView(mContext, view2);
        ImageView iv = (ImageView) view2.findViewById(R.id.iv_tel_cancle);
        iv.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            telmMaterialDialog.cancel();
          }
        });
        final EditText telephone = (EditText) view2.findViewById(R.id.et_tel_phone_num);
        final EditText et_yzm = (EditText) view2.findViewById(R.id.et_tel_yzm);
        // Stored in a field so countDown, started from getCodeSuccess, can update this button.
        yzm = (TextView) view2.findViewById(R.id.bt_tel_yzm);
        Button ok1 = (Button) view2.findViewById(R.id.bt_tel_yes);
        yzm.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (StringUtils.isBlank(telephone.getText().toString().trim())) {
              ToastUtil.showLongToast(mContext, "手机号码不可为空");
              return;
            }
            // Requests a verification code for the trimmed number; getCodeSuccess then starts the
            // 60-second countdown.
            mPresenter.getCode(telephone.getText().toString().trim());
          }
        });
        ok1.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // Saved trimmed for modifyTel to display, while the request below sends the untrimmed
            // text.
            mPhone = telephone.getText().toString().trim();
            if (StringUtils.isBlank(telephone.getText().toString().trim())
                || StringUtils.isBlank(et_yzm.getText().toString().trim())) {
              ToastUtil.showLongToast(mContext, "手机号码或验证码不可为空");
              return;
            }
            // The dialog stays open after sending; the phone label changes only when modifyTel is
            // called back.
            mPresenter.modifyTel(telephone.getText().toString(), et_yzm.getText().toString(),
                token);
          }
        });
        break;
      case R.id.ll_zfb:
        if (mSettingBean == null) break;
        // Same flow as the wx row, with "zfb" sending the picked image, and getCode's result, to
        // zfbIv.
        codeType = "zfb";
        View viewzfb = getLayoutInflater().inflate(R.layout.dialog_zfb, null);
        final MaterialDialog zfbMaterialDialog = DiaLogUtils.showDialoView(mContext, viewzfb);
        ImageView imageViewzfb = (ImageView) viewzfb.findViewById(R.id.iv_zfb);
        if (!StringUtils.isBlank(mSettingBean.getData().getSetup().getZfb())) {
          Glide.with(mContext).load(mSettingBean.getData().getSetup().getZfb()).into(imageViewzfb);
        }
        zfbIv = imageViewzfb;
        imageViewzfb.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
              checkPermission();
          }
        });
        ImageView cuelViewzfb = (ImageView) viewzfb.findViewById(R.id.iv_zfb_cancle);
        cuelViewzfb.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            zfbMaterialDialog.cancel();
          }
        });
        Button okzfb = (Button) viewzfb.findViewById(R.id.bt_zfb_yes);
        okzfb.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            zfbMaterialDialog.cancel();
          }
        });
        break;
            case R.id.tv_set_nc: //昵称的修改弹窗
        View view3 = getLayoutInflater().inflate(R.layout.dialog_modify_nc_view, null);
        final MaterialDialog ncMaterialDialog = DiaLogUtils.showDialoView(mContext, view3);
        ImageView cuelView3 = (ImageView) view3.findViewById(R.id.iv_cancle_nc);
        cuelView3.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            ncMaterialDialog.cancel();
          }
        });
        final EditText nicheng = (EditText) view3.findViewById(R.id.et_dialog_nc);
        Button ok3 = (Button) view3.findViewById(R.id.bt_dialog_nc);
        ok3.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // Blank or whitespace-only nicknames are rejected before any request.
            if (StringUtils.isBlank(nicheng.getText().toString().trim())) {
              ToastUtil.showLongToast(mContext, "昵称不能为空");
              return;
            }
            // Saved for modifyNc, which shows mNC instead of reading its bean.
            mNC = nicheng.getText().toString().trim();
            mPresenter.modifyNc(nicheng.getText().toString().trim(), token);
            // The dialog closes right after sending, without waiting for the result.
            ncMaterialDialog.cancel();
          }
        });
        break;
            case R.id.ll_introduction: //个人简介的修改弹窗
        View view4 = getLayoutInflater().inflate(R.layout.dialog_introduction_view, null);
        final MaterialDialog materialDialog = DiaLogUtils.showDialoView(mContext, view4);
        ImageView cuelView4 = (ImageView) view4.findViewById(R.id.iv_cancle_dialog_introduction);
        cuelView4.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            materialDialog.cancel();
          }
        });
        final EditText jieshao = (EditText) view4.findViewById(R.id.et_dialog_introduction);
        Button ok4 = (Button) view4.findViewById(R.id.bt_dialog_introduction);
        ok4.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
                        // No blank check here, so an empty introduction can be sent; the server
                        // gets the trimmed text while newIntroduction keeps the untrimmed text
                        // that modifyIntroduce displays.
                        mPresenter.modifyIntroduce(jieshao.getText().toString().trim(), token);
            newIntroduction = jieshao.getText().toString();
            materialDialog.cancel();
          }
        });
        break;
      case R.id.ci_set_tou_xiang:
        // Both action-sheet items read mSettingBean, so the sheet opens only after the settings
        // have loaded.
        if (mSettingBean == null) break;
        ActionSheet.createBuilder(this, getSupportFragmentManager())
            .setCancelButtonTitle("取消")
            .setOtherButtonTitles("查看大图", "更改图片")
            .setCancelableOnTouchOutside(true)
            .setListener(new ActionSheet.ActionSheetListener() {
              @Override public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

              }

              @Override public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // index 0 and index 1 match the two titles passed to setOtherButtonTitles, in that
                // order.
                if (index == 0) {
                  //大图显示头像
                  rlHeader.setVisibility(View.VISIBLE);
                  // The overlay's close icon hides it again; the PhotoView below shows the avatar
                  // URL currently held in mSettingBean.
                  ivCancleHeader.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                      rlHeader.setVisibility(View.GONE);
                    }
                  });
                  Glide.with(mContext)
                      .load(mSettingBean.getData().getSetup().getHeadPortrait())
                      .into(pvSettingHeader);
                }
                if (index == 1) {
                  // Sends the next picked image to modifyHeader in onActivityResult instead of a
                  // code upload.
                  codeType = "modifyHeader";
                  View view = getLayoutInflater().inflate(R.layout.dialog_modify_header, null);
                  final MaterialDialog modifyMaterialDialog =
                      DiaLogUtils.showDialoView(mContext, view);
                  ImageView cuelView = (ImageView) view.findViewById(R.id.iv_modify_cancle);
                  cuelView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                      modifyMaterialDialog.cancel();
                    }
                  });
                  ImageView modify = (ImageView) view.findViewById(R.id.iv_modify);
                  // modifyHeader later loads the new avatar into this view.
                  modifyIv = modify;
                  Button ok = (Button) view.findViewById(R.id.bt_modify_yes);
                  if (!StringUtils.isBlank(mSettingBean.getData().getSetup().getHeadPortrait())) {
                    Glide.with(mContext).load(mSettingBean.getData().getSetup().getHeadPortrait()).into(modify);
                  }
                  modify.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        //打开图库
                        checkPermission();
                    }
                  });
                  // Confirm only closes the dialog; the avatar upload starts from
                  // onActivityResult.
                  ok.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                      modifyMaterialDialog.cancel();
                    }
                  });
                }
              }
            })
            .show();
        break;
      case R.id.ll_clean_cash: //清除文件缓存
        final MaterialDialog cashDialog = DiaLogUtils.showProgressDialogCash(mContext);
        // The cache is cleared here on the UI thread, and runOnUiThread called from the UI thread
        // runs its Runnable at once, so the size is read after clearing.
        CacheUtil.clearAllCache(mContext);
        runOnUiThread(new Runnable() {
          @Override public void run() {
            try {
              cache.setText(CacheUtil.getTotalCacheSize(mContext));
              cashDialog.cancel();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
        break;
      case R.id.ll_out: //注销
        DiaLogUtils.showDialog(mContext, "注销后无法恢复，请谨慎操作", "确定", "取消",
            new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Only sends the request; the token is cleared and the screen closed in loginOut
                // when the presenter calls back.
                mPresenter.LoginOut(token);
              }
            }, new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.cancel();
              }
            });

        break;
      case R.id.bt_exit: //退出登陆
        // Signs out locally without a server call: stores null as the token, posts EBUserUpdate
        // for subscribers and closes this screen.
        KvUtils.putString(mContext, "SP_ACOUNT_TOKEN", null);
        EventBus.getDefault().post(new EBUserUpdate("update"));
        finish();
        break;
      case R.id.ll_about_us:
        // Informational dialog; both its icon and its button just close it.
        View view4s = getLayoutInflater().inflate(R.layout.dialog_about_us, null);
        final MaterialDialog aboutUsmMaterialDialog = DiaLogUtils.showDialoView(mContext, view4s);
        ImageView cuelView4s = (ImageView) view4s.findViewById(R.id.iv_about_us_cancle);
        Button okAboutUs = (Button) view4s.findViewById(R.id.bt_about_us);
        cuelView4s.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            aboutUsmMaterialDialog.cancel();
          }
        });
        okAboutUs.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            aboutUsmMaterialDialog.cancel();
          }
        });
        break;
    }
  }

  /**
   * Receives an uploaded wx or zfb image: the returned URL is shown in that dialog's image view
   * and stored in mSettingBean so reopening the dialog shows it. Any other codeType, such as
   * "modifyHeader", is ignored here.
   */
  @Override public void getCode(CodeBean codeBean) {
    if ("wx".equals(codeType)) {
      Glide.with(mContext).load(codeBean.getData().getCode()).into(weiXinIv);
      mSettingBean.getData().getSetup().setWx(codeBean.getData().getCode());
    } else if ("zfb".equals(codeType)) {
      Glide.with(mContext).load(codeBean.getData().getCode()).into(zfbIv);
      mSettingBean.getData().getSetup().setZfb(codeBean.getData().getCode());
    }
  }

  /**
   * Shows the number saved in mPhone when the change was sent.
   */
  @Override public void modifyTel() {
    phone.setText(mPhone);
  }

  @Override public void getCodeSuccess() {
    countDown();
  }

  @Override public void modifyNc(ModifyNcBean modifyNcBean) {
    // Shows the nickname saved in mNC when the request was sent.
    nc.setText(mNC);
    // 通知昵称修改
    EventBus.getDefault().post(new EBUserUpdate("update"));
  }

  @Override public void modifyHeader(ModiFyHeaderBean modiFyHeaderBean) {
    // The returned face URL updates both the change dialog and the main avatar, and is written to
    // mSettingBean so the large view shows it.
    Glide.with(mContext).load(modiFyHeaderBean.getData().getFace()).into(modifyIv);
    Glide.with(mContext).load(modiFyHeaderBean.getData().getFace()).into(touxiang);
    mSettingBean.getData().getSetup().setHeadPortrait(modiFyHeaderBean.getData().getFace());
    // 通知头像修改
    EventBus.getDefault().post(new EBUserUpdate("update"));
  }

  @Override public void modifyIntroduce(IntroduceBean introduceBean) {
    // Shows the untrimmed text saved in newIntroduction.
    introduction.setText(newIntroduction);
  }

  /**
   * Same clearing as the exit button, run when the presenter calls back after the ll_out request.
   */
  @Override public void loginOut(LoginOutBean loginOutBean) {
    KvUtils.putString(mContext, "SP_ACOUNT_TOKEN", null);
    EventBus.getDefault().post(new EBUserUpdate("update"));
    finish();
  }

  private void countDown() {
    // Runs 60000 ms with 1000 ms ticks; each tick shows whole seconds left (59400 ms becomes 59)
    // and keeps the button disabled, and onFinish restores its label and enables it. Each call
    // creates a new timer and replaces the field, so onDestroy cancels the latest one.
    timer = new CommonCountDownTimer(60 * 1000, 1000, new CommonCountDownTimer.Callback() {
      @Override public void onFinish() {
        yzm.setText("获取验证码");
        yzm.setTextColor(Color.parseColor("#CC3338"));
        yzm.setEnabled(true);
      }

      @Override public void onTick(long millisUntilFinished) {
        yzm.setText(
            String.format(Locale.getDefault(), "重新获取(%d)秒", millisUntilFinished / 1000L));
        yzm.setTextColor(Color.parseColor("#8D93A8"));
        yzm.setEnabled(false);
      }
    });
    timer.start();
  }

    @Override protected void onActivityResult(int requestCode, int resultCode,
                                              @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Only the first returned path is used.
            // 上传图片尺寸 判断
            final File file = new File(Matisse.obtainPathResult(data).get(0));
            // 1024 * 1024 * 5 = 5,242,880 bytes; a larger file shows a toast and nothing is
            // uploaded.
            if (file.length() > 1024 * 1024 * 5) {
                ToastUtil.showLongToast(mContext, "图片过大，请选择1M以下的图片");
                return;
            }
            // The codeType set when the dialog opened decides the request: an avatar upload, or a
            // code upload with codeType ("wx" or "zfb") as its type.
            if ("modifyHeader".equals(codeType)) {
                mPresenter.modifyHeader(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), file);
            } else {
                mPresenter.uploadCode(codeType, KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), file);
            }
        }
    }

    /**
     * Opens the picker when the camera permission is held, otherwise asks for it under
     * CAMERA_CODE.
     */
    @AfterPermissionGranted(CAMERA_CODE) private void checkPermission() {
        if (EasyPermissions.hasPermissions(mContext, pers)) {
            // One image at most, with in-picker camera capture saved through the given
            // FileProvider authority; GifSizeFilter receives 320, 320 and 5 * 1024 * 1024 bytes.
            // The result returns to onActivityResult under REQUEST_CODE_CHOOSE.
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.drabebex.zenborn.ui.fragment.fileprovider", "test"))
                    .maxSelectable(1)
                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .setOnSelectedListener(new OnSelectedListener() {
                        // Selection changes are not used; the chosen path is read from the result
                        // intent instead.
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

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant runs checkPermission again through @AfterPermissionGranted; a refusal points to
        // the settings.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Shown after any CAMERA_CODE result that leaves the permission missing.
        if (requestCode == CAMERA_CODE && !EasyPermissions.hasPermissions(mContext, pers)) {
            // 授权弹窗
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale("请开启相机和存储权限，否则将无法使用拍照功能")
                    .build()
                    .show();
        }
    }

    @Override protected void onDestroy() {
        // Stops the countdown so its ticks no longer update the dialog button once the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
