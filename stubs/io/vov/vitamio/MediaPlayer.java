// Stand-in for the Vitamio player (a renderer, not served): VideoView hands this to its listeners.
// It decodes nothing; it keeps the playback speed, by which VideoView runs its position.
package io.vov.vitamio;

public class MediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnTimedTextListener {
        void onTimedText(String text);

        void onTimedTextUpdate(byte[] pixels, int width, int height);
    }

    private float speed = 1.0F;

    /** Set before start, as on prepare; 1 is normal speed. */
    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
    }

    public float getPlaybackSpeed() {
        return speed;
    }
}
