/*
 * Static helpers around the shared Universal Image Loader instance: showing remote images with or
 * without rounded corners, showing a small image before its large version, decoding local files,
 * copying a cached image out to external storage, and mapping levels to drawable resource ids.
 * Remote display goes through isValid, which accepts any URL whose scheme the loader recognises,
 * and an invalid URL leaves a placeholder instead. The loader must already be initialised, since
 * each remote call goes through ImageLoader.getInstance(). Out-of-range levels fall to fixed
 * default values rather than failing.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.quasano.peonylespark.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageHelper {

    /**
     * Values for roundedType in displayImage; any value above zero gives the same rounded style,
     * so the three sizes are not told apart there.
     */
    public static final int NO_ROUNDED_SIZE = 0;
    public static final int ROUNDED_SIZE_HEADER = 3;
    public static final int ROUNDED_SIZE_LARGE = 2;
    public static final int ROUNDED_SIZE_MID = 1;

    /**
     * True when the URL's bitmap is in the memory cache and not recycled, or its file exists in
     * the disk cache; the disk cache is checked only on a memory miss.
     */
    public static boolean checkImageLoaded(String img_url) {
        boolean isLoaded = false;
        Bitmap my_bitmap = ImageLoader.getInstance().getMemoryCache().get(img_url);
        if (my_bitmap != null && !my_bitmap.isRecycled()) {
            isLoaded = true;
        } else {
            File cacheFile = ImageLoader.getInstance().getDiskCache().get(img_url);
            if (cacheFile != null && cacheFile.exists()) {
                isLoaded = true;
            }
        }
        return isLoaded;
    }

    /**
     * Example: 16 dp at density 2.0 gives 32.0 px; with no context or resources the dp value comes
     * back unchanged.
     */
    public static float convertDpToPixel(float dp, Context context) {

        if (context == null || context.getResources() == null) {
            return dp;
        } else {

            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            float px = dp * metrics.density;
            return px;
        }
    }

    /**
     * Returns quietly when src is missing, not a regular file or unreadable, and copy errors are
     * only printed, so callers check the result themselves, as saveToLoc does by comparing
     * lengths.
     */
    public static void copyFile(File src, File dst, boolean overwrite) {
        if (!src.exists() || !src.isFile() || !src.canRead()) {
            return;
        }

        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        // With overwrite false an existing dst is still opened by FileOutputStream, which
        // truncates it, so the flag only decides whether the file is deleted first.
        if (dst.exists() && overwrite) {
            dst.delete();
        }
        // 建立文件输出流
        FileOutputStream out = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int i;
            // Copies in 1 KB chunks until read returns -1 at end of file.
            while ((i = in.read(buffer)) > 0) {
                out.write(buffer, 0, i);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Covers streams left open when the try block throws before its own close calls.
            IoUtils.closeSilently(out);
            IoUtils.closeSilently(in);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, normally the main thread; the large image is requested 500 ms later into the
     * same view.
     */
    static void displayBigImage(final String bigUrl, final ImageView view,
                                final DisplayImageOptions options) {

        Handler h = new Handler();
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                displayImage(bigUrl, view, options, null);
            }
        }, 500);
    }

    /**
     * Choice order: nothing when the view is null or neither URL is valid; the big image alone
     * when it is already cached or the small URL is invalid; otherwise the small image first, then
     * the big one.
     */
    public static void displayImage(final String img_url, final String big_url,
                                    final ImageView view) {

        if (view == null || (!isValid(img_url) && !isValid(big_url))) {
            return;
        }
        if (ImageHelper.checkImageLoaded(big_url)) {
            ImageHelper.displayImage(big_url, view);
            return;
        }
        // resetViewBeforeLoading(false) keeps the small image on screen while the big one loads;
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).resetViewBeforeLoading(false).build();

        if (!isValid(img_url)) {
            displayImage(big_url, view, options, null);
            return;
        }

        // Show the small image first, then load the big one into the same view
        displayImage(img_url, view, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View loadedView) {

            }

            // Failure, completion and cancellation of the small image all schedule the big one, so
            // it is requested whatever happens.
            @Override
            public void onLoadingFailed(String imageUri, View loadedView, FailReason failReason) {
                displayBigImage(big_url, view, options);
            }

            @Override
            public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
                displayBigImage(big_url, view, options);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View loadedView) {
                displayBigImage(big_url, view, options);
            }
        });
    }

    /**
     * roundedType 0 leaves options null, so the loader's default options apply.
     */
    public static boolean displayImage(final String image_url, final ImageView view) {
        return displayImage(image_url, view, 0);
    }

    public static boolean displayImage(final String image_url, final ImageView view,
                                       int roundedType) {

        if (view == null) {
            return false;
        }

        DisplayImageOptions options = null;
        // Any positive roundedType gives 15-pixel corners, with the bitmap scaled down to the
        // view's size.
        if (roundedType > 0) {

            int corner_size = 15;
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnLoading(2130837622).resetViewBeforeLoading(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .displayer(new RoundedBitmapDisplayer(corner_size)).build();
        }

        if (ImageHelper.isValid(image_url)) {
            ImageLoader.getInstance().displayImage(image_url, view, options);
            return true;
        } else {
            // For an invalid or empty URL the placeholder is set directly, and false tells the
            // caller nothing was loaded.
            view.setImageResource(2130837622);
            return false;
        }
    }

    public static boolean displayImage(final String image_url, final ImageView view,
                                       DisplayImageOptions options, ImageLoadingListener listener) {
        return displayImage(image_url, view, options, listener, false);
    }

    public static boolean displayImage(final String image_url, final ImageView view,
                                       DisplayImageOptions options, ImageLoadingListener listener, Boolean isRound) {

        if (view == null) {
            return false;
        }

        if (ImageHelper.isValid(image_url)) {
            ImageLoader.getInstance().displayImage(image_url, view, options, listener);
            return true;
        } else {
            // options must not be null on this path, since its empty-URI image is read from it.
            view.setImageDrawable(options.getImageForEmptyUri(Resources.getSystem()));
            return false;
        }
    }

    public static void displayImageBig(final String image_url, final ImageView view) {

        // One drawable serves while loading, for an empty URL and on failure; with no isValid
        // check here, an invalid URL is left to the loader.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(2130837621)
                .showImageForEmptyUri(2130837621)
                .showImageOnFail(2130837621).build();

        ImageLoader.getInstance().displayImage(image_url, view, options);
    }

    /**
     * isSample decodes with inSampleSize 4, so each side is a quarter and memory about a
     * sixteenth, e.g. 4000x3000 becomes 1000x750.
     */
    public static boolean displayLocalImage(final String file_path, final ImageView view,
                                            boolean isSample) {
        if (view == null || file_path == null || file_path.isEmpty()) {
            return false;
        }

        File localPhoto = new File(file_path);
        if (localPhoto.exists()) {
            Bitmap bitmap = null;
            if (isSample) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;

                bitmap = BitmapFactory.decodeFile(localPhoto.getAbsolutePath(), options); // Load
                // the
                // image
                // data
            } else {
                bitmap = BitmapFactory.decodeFile(localPhoto.getAbsolutePath());
            }

            // A failed decode sets a null bitmap, clearing the view, and the method returns false.
            view.setImageBitmap(bitmap);
            return bitmap != null;
        }
        return false;
    }

    public static boolean displayLocalImageSample(final String file_path, final ImageView view) {
        return displayLocalImage(file_path, view, true);
    }

    /**
     * Cuts the URL at its first _WxH size suffix, dropping everything after, e.g.
     * "a/p_120x120.jpg" gives "a/p"; null or empty input gives an empty string and a URL with no
     * suffix comes back unchanged.
     */
    public static String getAvatarURL(String myUrl) {

        String imgURL = "";
        if (myUrl != null && !myUrl.isEmpty()) {
            imgURL = myUrl;

            String patternStr = "_(\\d+)x(\\d+)";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(imgURL);
            if (matcher.find()) {
                imgURL = imgURL.substring(0, matcher.start());
            }

        }
        return imgURL;
    }

    public static String getPicNameFromUrl(String url) {
        String name = url;
        int lastDot = url.lastIndexOf("/");
        if (lastDot >= 0) {
            name = url.substring(lastDot);
            String patternStr = "([a-zA-Z]+)";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(name);
            if (matcher.find()) {
                name = name.substring(matcher.start(), matcher.end());
            }
        }
        return name;
    }

    /**
     * Current time in milliseconds since the epoch as a decimal string; two calls in the same
     * millisecond give the same value.
     */
    public static String getRandomNumber() {
        return String.valueOf(new Date().getTime());
    }

    /**
     * Returns the same id for every level.
     */
    public static int getStarBlueId(int level) {
        int result = 2130838281;

        return result;
    }

    // Returns drawable resource ids
    public static int getStarId(int level) {

        // Levels 1 to 5 pick their own id, anything above 5 shares level 5's, and 0 or below keeps
        // the initial value.
        int result = 2130838278;
        switch (level) {
            case 1:
                result = 2130838279;
                break;
            case 2:
                result = 2130838280;
                break;
            case 3:
                result = 2130838281;
                break;
            case 4:
                result = 2130838282;
                break;
            case 5:
                result = 2130838283;
                break;
            default:
                if (level > 5) {
                    result = 2130838283;
                }
                break;
        }

        return result;
    }

    public static int getStarTagId(int level) {
        int result = 2130837923;

        // Levels 0 to 5 each map to their own id; negatives fall to level 0's and anything above 5
        // to level 5's.
        switch (level) {
            case 0:
                result = 2130837918;
                break;
            case 1:
                result = 2130837919;
                break;
            case 2:
                result = 2130837920;
                break;
            case 3:
                result = 2130837921;
                break;
            case 4:
                result = 2130837922;
                break;
            case 5:
                result = 2130837923;
                break;
            default:
                result = level < 0 ? 2130837918 : 2130837923;
                break;
        }

        return result;
    }

    public static int getVerifyId(int type_num) {

        // Any type_num other than 0, 1 or 2 returns 0 rather than a drawable id.
        int result = 0;
        switch (type_num) {
            case 0:
                result = 2130837626;
                break;
            case 1:
                result = 2130838371;
                break;
            case 2:
                result = 2130837892;
                break;
            default:
                break;
        }

        return result;
    }

    public static int getVipId(int level) {

        int result = 2130837910;

        // Levels 1 to 7 map one to one; above 7 takes level 7's id and 0 or below takes level 1's,
        // so the initial value is always overwritten.
        switch (level) {
            case 1:
                result = 2130837904;
                break;
            case 2:
                result = 2130837905;
                break;
            case 3:
                result = 2130837906;
                break;
            case 4:
                result = 2130837907;
                break;
            case 5:
                result = 2130837908;
                break;
            case 6:
                result = 2130837909;
                break;
            case 7:
                result = 2130837910;
                break;
            default:
                result = level > 7 ? 2130837910 : 2130837904;
                break;
        }

        return result;
    }

    public static int getVipImg(int level) {

        int result = 2130838058;

        // Same clamping as getVipId over a separate set of ids.
        switch (level) {
            case 1:
                result = 2130838052;
                break;
            case 2:
                result = 2130838053;
                break;
            case 3:
                result = 2130838054;
                break;
            case 4:
                result = 2130838055;
                break;
            case 5:
                result = 2130838056;
                break;
            case 6:
                result = 2130838057;
                break;
            case 7:
                result = 2130838058;
                break;
            default:
                result = level > 7 ? 2130838058 : 2130838052;
                break;
        }

        return result;
    }

    /**
     * Only the plain http scheme counts; https URLs give false, as the loader reports https as its
     * own scheme.
     */
    public static boolean isHttp(String url) {

        if (url == null || url.isEmpty()) {
            return false;
        }

        if (ImageDownloader.Scheme.ofUri(url) == ImageDownloader.Scheme.HTTP) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Accepts any scheme the loader recognises, including file, content, assets and drawable URIs
     * as well as http and https; bare paths without a scheme fail.
     */
    public static boolean isValid(String url) {

        if (url == null || url.isEmpty()) {
            return false;
        }

        if (ImageDownloader.Scheme.ofUri(url) == ImageDownloader.Scheme.UNKNOWN) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the disk-cached file for imageUrl to external storage, checks the copy by size and
     * toasts the saved path; a URL not in the disk cache leaves imgFile null, and the resulting
     * exception is caught and logged.
     */
    public static void saveToLoc(String imageUrl) {
        try {
            File imgFile = ImageLoader.getInstance().getDiskCache().get(imageUrl);

            File externalStorage = Environment.getExternalStorageDirectory();
            String picDir = "32293";
            String dirPath = externalStorage.toString() + "/" + picDir + "/";
            // The name is the current millis followed by getRandomNumber's millis string, so it is
            // two timestamps joined before ".jpg".
            String picName = System.currentTimeMillis() + getRandomNumber() + ".jpg";
            String imgPath = dirPath + picName;

            File savedFile = new File(imgPath);
            copyFile(imgFile, savedFile, true);
            // Comparing lengths is the only check that the copy worked, since copyFile reports no
            // errors.
            if (!savedFile.exists() || savedFile.length() != imgFile.length()) {
                Log.e("Save Picture Error!");
                return;
            }

            Log.e(imgFile.getName());

            // The toast text is a string resource followed by the saved file's path.
            String path = ShareApplication.getInstance()
                    .getString(2131231336) + savedFile.getPath();
            HttpClient.toastMsg(path);
        } catch (Exception e) {
            Log.e("Save Picture Error!");
            e.printStackTrace();
        }


    }

    /**
     * Levels 1 to 5 show entry starLevel - 1 of a string array, e.g. level 3 reads index 2; other
     * levels hide the text, while the tag image is still set through getStarTagId.
     */
    public static void setStarLevel(Context context, LinearLayout layout, int starLevel) {

        TextView tv = (TextView) layout.findViewById(R.id.tv_star_tag_value);
        ImageView imgV = (ImageView) layout.findViewById(R.id.ivStarTag);

        if (starLevel > 0 && starLevel < 6) {
            tv.setText(context.getResources().getStringArray(2131099697)[starLevel - 1]);
        } else {
            tv.setVisibility(View.GONE);
        }

        imgV.setImageResource(getStarTagId(starLevel));

    }

    /**
     * Levels 0 to 7 each have their own id; negatives share level 0's and anything above 7 shares
     * level 7's.
     */
    public static int storeGetVipImgRes(int level) {

        int result = 2130838470;

        switch (level) {

            case 0:
                result = 2130837903;
                break;
            case 1:
                result = 2130838464;
                break;
            case 2:
                result = 2130838465;
                break;
            case 3:
                result = 2130838466;
                break;
            case 4:
                result = 2130838467;
                break;
            case 5:
                result = 2130838468;
                break;
            case 6:
                result = 2130838469;
                break;
            case 7:
                result = 2130838470;
                break;

            default:
                result = level < 1 ? 2130837903 : 2130838470;
                break;
        }

        return result;
    }

}
