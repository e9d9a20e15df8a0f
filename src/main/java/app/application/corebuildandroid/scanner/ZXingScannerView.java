package app.application.corebuildandroid.scanner;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Barcode/QR scanner: shows the back camera's preview and decodes its preview frames with zxing
 * (all formats, or those given to setFormats). The first frame that decodes goes to the result
 * handler, which is then dropped, so scanning pauses until resumeCameraPreview hands one in again.
 */
public class ZXingScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private final SurfaceView preview;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private ResultHandler resultHandler;
    private boolean flash;

    public ZXingScannerView(Context context) {
        this(context, null);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** Formats to look for; null or empty looks for all that zxing reads. */
    public void setFormats(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (formats != null && !formats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    /** Opens the back camera and starts its preview; the frames are decoded from then on. */
    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) return;
            Camera.Parameters parameters = camera.getParameters();
            List<String> focus = parameters.getSupportedFocusModes();
            if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 0);
            if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) camera.setPreviewDisplay(preview.getHolder());
            setFlash(flash);
            camera.startPreview();
            camera.setPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stops the preview (and decoding); the camera stays open. */
    public void stopCameraPreview() {
        if (camera == null) return;
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Starts the preview again and decodes for the given handler. */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        if (camera == null) return;
        try {
            camera.startPreview();
            camera.setPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopCamera() {
        if (camera == null) return;
        stopCameraPreview();
        camera.release();
        camera = null;
    }

    /** Torch on or off, where the camera has one. */
    public void setFlash(boolean flash) {
        this.flash = flash;
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            String mode = flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (resultHandler == null) return;
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            int width = size.width, height = size.height;
            Result result = decode(data, width, height);
            if (result == null) {
                // A sensor frame lies sideways in a portrait screen, so codes held level by the
                // user are upright only after a quarter turn of the luminance plane.
                byte[] turned = new byte[width * height];
                for (int y = 0; y < height; y++)
                    for (int x = 0; x < width; x++) turned[x * height + height - y - 1] = data[x + y * width];
                result = decode(turned, height, width);
            }
            if (result != null) {
                ResultHandler handler = resultHandler;
                resultHandler = null;
                handler.handleResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Result decode(byte[] data, int width, int height) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException e) {
            // Most frames hold no readable code.
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }
}
