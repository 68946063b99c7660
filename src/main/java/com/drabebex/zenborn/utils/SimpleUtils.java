/*
 * Captures a view as a bitmap, and writes a bitmap as a PNG into the public Pictures directory,
 * tells the media scanner and toasts the outcome.
 */
package com.drabebex.zenborn.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.drabebex.baselib.ui.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SimpleUtils {

    /**
     * 把 view 当前的样子画成 Bitmap
     */
    public static Bitmap getBitMapByCustmView(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存为 Pictures 目录下的 fileName.png，并通知图库
     */
    public static void saveBitmapToSdCard(Context context, Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, fileName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality of 100, and an existing fileName.png is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtil.showShortToast(context, "保存失败");
            return;
        }
        // The scan broadcast lets the gallery list the new file; it is sent only after the write
        // succeeded.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.showShortToast(context, "图片已保存到相册");
    }
}
