package app.application.corebuildandroid.fragments;

/**
 * Must run on the UI thread because it touches the fragment's TextureView.
 */
public class KinesisSurfaceRunnable implements Runnable {
    public final KinesisConfigRunnable configRunnable;

    public KinesisSurfaceRunnable(KinesisConfigRunnable configRunnable) {
        this.configRunnable = configRunnable;
    }

    public void run() {
        // If the surface already exists, the client is created on it now. Otherwise the fragment's
        // listener is attached and is told when the surface becomes available.
        if (BaseFragment.getTextureView(this.configRunnable.listener.fragment).isAvailable()) {
            // The buffer is sized to 1280x720 before the client is created on the surface.
            BaseFragment.getTextureView(this.configRunnable.listener.fragment).getSurfaceTexture().setDefaultBufferSize(1280, 720);
            BaseFragment.createClientForTexture(this.configRunnable.listener.fragment, BaseFragment.getTextureView(this.configRunnable.listener.fragment).getSurfaceTexture());
            return;
        }
        BaseFragment.getTextureView(this.configRunnable.listener.fragment).setSurfaceTextureListener(BaseFragment.getSurfaceTextureListener(this.configRunnable.listener.fragment));
    }
}
