/*
 * Gathers the image helpers for the avatar and QR pages: resolving a picked image to its file
 * path, scaling or rasterising a bitmap, rendering a QR code, creating a photo file and starting
 * the camera, album and crop activities. The photo flow runs createImageFile, then openCamera with
 * that file. The pick and crop results come back through the fragment's onActivityResult under the
 * given request code.
 */
package com.ut.smarthome.v3.common.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmap helpers, the QR code of the user's account and the photo intents of the avatar page.
 */
public class ImageUtils {

    /** The file path of a picked image's content Uri, from its DATA column; null without a cursor, a row or the column. */
    public static String imagePath(Context context, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Asks only for the DATA column, which holds a file path in the media store.
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(proj[0]);
            // getColumnIndex gives -1 when the provider lacks the column, and moveToFirst is false
            // for an empty result.
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        } finally {
            // Closes the cursor on every path, including an exception from getString.
            cursor.close();
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) return null;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returned as it stands, not redrawn.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and createBitmap needs positive sizes, so
        // these fall back to 1 x 1.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * QR code of content, width x height pixels; margin is the quiet zone in modules. Null when the
     * content cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int width, int height, String margin, int colorBlack, int colorWhite) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content, such as Chinese names, be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // Row-major: pixel (x, y) sits at y * width + x, so a 200 x 200 code fills 40,000 entries.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * A new empty file in the app's pictures folder; null when it cannot be created.
     */
    public static File createImageFile(Context context, String name, String suffix) {
        File dir = context.getExternalFilesDir("Pictures");
        // getExternalFilesDir is null when shared storage is unavailable, and then the internal
        // files folder is used.
        if (dir == null) dir = context.getFilesDir();
        try {
            // createTempFile puts a unique part between name and suffix, so a call never reuses an
            // existing file.
            return File.createTempFile(name, suffix, dir);
        } catch (IOException e) {
            return null;
        }
    }

    public static Uri openCamera(Fragment fragment, String authority, File file, int requestCode) {
        // The authority must match a FileProvider declared in the manifest for this folder.
        Uri uri = FileProvider.getUriForFile(fragment.requireContext(), authority, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the photo into the file and its result carries no
        // image, so the caller keeps the returned Uri to find the photo.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
        return uri;
    }

    public static void openAlbum(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startCrop(Fragment fragment, Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Square crop at 1:1, scaled to outputX by outputY pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // The crop result is not returned as bitmap data in the result intent.
        intent.putExtra("return-data", false);
        fragment.startActivityForResult(intent, requestCode);
    }
}
