/*
 * Settings screen that shows the user's avatar and app version and reacts to a set of menu rows.
 * onCreateView inflates the layout and binds the fields, and onResume reloads the avatar from a
 * fixed file on external storage. Tapping the avatar offers camera or gallery. Either source leads
 * to a square UCrop that writes that same file, which the next onResume shows. The other rows open
 * a feedback email, an upgrade check, a share chooser, a permission screen, two local HTML pages,
 * or an exit dialog. The state shared between these steps is mContext, mIntent, mFilePath and
 * mInputStream.
 */
package com.privolor.screentip.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.privolor.screentip.Activity.PermissionActivity;
import com.privolor.screentip.Activity.WebViewActivity;
import com.privolor.screentip.App.MyApp;
import com.privolor.screentip.R;
import com.privolor.screentip.Util.EditDialogUtil;
import com.privolor.screentip.Util.LayoutDialogUtil;
import com.privolor.screentip.Util.PhoneUtil;
import com.privolor.screentip.Util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the extra constructor taking a Context; the empty one remains for
 * system recreation.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_nickname)
    TextView mIdNickname;
    @Bind(R.id.id_user_layout)
    LinearLayout mIdUserLayout;
    @Bind(R.id.id_bt_quetion)
    LinearLayout mIdBtQuetion;
    @Bind(R.id.id_bt_update)
    LinearLayout mIdBtUpdate;
    @Bind(R.id.id_bt_share)
    LinearLayout mIdBtShare;
    @Bind(R.id.id_permission)
    LinearLayout mIdPermission;
    @Bind(R.id.id_server_text)
    TextView mIdServerText;
    @Bind(R.id.id_server)
    LinearLayout mIdServer;
    @Bind(R.id.id_server_line)
    View mIdServerLine;
    @Bind(R.id.id_private)
    LinearLayout mIdPrivate;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;
    @Bind(R.id.id_remain)
    ScrollView mIdRemain;
    @Bind(R.id.id_version)
    TextView mIdVersion;
    /**
     * Used as both Context and Activity: the capture, pick and crop calls cast it to Activity.
     */
    private Context mContext;
    private final static String TAG = "SettingFragment";
    /**
     * Reused by each navigation case and the camera case; it only holds the most recent intent.
     */
    private Intent mIntent;
    private Dialog mDialog;
    /**
     * Opened and closed within the request-1008 branch of onActivityResult.
     */
    private FileInputStream mInputStream;
    /**
     * Set when the camera is chosen and read back in onActivityResult for request 1008, linking
     * the two calls.
     */
    private String mFilePath;

    @SuppressLint("ValidFragment")
    public SettingFragment(){}

    @SuppressLint("ValidFragment")
    public SettingFragment(Context context){
            this.mContext = context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so root layout params from the XML are not applied against the
        // container.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        // A fragment recreated by the system through the empty constructor takes its host here.
        mContext = getActivity();
        // Must come before any field use; mIdVersion below is null until binding runs.
        ButterKnife.bind(this,view);
        mIdVersion.setText(PhoneUtil.getAPPVersion());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes a crop written while another activity was on top show up
        // when this screen returns.
        showUserImg();
    }

    private void showUserImg() {
        // Same directory and name the crop output uses in onActivityResult, so a finished crop is
        // what appears here.
        File file = new File(Environment.getExternalStorageDirectory()+ "/Accounting", "userImg.jpg");
        if (file.exists()){
            mImgUserLogo.setImageBitmap(decodeSampledBitmapFromFile(file.getAbsolutePath(), 200, 200));
        }else {
            // With no saved avatar, the app icon drawable is shown instead.
            Glide.with(mContext).load(R.drawable.icon).into(mImgUserLogo);
        }
    }

    @OnClick({R.id.id_bt_exit, R.id.id_bt_quetion, R.id.id_bt_update, R.id.id_bt_share,
            R.id.id_permission, R.id.id_server, R.id.id_private, R.id.img_user_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_user_logo:
                List<EditDialogUtil.MenuBean> menuBeanList = new ArrayList<>();
                // Entry order sets the position passed to click: 0 is the camera entry, any other
                // value is the gallery.
                menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.ic_camera, "拍照", ""));
                menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.ic_gallery, "相册", ""));
                EditDialogUtil.getInstance().buttomMenuDialog(mContext, 2, menuBeanList, new EditDialogUtil.OnMenuClickListener() {
                    @Override
                    public void click(int position) {
                        if (position == 0) {
                            File photo = new File(Environment.getExternalStorageDirectory(), "userPhoto.jpg");
                            mFilePath = photo.getAbsolutePath();
                            // The content URI lets the camera app write into the file at
                            // mFilePath. Its authority is the package name plus ".fileprovider",
                            // so a FileProvider with that authority has to be registered for
                            // getUriForFile to succeed.
                            mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", photo));
                            ((Activity) mContext).startActivityForResult(mIntent, 1008);
                        } else {
                            ((Activity) mContext).startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1001);
                        }
                    }
                }, false, false);
                break;
            case R.id.id_bt_exit:
                // MyApp.getInstance().exit() runs only when the user confirms; cancelling or
                // dismissing leaves the app running.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定",
                        new LayoutDialogUtil.OnResultClickListener() {
                   @Override
                   public void result(boolean isSure) {
                       if (isSure)
                           MyApp.getInstance().exit();
                   }
               },false);
                break;
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_update:
                // The upgrade check and any prompt it shows are handled by the Beta library;
                // nothing returns to this fragment.
                Beta.checkUpgrade();
                break;
            case R.id.id_bt_share:
                shareapk();
                break;
            case R.id.id_permission:
                mIntent = new Intent(mContext, PermissionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title","《服务协议》");
                mIntent.putExtra("url", "file:///android_asset/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title","《隐私政策》");
                mIntent.putExtra("url", "file:///android_asset/private.html");
                startActivity(mIntent);
                break;
        }
    }

    private void sendMail() {
        try {
            // With a mailto: data URI, ACTION_SENDTO matches only apps that handle email
            // addresses.
            Intent i = new Intent(Intent.ACTION_SENDTO);
            StringBuffer sb = new StringBuffer();
            // The body holds three lines: the device brand, the device model, and then a final
            // string resource for the user's text.
            sb.append(getString(R.string.pbb)).append(PhoneUtil.getBrand());
            sb.append("\n").append(getString(R.string.pdn)).append(PhoneUtil.getModel());
            sb.append("\n").append(getString(R.string.qsn));
            i.setData(Uri.parse("mailto:feedback@mail.example"));
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            i.putExtra(Intent.EXTRA_TEXT, sb.toString());
            startActivity(i);
        } catch (Exception e) {
            // Starting the intent throws when no app can take it; the catch turns that into an
            // error toast rather than a crash.
            ToastUtil.err(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * 分享apk
     */
    private void shareapk() {
        // Shares a fixed download link as plain text; createChooser makes the system show its
        // picker each time.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "http://download.example/app");// 分享的内容
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "分享到"));// 目标应用选择对话框的标题
    }

    /**
     * Returns "" if the package lookup throws, so the mail subject is then just the string
     * resource.
     */
    private String getVersion() {
        try {
            return mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, only reads the size; the second
     * decodes at a reduced sample size. For an 800-wide, 1000-high image and a 200x200 request,
     * heightRatio = 5 and widthRatio = 4. The smaller value, 4, is used, so the result is about
     * 200x250 and both sides stay at or above the requested size.
     */
    public static Bitmap decodeSampledBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // Images already within the requested size keep inSampleSize at 1 and decode at full size.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the destroyed view hierarchy is not held; they stay null
        // until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture does nothing.
        if (resultCode == Activity.RESULT_CANCELED) return;
        if (requestCode == 1008){
            Uri photoUri = null;
            Bitmap bitmap =  null;
            try {
                // Reads the full-size photo the camera wrote at mFilePath and copies it into the
                // media store. The crop below then takes the content URI that insertImage returns.
                mInputStream = new FileInputStream(mFilePath);
                bitmap = BitmapFactory.decodeStream(mInputStream);
                    // If decoding or insertion fails, photoUri stays null; the user is told below and
                    // no crop starts.
                    photoUri =  Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(),bitmap,null,null));

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                try{
                    // Closed in finally so the stream is released whether or not decoding and
                    // insertion worked.
                    mInputStream.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (photoUri == null) {
                ToastUtil.err("照片读取失败");
                return;
            }

            try{
                File avatarDir = new File(Environment.getExternalStorageDirectory()+ "/Accounting");
                if (!avatarDir.exists()){
                    // The crop output file sits in this directory, and the directory has to exist
                    // before UCrop can write there.
                    avatarDir.mkdir();
                }
                // Crops to a square of at most 500x500 and overwrites the avatar file that
                // showUserImg reads. The crop result goes to the host activity, and this method
                // does not handle it.
                UCrop.of(photoUri, Uri.fromFile(new File(Environment.getExternalStorageDirectory()+ "/Accounting", "userImg.jpg")))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(500, 500)
                        .start((Activity) mContext);

            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (requestCode == 1001) {
            try {
                // The URI of the image the user chose in the gallery; it becomes the crop source,
                // with no copy into the media store.
                Uri imageUri = data.getData();
                File avatarDir = new File(Environment.getExternalStorageDirectory()+ "/Accounting");
                if (!avatarDir.exists()){
                    avatarDir.mkdir();
                }

                UCrop.of(imageUri, Uri.fromFile(new File(Environment.getExternalStorageDirectory()+ "/Accounting", "userImg.jpg")))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(500, 500)
                        .start((Activity) mContext);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
