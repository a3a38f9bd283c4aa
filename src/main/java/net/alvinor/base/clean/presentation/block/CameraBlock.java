/*
 * Runs the camera preview inside a UiBlock and takes pictures, reporting each photo, taps on the
 * preview and flash changes to the host through CameraListener. startCamera asks for permission if
 * needed and opens the camera once; the preview starts when both the camera and the SurfaceView's
 * surface are ready, whichever comes last. The surface callbacks stop and restart the preview, and
 * onDestroy releases the camera.
 */
package net.alvinor.base.clean.presentation.block;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import kale.ui.uiblock.UiBlock;

import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.LoggerUtil;

/**
 * 相机预览与拍照，放进页面中的容器；宿主 Activity 实现 CameraListener
 */
public class CameraBlock extends UiBlock implements SurfaceHolder.Callback {
    /**
     * The host must pass this code back through onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 0x101;
    private final Context context;
    private final CameraListener listener;
    private SurfaceView cameraView;
    private Camera camera;
    private boolean flashOn;
    /**
     * Blocks a second capture until the current one has delivered its data.
     */
    private boolean taking;

    public CameraBlock(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the context does not implement CameraListener.
        this.listener = (CameraListener) context;
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void bindViews(View rootView) {
        // The SurfaceView is built in code and added to the root, which must be a ViewGroup.
        cameraView = new SurfaceView(context);
        ((ViewGroup) rootView).addView(cameraView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cameraView.getHolder().addCallback(this);
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCameraViewClick();
            }
        });
    }

    @Override
    protected void setViews() {
    }

    public View getCameraView() {
        return cameraView;
    }

    /**
     * 有相机权限时打开相机，否则先申请
     */
    public void startCamera() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            openCamera();
        }
    }

    /**
     * The host Activity must forward its permission results here; codes other than REQUEST_CAMERA
     * are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // The result arrays are empty when the request is cancelled, which counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ToastControl.showToast(context, "需要开启相机权限");
        }
    }

    /**
     * 开始拍照，照片数据交给 CameraListener.cameraCallback；相机未就绪或正在拍照时返回 false
     */
    public boolean takePicture() {
        if (camera == null || taking) {
            return false;
        }
        // Set before the call so a second tap during the capture returns false.
        taking = true;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    taking = false;
                    // Android's camera stops the preview after a capture, so it is restarted
                    // before the JPEG data goes to the host.
                    camera.startPreview();
                    listener.cameraCallback(data);
                }
            });
        } catch (RuntimeException e) {
            // The flag is reset so a failed capture does not block later ones.
            taking = false;
            LoggerUtil.e(e);
            return false;
        }
        return true;
    }

    public void openFlash() {
        setFlash(true);
    }

    /**
     * 切换闪光灯，返回切换后的状态：1 开，0 关
     */
    public int autoFlash() {
        // Toggles: if the flash was off this turns the torch on and returns 1, a second call turns
        // it off and returns 0.
        setFlash(!flashOn);
        return flashOn ? 1 : 0;
    }

    private void setFlash(boolean on) {
        flashOn = on;
        // Torch mode keeps the light on continuously instead of firing only during capture.
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                LoggerUtil.e(e);
            }
        }
        // The host is told the new mode even when no camera is open.
        listener.onFlashListener(mode);
    }

    private void openCamera() {
        // Returns at once if a camera is already open, so repeated calls do not reopen it.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open returns null when the device has no back-facing camera, which the check
            // below handles.
            camera = Camera.open();
        } catch (RuntimeException e) {
            LoggerUtil.e(e);
            return;
        }
        Surface surface = cameraView == null ? null : cameraView.getHolder().getSurface();
        // When the surface is not ready yet, surfaceCreated starts the preview later.
        if (camera != null && surface != null && surface.isValid()) {
            startPreview(cameraView.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LoggerUtil.e(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Covers the case where the camera opened before the surface existed.
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open while the surface is gone, and surfaceCreated restarts the preview
        // when it returns.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            // Releasing and clearing the field lets another component open the camera.
            camera.release();
            camera = null;
        }
    }

    public interface CameraListener {
        void cameraCallback(byte[] data);

        void onCameraViewClick();

        void onFlashListener(String flash);
    }
}
