package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择头像的方式：拍照或从相册选取。取到的图片压缩成 JPEG 存到图片目录，
 * 以 RESULT_OK 把压缩后的字节（EXTRA_BITMAP）和文件路径（EXTRA_PATH）交给目标 Fragment。
 */
public class ChooseUserPhotoDialogFragment extends DialogFragment {
    public static final String EXTRA_BITMAP = "com.velvenor.managesystem.ui.EXTRA_BITMAP";
    public static final String EXTRA_PATH = "com.velvenor.managesystem.ui.EXTRA_PATH";
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_GALLERY = 1;
    /** 头像的最长边，大图按此缩小 */
    private static final int MAX_SIZE = 480;

    /** 相机照片的保存位置 */
    private File cameraFile;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = {getString(R.string.avatar_take_photo), getString(R.string.avatar_from_album)};
        // 单选列表点击后不会自动关闭对话框，对话框要留到结果回来
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.edit_photo)
                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            File dir = FileUtil.getImageDir();
                            dir.mkdirs();
                            cameraFile = new File(dir, "avatar_camera.jpg");
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                            startActivityForResult(intent, REQUEST_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            startActivityForResult(intent, REQUEST_GALLERY);
                        }
                        getDialog().hide();
                    }
                }).create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            dismiss();
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == REQUEST_CAMERA) {
                bitmap = BitmapFactory.decodeFile(new File(FileUtil.getImageDir(), "avatar_camera.jpg").getPath());
            } else if (data != null && data.getData() != null) {
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
            if (bitmap == null) {
                ToastUtil.showToastById(R.string.msg_fail_to_access_photo);
                dismiss();
                return;
            }
            float scale = Math.min(1f, (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
            File dir = FileUtil.getImageDir();
            dir.mkdirs();
            File file = new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes.toByteArray());
            } finally {
                out.close();
            }

            if (getTargetFragment() != null) {
                Intent i = new Intent();
                i.putExtra(EXTRA_BITMAP, bytes.toByteArray());
                i.putExtra(EXTRA_PATH, file.getPath());
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
            }
        } catch (IOException e) {
            LogUtil.logError("photo=" + e);
            ToastUtil.showToastById(R.string.msg_fail_to_access_photo);
        }
        dismiss();
    }
}
