/*
 * Box-blurs a bitmap into a new ARGB_8888 copy. Each channel is averaged over a window of up to
 * 2*radius+1 pixels, first along rows into a scratch array, then along columns back into the pixel
 * array.
 */
package com.galdevan.zunyuezhengxun.util;

import android.graphics.Bitmap;

public class BitmapUtil {

    // 简单的方框模糊, 返回模糊后的副本
    public static Bitmap fastblur(Bitmap src, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pix = new int[w * h];
        src.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blur(pix, tmp, w, h, radius, 1, w);
        // The column pass reuses blur with the roles swapped: len becomes the height, pixels are w
        // apart and columns are 1 apart.
        blur(tmp, pix, h, w, radius, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    // 沿一个方向做平均: len 为该方向长度, lines 为行数, step 为相邻像素间距, lineStep 为行间距
    private static void blur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n varies. With radius 2, pixel 0 averages
                // pixels 0 to 2 and n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
