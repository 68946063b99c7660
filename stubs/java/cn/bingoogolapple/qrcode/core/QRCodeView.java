// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core): the scanning view, with an image file for a camera.
// The camera's frame is the image file named by the system property "zxingview.frame". startCamera
// reports onScanQRCodeOpenCameraError when the property is not set. While spotting, the frame is
// decoded (again every 500 ms until a code is found) and the first code found is reported through
// the delegate; spotting then stops until startSpot is called again.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    private static final String FRAME_PROPERTY = "zxingview.frame";
    private static final long SPOT_INTERVAL_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Delegate mDelegate;
    /**
     * The frame file while the camera is open, else null.
     */
    private String mFramePath;
    private boolean mSpotAble;

    private final Runnable mSpotTask = new Runnable() {
        @Override
        public void run() {
            if (!mSpotAble || mFramePath == null) {
                return;
            }
            Bitmap frame = BitmapFactory.decodeFile(mFramePath);
            String result = frame == null ? null : processBitmapData(frame);
            if (result == null) {
                mHandler.postDelayed(this, SPOT_INTERVAL_MS);
                return;
            }
            mSpotAble = false;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (mFramePath != null) {
            return;
        }
        mFramePath = System.getProperty(FRAME_PROPERTY);
        if (mFramePath == null && mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        mSpotAble = false;
        mHandler.removeCallbacks(mSpotTask);
        mFramePath = null;
    }

    /**
     * Opens the camera if needed and starts looking for a code in its frames.
     */
    public void startSpot() {
        mSpotAble = true;
        startCamera();
        mHandler.removeCallbacks(mSpotTask);
        mHandler.post(mSpotTask);
    }

    /**
     * As startSpot; this stand-in draws no scan rectangle.
     */
    public void startSpotAndShowRect() {
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * The text of the code in the frame, or null when there is none.
     */
    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        /**
         * Not called by this stand-in, which does not measure the frame's brightness.
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
