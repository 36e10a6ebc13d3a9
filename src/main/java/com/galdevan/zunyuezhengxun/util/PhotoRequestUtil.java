/*
 * Starts camera capture, gallery picking and image cropping as activities that report back to the
 * caller under the given request code. Capture and crop write their image to the output Uri passed
 * in.
 */
package com.galdevan.zunyuezhengxun.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class PhotoRequestUtil {

    public static void getPicFromCamera(Activity activity, Uri out, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void getPicFromGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropPic(Activity activity, Uri in, Uri out, int requestCode) {
        // The crop action is named by a plain string rather than a platform constant, and the crop
        // extra is the string true rather than a boolean.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(in, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        activity.startActivityForResult(intent, requestCode);
    }
}
