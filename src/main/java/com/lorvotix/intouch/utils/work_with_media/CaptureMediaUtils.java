/*
 * Saves captured photos and videos into the shared MediaStore and prepares bitmaps for display or
 * upload. Capture first inserts a MediaStore row, then writes JPEG bytes through that row's output
 * stream and adds a thumbnail row. If the image write fails, the row is deleted so no empty entry
 * remains. Bitmaps reads an image's rotation from EXIF data or the MediaStore orientation column,
 * then decodes the file twice: once for bounds only, then subsampled by calculateInSampleSize. It
 * then scales the result to the larger preferred side and rotates it. All members are static and
 * hold no shared state.
 */
package com.lorvotix.intouch.utils.work_with_media;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorvotix.intouch.utils.CommonUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This annotation only affects lint: calls that need API 23 are not flagged here, but nothing
 * checks the device level at run time.
 */
@TargetApi(23)

public class CaptureMediaUtils {

    public static final class Files {
        public static String createPhotoFileName() {
            // The timestamp has one-second resolution, so two calls within the same second produce
            // the same name, in the form IMG_yyyyMMdd_HHmmss.jpg.
            String _timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            return "IMG_" + _timeStamp + ".jpg";
        }
    }//Files

    public static final class Capture {
              /** Insert an image and create a thumbnail for it. */
        public static Uri insertImage(ContentResolver contentResolver, final Bitmap source) {
            // The name serves as both TITLE and DISPLAY_NAME, and DATE_ADDED and DATE_TAKEN both
            // get the same millisecond value taken below.
            String imagefilename = Files.createPhotoFileName();
            long now = System.currentTimeMillis();
            Uri result = null;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, imagefilename);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imagefilename);
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image");
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
            try {
                // The row is created before any image bytes exist, and its returned URI is the
                // target of the JPEG write below. A null return means the provider refused the
                // insert, and the method then returns null.
                result = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (null == result) {//error
                    result = null;
                } else {//success
                    if (null != source) {
                        // try-with-resources closes the stream even if compress throws. Quality 90
                        // trades file size against fidelity. An IOException or a missing file
                        // reaches the outer catch, which deletes the row.
                        try (OutputStream outputStream = contentResolver.openOutputStream(result)) {
                            source.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        }
                        long id = ContentUris.parseId(result);
                        // Asks MediaStore for its own MINI_KIND thumbnail of the stored image,
                        // then shrinks it to a 50 by 50 MICRO_KIND entry. The bitmap that
                        // storeThumbnail returns is not used here.
                        Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                        storeThumbnail(contentResolver, miniThumb, id, 50F, 50F, MediaStore.Images.Thumbnails.MICRO_KIND);
                    } else {
                        // Without a bitmap there is nothing to write, so the empty row is removed
                        // and null is returned.
                        contentResolver.delete(result, null, null);
                        result = null;
                    }
                }
            } catch (Exception ex) {//UnsupportedOperationException | FileNotFoundException
                // Any exception after the insert rolls back by deleting the row, so callers get
                // either a written image URI or null.
                if (null != result) {
                    contentResolver.delete(result, null, null);
                    result = null;
                }
            }
            return result;
        }//Capture.insertImage

        /**
         * Scales the source separately on each axis to exactly width by height, so the aspect
         * ratio is not kept. For example, a 512 by 384 source with 50 by 50 gives scaleX about
         * 0.098 and scaleY about 0.130, ending near 50 by 50. The result is written at quality 100
         * to a new thumbnail row linked by IMAGE_ID. Returns that bitmap, or null when the insert
         * returns null or the write throws IOException.
         */
        private static Bitmap storeThumbnail(ContentResolver cr, Bitmap source, long id, float width, float height, int kind) {
            Matrix matrix = new Matrix();
            float scaleX = width / source.getWidth();
            float scaleY = height / source.getHeight();
            matrix.setScale(scaleX, scaleY);
            Bitmap thumb = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            ContentValues values = new ContentValues(4);
            values.put(MediaStore.Images.Thumbnails.KIND, kind);
            values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) id);
            values.put(MediaStore.Images.Thumbnails.HEIGHT, thumb.getHeight());
            values.put(MediaStore.Images.Thumbnails.WIDTH, thumb.getWidth());
            Uri url = cr.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
            if (null == url) {
                thumb = null;
            } else {
                try (OutputStream thumbOut = cr.openOutputStream(url)) {
                    thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    thumb = null;
                }
            }
            return thumb;
        }//Capture.storeThumbnail

        /**
         * Registers a video file that already exists on disk and stores a MINI_KIND thumbnail for
         * it. The labelled block If_block acts as an early exit: each break jumps to the final
         * return with whatever result holds at that point. Returns the video row URI, or null when
         * the insert returns null, no frame can be extracted, or the thumbnail write throws
         * IOException. If only the thumbnail insert returns null, the video URI is still returned.
         */
        public static Uri insertVideo(ContentResolver contentResolver, String videoPath, String videoName, long videoDuration) {
            Uri result = null;
            Bitmap thumb = null;
            If_block:
            {
                String _videofileName;
                // A null videoName falls back to the last path segment of the file URI built from
                // videoPath, so a path ending in clip.mp4 gives the title clip.mp4.
                if (null != videoName) _videofileName = videoName;
                else {
                    Uri temp_uri = ContentUriResolver.filePathToFileUri(videoPath);
                    _videofileName = temp_uri.getLastPathSegment();
                }
                long now = System.currentTimeMillis();
                ContentValues values = new ContentValues(6);
                values.put(MediaStore.Video.Media.TITLE, _videofileName);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                // DATA points MediaStore at the file already on disk; the video's own bytes are
                // not written through the resolver.
                values.put(MediaStore.Video.Media.DATA, videoPath);
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED, now);
                values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, now);
                values.put(MediaStore.Video.VideoColumns.DURATION, videoDuration);
                boolean thumb_bfailed = false;
                try {
                    result = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception ex) {//UnsupportedOperationException | FileNotFoundException
                    if (thumb_bfailed) {
                        contentResolver.delete(result, null, null);
                        result = null;
                        break If_block;
                    }
                }
                {
                    if (null == result) {//error
                        break If_block;
                    } else {//success
                        // The new row's id is the last segment of the returned content URI, and it
                        // links the thumbnail row through VIDEO_ID.
                        long id = Long.parseLong(result.getLastPathSegment());
                        //Insertion was success, let's go to save thumbnail
                        thumb = createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                        if (null == thumb) {
                            result = null;
                            break If_block;
                        } else {
                            // values is reused for the thumbnail row, so it is cleared first to
                            // drop the video columns.
                            values.clear();
                            values.put(MediaStore.Video.Thumbnails.KIND, MediaStore.Video.Thumbnails.MINI_KIND);
                            values.put(MediaStore.Video.Thumbnails.VIDEO_ID, (int) id);
                            values.put(MediaStore.Video.Thumbnails.WIDTH, thumb.getWidth());
                            values.put(MediaStore.Video.Thumbnails.HEIGHT, thumb.getHeight());
                            Uri thumbUrl = contentResolver.insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, values);
                            if (null == thumbUrl) {
                                break If_block;
                            } else {
                                try (OutputStream thumbOut = contentResolver.openOutputStream(thumbUrl)) {
                                    thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
                                } catch (IOException ex) {
                                    result = null;
                                    break If_block;
                                }
                            }
                        }
                    }
                }
            }
            return result;
        }//Capture.insertVideo

        /**
         * Builds a thumbnail of the given kind from the video file and stores it as a video
         * thumbnail row linked to videoId, which the caller supplies. Returns the thumbnail row
         * URI, or null when no frame is extracted, the insert returns null, or writing the JPEG
         * throws IOException.
         */
        public static Uri insertVideoThumbnail(Context context, String videoPath, long videoId, int kind) {
            Bitmap thumb = createVideoThumbnail(videoPath, kind);
            Uri result = null;
            if (null == thumb) {//failed to extract thumb
            } else {//ok
                ContentValues values = new ContentValues(4);
                values.put(MediaStore.Video.Thumbnails.KIND, kind);
                values.put(MediaStore.Video.Thumbnails.VIDEO_ID, (int) videoId);
                values.put(MediaStore.Video.Thumbnails.WIDTH, thumb.getWidth());
                values.put(MediaStore.Video.Thumbnails.HEIGHT, thumb.getHeight());
                ContentResolver cr = context.getContentResolver();
                result = cr.insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, values);
                if (null == result) {
                    //well, something goes wrong
                    result = null;
                } else {
                    try (OutputStream thumbOut = cr.openOutputStream(result)) {
                        thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
                    } catch (IOException ex) {
                        //something goes wrong
                        result = null;
                    }
                }
            }
            return result;
        }

        /**
         * Grabs a frame near the start of the video (getFrameAtTime takes microseconds, here 1),
         * then resizes it by kind. MINI_KIND caps the longer side at 512 and keeps the aspect
         * ratio. MICRO_KIND center-crops to 96 by 96. Any other kind returns the frame unscaled.
         * Returns null when setDataSource or getFrameAtTime throws a RuntimeException or yields no
         * frame.
         */
        public static Bitmap createVideoThumbnail(String videoPath, int thumbKind) {
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                bitmap = retriever.getFrameAtTime(1);
            } catch (RuntimeException ex) {
                // Assume this is a corrupt video file.
                bitmap = null;
            } finally {
                try {
                    // release frees the native retriever whether or not extraction worked. Any
                    // failure from release itself is ignored so it cannot replace the result.
                    retriever.release();
                } catch (Exception ex) {
                }
            }
            //rescale it
            if (null == bitmap) {
                bitmap = null;
            } else {
                if (thumbKind == MediaStore.Images.Thumbnails.MINI_KIND) {
                    //resize so that the larger side is at most 512
                    int imageWidth = bitmap.getWidth();
                    int imageHeight = bitmap.getHeight();
                    int maxValue = Math.max(imageWidth, imageHeight);
                    if (maxValue > 512) {
                        // For example, a 1920 by 1080 frame gives a ratio of 512/1920, about
                        // 0.267, and is scaled to 512 by 288. A 480 by 360 frame is under the cap
                        // and left untouched.
                        float heightOverWidRatio = 512F / maxValue;
                        int compressedImageWidth = Math.round(imageWidth * heightOverWidRatio);
                        int compressedImageHeight = Math.round(imageHeight * heightOverWidRatio);
                        bitmap = Bitmap.createScaledBitmap(bitmap, compressedImageWidth, compressedImageHeight, true);
                    }
                } else if (thumbKind == MediaStore.Images.Thumbnails.MICRO_KIND) {
                    // OPTIONS_RECYCLE_INPUT recycles the full frame, so it must not be used
                    // afterwards.
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                }
            }
            return bitmap;
        }

    }//Capture

    /**
     * A class that processes images: resizing and rotating.
     */
    public static final class Bitmaps {
        /**
         * Returns a resized image, scaled so that its larger side matches the larger
         * of the preferred dimensions, and rotated by the given angle.
         *
         * @param bitmap        The loaded bitmap from storage
         * @param preferredW    The preferred width in pixels
         * @param preferredH    The preferred height in pixels
         * @param rotation      The rotation in degrees of current bitmap
         * @return resized image
         */

        public static Bitmap scaleBitmapToPreferredSize(Bitmap bitmap, int preferredW, int preferredH, int rotation) {
            int bitmapW = bitmap.getWidth();
            int bitmapH = bitmap.getHeight();

            // scale the maximum dimension depends on which of both
            // is maximal
            int maxSize = Math.max(bitmapW, bitmapH);
            int maxPreferred = Math.max(preferredW, preferredH);

            // Both sides share one ratio, so the aspect ratio is kept and the result may be larger
            // than the input. A 4000 by 3000 bitmap with preferred 1080 by 1920 uses 1920/4000 =
            // 0.48 and becomes 1920 by 1440. An 800 by 600 bitmap is enlarged to 1920 by 1440 as
            // well. The int casts drop fractional pixels.
            float ratio = maxPreferred / (float) maxSize;

            int correctWidth = (int) (bitmapW * ratio);
            int correctHeight = (int) (bitmapH * ratio);
            Bitmap result = Bitmap.createScaledBitmap(
                    bitmap, correctWidth, correctHeight, true);

            // Rotate the scaled bitmap
            result = rotate(result, rotation);
            // The input is recycled only when a new bitmap came out. With no size change and zero
            // rotation, createScaledBitmap and rotate can return the same object, and recycling it
            // would ruin the returned bitmap. Either way, callers must not use the passed bitmap
            // afterwards.
            if (result != bitmap) {
                bitmap.recycle();
            }
            return result;
        }

        private static boolean shouldSwapBitmapDimensions(int rotation) {
            // Only these quarter turns swap width and height; 180 keeps them as they are.
            return rotation == 90 || rotation == 270;
        }


        /**
         * Returns a power-of-two sample factor for BitmapFactory, read from outWidth and outHeight
         * after a bounds-only decode. The loop keeps each decoded side at least as large as the
         * request.
         */
        public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            // If either side is too large, sampling doubles only while both halved sides, divided
            // by the current sample size, still reach the request.
            if (height > reqHeight || width > reqWidth) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // For example, 4000 by 3000 with a 1080 by 1080 request has halves of 2000 and
                // 1500. Factor 1 passes and doubles to 2, then 1500/2 = 750 is below 1080, so the
                // result is 2 and the decode is 2000 by 1500.
                while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }

            return inSampleSize;
        }


        /**
         * Flipped and transposed EXIF orientations map to 0, because only a rotation angle is
         * returned and any mirroring is dropped.
         */
        private static int exifOrientationToRotation(int exifOrientation) {
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    return 180;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    return 270;
                }
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    return 90;
                }
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                case ExifInterface.ORIENTATION_NORMAL:
                case ExifInterface.ORIENTATION_UNDEFINED:
                default: {
                    return 0;
                }
            }
        }

        /**
         * Returns the rotation angle of image is provided by Camera (or Gallery).
         *
         * @param context       The current app context
         * @param imageData     The uri of image
         * @param isImageFromCamera The flag which means the source of getting image in media storage
         * @return rotation angle
         */

        public static int getRotation(Context context, Uri imageData, boolean isImageFromCamera) {
            // The flag picks the source: EXIF tags read from the file behind the URI, or the
            // ORIENTATION column of a MediaStore query.
            return isImageFromCamera ? getRotationFromCamera(imageData)
                    : getRotationFromGallery(context, imageData);
        }

        private static int getRotationFromCamera(Uri imageFile) {
            int rotate = 0;
            try {
                // The URI's path is used as a file path. If it is not a readable image file, the
                // constructor throws and the catch yields 0.
                ExifInterface exif = new ExifInterface(imageFile.getPath());

                int exifOrientationInt = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                rotate = exifOrientationToRotation(exifOrientationInt);
            } catch (Exception ex) {
                rotate = 0;
            }
            return rotate;
        }

        private static int getRotationFromGallery(Context context, Uri imageUri) {
            String[] columns = {MediaStore.Images.Media.ORIENTATION};
            Cursor cursor = context.getContentResolver().query(imageUri, columns, null, null, null);
            // A null cursor means the provider gave no answer, and this is treated as no rotation.
            if (cursor == null) {
                return 0;
            }
            cursor.moveToFirst();
            int orientationColumnIndex = cursor.getColumnIndex(columns[0]);
            try {
                // The finally block closes the cursor after the value is read, including when
                // getInt throws.
                return cursor.getInt(orientationColumnIndex);
            } finally {
                cursor.close();
            }
        }

        /**
         * Rotate a bitmap by N degrees.
         *
         * @param bm      the bitmap to rotate.
         * @param degrees N degrees.
         * @return the rotated bitmap.
         */
        public static Bitmap rotate(Bitmap bm, int degrees) {
            // This shorthand applies no mirroring and returns bm itself when degrees is 0.
            return rotate(bm, degrees, false);
        }

        /**
         * Rotate a bitmap by N degrees + flip horizontally.
         *
         * @param bm             bm      the bitmap to rotate.
         * @param degrees        N degrees.
         * @param mirrorHorizontal whether the bitmap should be flipped horizontally.
         * @return the rotated bitmap.
         */
        static Bitmap rotate(Bitmap bm, int degrees, boolean mirrorHorizontal) {
            if (degrees != 0 || mirrorHorizontal) {
                Matrix m = new Matrix();
                if (mirrorHorizontal) {
                    // This 3x3 matrix negates x, which is a horizontal mirror. createBitmap shifts
                    // the transformed result back into view.
                    float[] values = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
                    m.setValues(values);
                }

                // preRotate puts the rotation before the mirror set above, so pixels are rotated
                // first and flipped second.
                if (degrees != 0) {
                    // clockwise
                    m.preRotate(degrees);
                }

                // A new bitmap is created only when a transform is set; otherwise the same object
                // is returned, which the recycle check in scaleBitmapToPreferredSize relies on.
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            }
            return bm;
        }

        /**
         * These are the defaults used when a caller passes -1: a portrait 1080 by 1920 bound for
         * full loads, and 192 on both sides for upload previews.
         */
        static final int DEFAULT_MAX_WIDTH = 1080;  // pixels
        static final int DEFAULT_MAX_HEIGHT = 1920; // pixels
        static final int PREVIEW_DIMENSIONS = 192;

        /**
         * Returns a resized image. In most cases return image restricted by some  maximum size.
         *
         * @param filePath    The path of current image
         * @param preferredW    The preferred width in pixels, -1 for the default
         * @param preferredH    The preferred height in pixels, -1 for the default
         * @param rotate        The initial rotation in degrees from picker
         * @return resized image
         */
        public static Bitmap loadBitmapWithSizeAndRotation(Context context, String filePath, int preferredW, int preferredH, int rotate) {
            if (-1 == preferredW) preferredW = DEFAULT_MAX_WIDTH;
            if (-1 == preferredH) preferredH = DEFAULT_MAX_HEIGHT;
            Uri _uriFromPath = ContentUriResolver.filePathToFileUri(filePath);
            if (_uriFromPath != null) {
                // The file's EXIF data is checked first, and the MediaStore orientation is tried
                // only when EXIF reports 0. The angle found is added to the picker's rotate, so 90
                // from the picker plus 90 from EXIF gives 180.
                int _cameraRotation = getRotation(context, _uriFromPath, true);
                if (_cameraRotation == 0) {
                    rotate += getRotation(context, _uriFromPath, false);
                } else rotate += _cameraRotation;
            }
            String path = CommonUtils.getPathFromUri(_uriFromPath);

            // Get the bitmap info without loading to memory

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // allocates no pixels. The flag is then cleared so the second decode returns a bitmap.
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;

            // Swap dimensions in case of rotation
            boolean isRotated = shouldSwapBitmapDimensions(rotate);
            // Stored pixels are unrotated, so for 90 or 270 the bounds are compared crosswise. A
            // sideways 4000 by 3000 file with 1080 by 1920 preferred is checked against width 1920
            // and height 1080, which gives a sample size of 2.
            options.inSampleSize = calculateInSampleSize(options, isRotated ? preferredH : preferredW,
                    isRotated ? preferredW : preferredH);

            options.inMutable = true;
            Bitmap _uncompressedBitmap = BitmapFactory.decodeFile(path, options);

            Bitmap _resizedBitmap = null;
            // decodeFile returns null for a missing or unreadable file, and the method then
            // returns null instead of throwing.
            if (_uncompressedBitmap != null) {
                _resizedBitmap = scaleBitmapToPreferredSize(_uncompressedBitmap, preferredW, preferredH, rotate);
            }
            return _resizedBitmap;
        }

          /**
           * Uses the same two-pass decode as loadBitmapWithSizeAndRotation, with these
           * differences: the path goes through CommonUtils.parseUri, the MediaStore orientation is
           * tried before EXIF, and there is no caller rotation or mutable flag. With both sizes
           * left at -1, a successful decode ends with its longer side at 192 and its aspect ratio
           * kept.
           */
          public static Bitmap createUploadingPreview(Context context, String filePath, int preferredW, int preferredH) {
            if (-1 == preferredW) preferredW = PREVIEW_DIMENSIONS;
            if (-1 == preferredH) preferredH = PREVIEW_DIMENSIONS;
            int xrotation = 0;

            Uri _uriFromPath = CommonUtils.parseUri(filePath);
            if (_uriFromPath != null) {
                xrotation = getRotation(context, _uriFromPath, false);
                if (xrotation == 0) {
                    xrotation += getRotation(context, _uriFromPath, true);
                }
            }
            String path = CommonUtils.getPathFromUri(_uriFromPath);
            // Get the bitmap info without loading to memory

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;

            // Swap dimensions in case of rotation
            boolean isRotated = shouldSwapBitmapDimensions(xrotation);
            options.inSampleSize = calculateInSampleSize(options, isRotated ? preferredH : preferredW,
                    isRotated ? preferredW : preferredH);

            // This decoded bitmap is recycled inside scaleBitmapToPreferredSize whenever a new one
            // is produced from it.
            Bitmap _uncompressedBitmap = BitmapFactory.decodeFile(path, options);

            Bitmap _squareBitmap = null;
            if (_uncompressedBitmap != null) {
                _squareBitmap = scaleBitmapToPreferredSize(_uncompressedBitmap, preferredW, preferredH, xrotation);
            }
            return _squareBitmap;
        }
    }//Bitmaps

}
