// Stand-in for the Vitamio player (a renderer, not served). SKELETON: filled under the player issue.
package io.vov.vitamio;

public class MediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnTimedTextListener {
        void onTimedText(String text);

        void onTimedTextUpdate(byte[] pixels, int width, int height);
    }

    public void setPlaybackSpeed(float speed) {
    }
}
