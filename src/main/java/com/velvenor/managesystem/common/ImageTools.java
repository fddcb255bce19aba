package com.velvenor.managesystem.common;

import android.graphics.Bitmap;

import com.velvenor.managesystem.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具
 */
public class ImageTools {
    /** 缩放后长边的最大像素 */
    private static final int MAX_SIDE = 800;
    /** JPEG压缩质量 */
    private static final int QUALITY = 80;

    private ImageTools() {
    }

    /**
     * 缩小图片，长边不超过800像素。Always returns a new bitmap, since the caller recycles the
     * source.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longSide = Math.max(width, height);
        if (longSide <= MAX_SIDE) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        float scale = (float) MAX_SIDE / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    /**
     * 以JPEG格式保存图片为 dir/fileName.jpg
     * @return 保存的文件；保存失败时为null
     */
    public static File saveBitmap(Bitmap bitmap, File dir, String fileName) {
        dir.mkdirs();
        File file = new File(dir, fileName + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtil.logError("saveBitmap failed: " + e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.logError("saveBitmap close failed: " + e);
                }
            }
        }
    }

    /** Same as {@link #saveBitmap(Bitmap, File, String)}, with the directory as a path. */
    public static File saveBitmap(Bitmap bitmap, String dir, String fileName) {
        return saveBitmap(bitmap, new File(dir), fileName);
    }
}
