/*
 * Encodes a fixed text as a 400 by 400 QR code with ZXing, converts the bit matrix to a bitmap and
 * shows it in an ImageView. The bitmap is recycled in onDestroy.
 */
package com.velvenor.managesystem.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.velvenor.managesystem.R;

/**
 * Description:生成二维码
 */
public class GenerateCodeFragment extends Fragment {
    private Bitmap qrBitmap;
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generate_code, container, false);
        imageView = (ImageView) view.findViewById(R.id.fragment_generate_code_iv);
        try {
            // The 400 by 400 arguments are the requested output size; the loop below uses the
            // matrix's own width and height.
            BitMatrix matrix = new MultiFormatWriter().encode("http://www.company.example",
                    BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels start at 0, which is fully transparent in ARGB_8888. Only set modules are
            // painted opaque black, so light modules show the background.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (matrix.get(j, i)) {
                        // Row-major index: in a 400-wide matrix, column 3 of row 2 lands at 2 *
                        // 400 + 3 = 803.
                        pixels[i * width + j] = 0xff000000;
                    }
                }

            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array holds exactly one row after another with
            // no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            qrBitmap = bitmap;
            imageView.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            // encoding failed: no QR code is shown
        }

        return view;
    }

    @Override
    public void onDestroy() {
        if (qrBitmap != null) {
            // Frees the bitmap's pixel memory; the field is nulled so a second onDestroy cannot
            // recycle it again.
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.onDestroy();
    }
}
