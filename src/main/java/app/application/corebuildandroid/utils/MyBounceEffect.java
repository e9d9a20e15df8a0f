package app.application.corebuildandroid.utils;

import android.view.animation.Interpolator;

public class MyBounceEffect  implements Interpolator
{
    public double decay = 1.0;  // Higher decays faster
    public double frequency = 10.0; // Higher frequency bounces faster

    /**
     * Constructor
     * @param decay (0.0, infinity)
     * @param frequency (0.0, infinity)
     */
    public MyBounceEffect(double decay, double frequency)
    {
        this.decay = decay;
        this.frequency = frequency;
    }

    // This is a damped wave.
    @Override
    public float getInterpolation(float input)
    {
        // Starts at 0 and settles toward 1, overshooting it; with decay 1 and frequency 10, input
        // 1 gives about 1.31.
        return (float)(-1.0 * Math.pow(Math.E, -input/ this.decay) * Math.cos(this.frequency * input) + 1);
    }

}
