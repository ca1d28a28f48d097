/*
 * Full-screen portrait camera screen that previews on a SurfaceView and returns the path of a
 * captured JPEG to its caller. A caller builds the launch intent with newInstance, choosing front
 * or back; onCreate stores that choice and registers for surface callbacks. surfaceCreated opens a
 * camera and hands off to switchCamera, which reopens the chosen lens, sets its display
 * orientation and starts the preview. A shutter tap runs autofocus, then takePicture, and the jpeg
 * callback writes the file under getPictureDir, sets the result and finishes. surfaceDestroyed
 * releases the camera so a later surfaceCreated can reopen it.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePictureActivity extends BaseActivity implements
        SurfaceHolder.Callback
{
    /**
     * FRONT_CAMERA and BACK_CAMERA are the only camera_type values onCreate accepts, and they also
     * select which facing switchCamera looks for.
     */
    public static final int FRONT_CAMERA = 0;
    Camera camera;
    private SurfaceHolder holder;
    private ImageView shutter;
    private SurfaceView surface;
    String filepath = "";
    /**
     * Every getPictureDir call overwrites this, so it holds only the last directory computed.
     */
    private static String PICTURE_DIR = null;
    private int cameraPosition = 1;// 0代表前置摄像头，1代表后置摄像头
    /**
     * Lens chosen for this screen; it starts at FRONT_CAMERA and is replaced only by a valid
     * camera_type extra in onCreate.
     */
    private int cameraType = 0;

    public static final int BACK_CAMERA = 1;// 后置摄像头

    /**
     * Uses external storage when its state is mounted, otherwise the application's internal files
     * directory, and appends the same subdirectory in both cases; the directory is not created
     * here, onPictureTaken does that before writing.
     */
    public static String getPictureDir()
    {
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()))
        {
            PICTURE_DIR = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/gpark/picture";
        }
        else
        {
            PICTURE_DIR = ShareApplication.getInstance().getFilesDir()
                    .getAbsolutePath() + "/gpark/picture";
        }
        return PICTURE_DIR;
    }

    /**
     * onCreate reads the camera_type extra back; any value other than FRONT_CAMERA or BACK_CAMERA
     * falls back to the front camera.
     */
    public static Intent newInstance(Context context, int cameraType)
    {
        Intent intent = new Intent(context, TakePictureActivity.class);
        intent.putExtra("camera_type", cameraType);
        return intent;
    }

    /**
     * 获取被旋转后的图片的拍照角度
     */
    public static int readPictureDegree(String path)
    {
        // Starts at 0, so a file without an orientation tag, a normal or mirrored orientation, or
        // an unreadable file all yield 0.
        int degree = 0;
        try
        {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return degree;
    }

    /*
     * 旋转图片
     * 
     * @param angle
     * @param bitmap
     * @return Bitmap
     */

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap)
    {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        // The rotation is about the origin; createBitmap applies the matrix and sizes the new
        // bitmap to the rotated bounds, so at 90 or 270 the width and height swap, and the input
        // bitmap is left as it was.
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * 根据展示在屏幕上的角度设置摄像头选择的角度
     * 
     * @param cameraId
     *            当前预览的摄像头编号、
     * @param camera
     *            当前预览的摄像头
     */
    private void setRightCameraOrientation(int cameraId, Camera camera)
    {
        // Degrees the display is turned from its natural orientation; it stays 0 if the rotation
        // matches none of the cases.
        int ORIEN = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager wm = this.getWindowManager();
        int rotation = wm.getDefaultDisplay().getRotation();

        switch (rotation)
        {
            case Surface.ROTATION_0:
                ORIEN = 0;
                break;
            case Surface.ROTATION_90:
                ORIEN = 90;
                break;
            case Surface.ROTATION_180:
                ORIEN = 180;
                break;
            case Surface.ROTATION_270:
                ORIEN = 270;
                break;
        }
        int result;
        // Front lenses are mirrored, so the sensor and display angles are added and the sum is
        // negated; e.g. sensor 270 at display rotation 0 gives 270, then (360-270)%360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            result = (info.orientation + ORIEN) % 360;
            result = (360 - result) % 360; // compensate the mirror
        }
        else
        { // back-facing
            // Back lenses subtract the display rotation, and adding 360 keeps the value
            // non-negative before the modulo; e.g. sensor 90 at rotation 270 gives
            // (90-270+360)%360 = 180.
            result = (info.orientation - ORIEN + 360) % 360;
        }
        Log.e("\u89d2\u5ea6\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + result);
        camera.setDisplayOrientation(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // 全屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 屏幕长亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 去掉程序标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window flags and the no-title request come before this and before setContentView,
        // because a window feature can only be requested before content is added.
        super.onCreate(savedInstanceState);
        // 竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_take_picture);
        Intent intent = getIntent();
        // A missing extra defaults to FRONT_CAMERA, and any other unknown value leaves cameraType
        // at its initial FRONT_CAMERA.
        int camId = intent.getIntExtra("camera_type", FRONT_CAMERA);
        if (camId == FRONT_CAMERA || camId == BACK_CAMERA)
        {
            cameraType = camId;
        }
        surface = (SurfaceView) findViewById(R.id.surface);
        shutter = (ImageView) findViewById(R.id.take_image);

        // The camera is not opened here; opening waits for surfaceCreated, because the preview
        // needs a ready surface.
        holder = surface.getHolder();
        // surface的生命周期回调
        holder.addCallback(this);
        // 启用防止黑屏功能
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        shutter.setOnClickListener(listener);
    }

    public void setFrontCamera()
    {
        // 设置为当前前置摄像头
        switchCamera(0);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height)
    {

    }

    // surface被创建时系统将调用该方法
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Opens only when no camera is held. surfaceDestroyed nulls the field, so a recreated
        // surface reopens it. Display orientation is set on the switchCamera path, which reopens
        // the camera of cameraType.
        if (camera == null)
        {
            // The default camera is opened only so that switchCamera has an instance to stop and
            // release before it opens the lens of the requested facing; both branches below go
            // through switchCamera.
            camera = Camera.open();
            if (cameraType == FRONT_CAMERA)
            {
                setFrontCamera();
            }
            else
            {
                switchCamera(BACK_CAMERA);
            }
            try
            {
                // switchCamera has already attached the holder and started the preview; this
                // repeats both on whatever camera it left open, which stays the default one if no
                // lens of the requested facing exists.
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the shutter view id is handled, and the picture is taken inside the autofocus callback,
     * so capture waits until focusing finishes.
     */
    View.OnClickListener listener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.take_image:
                    camera.autoFocus(new Camera.AutoFocusCallback()
                    {
                        @Override
                        public void onAutoFocus(boolean success, Camera ca)
                        {
                            // 设置参数并拍照
                            Camera.Parameters params = ca.getParameters();
                            // 设置图片格式
                            params.setPictureFormat(ImageFormat.JPEG);
                            // Capture goes ahead whether or not focus succeeded; only the JPEG
                            // callback is passed, with no shutter or raw callback.
                            ca.setParameters(params);
                            ca.takePicture(null, null, jpeg);
                        }
                    });
            }
        }
    };

    // 创建jpeg图片回调数据对象
    Camera.PictureCallback jpeg = new Camera.PictureCallback()
    {
        @Override
        public void onPictureTaken(byte[] data, Camera camera)
        {
            // The JPEG is decoded into a Bitmap and re-encoded at quality 100 instead of the
            // received bytes being written; any exception is printed and the activity stays open
            // with no result set.
            try
            {
                // 获得图片
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
                        data.length);
                // filepath first holds the directory and is then extended with the file name;
                // missing parent folders must be created before the stream is opened.
                filepath = getPictureDir();
                File folder = new File(filepath);
                if (!folder.exists())
                {
                    folder.mkdirs();
                }

                // Naming by the current time in milliseconds gives distinct names to captures
                // taken at least a millisecond apart.
                filepath = filepath + "/" + System.currentTimeMillis() + ".jpg";
                File jpegFile = new File(filepath);
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(jpegFile));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 将图片压缩到流中
                bos.flush();// 输出
                bos.close();// 关闭
                // The preview is restarted because the camera stops previewing after takePicture.
                camera.stopPreview();// 关闭预览
                camera.startPreview();// 开启预览
                // The bitmap is recycled only after compress has written it to the stream.
                bitmap.recycle();// 回收bitmap空间
                // The caller reads the saved path from the picture extra of the returned intent,
                // which is this activity's launch intent with that extra added.
                setResult(RESULT_OK,
                        getIntent().putExtra("picture",
                                filepath));
                finish();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Scans camera ids in order and reopens the first one whose facing matches position; if none
     * matches, or position is neither FRONT_CAMERA nor BACK_CAMERA, the current camera is kept.
     * camera must be non-null on entry, since it is stopped and released first.
     */
    public void switchCamera(int position)
    {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++)
        {
            Camera.getCameraInfo(i, cameraInfo); // get camerainfo
            if (position == FRONT_CAMERA)
            {
                // 代表摄像头的方位，CAMERA_FACING_FRONT前置 CAMERA_FACING_BACK后置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                {
                    // The old camera is released before Camera.open on another id, because a
                    // camera that is still held cannot be opened again.
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    camera = Camera.open(i);
                    setRightCameraOrientation(i, camera);
                    try
                    {
                        camera.setPreviewDisplay(holder);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    camera.startPreview();
                    // Records which facing is now open.
                    cameraPosition = FRONT_CAMERA;
                    break;
                }
            }
            else if (position == BACK_CAMERA)
            {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    camera = Camera.open(i);
                    setRightCameraOrientation(i, camera);
                    try
                    {
                        camera.setPreviewDisplay(holder);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    camera.startPreview();
                    cameraPosition = BACK_CAMERA;
                    break;
                }
            }
        }
    }

    // surface将被销毁时系统将调用该方法
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Releasing and nulling the camera frees it for other apps and lets the next
        // surfaceCreated reopen it.
        camera.stopPreview();
        camera.release();
        camera = null;
        surface = null;
    }
}
