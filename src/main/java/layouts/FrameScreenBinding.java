package layouts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Holds the views of a two-frame screen: layoutType 1 is the level screen, 2 the settings screen. */
public final class FrameScreenBinding {
    public final ConstraintLayout root;
    public final View firstFrame;
    public final View secondFrame;
    public final View firstText;
    public final View secondView;
    public final int layoutType;

    public FrameScreenBinding(ConstraintLayout root, View firstFrame, View secondFrame, View firstText,
                              View secondView, int layoutType) {
        this.root = root;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.firstText = firstText;
        this.secondView = secondView;
        this.layoutType = layoutType;
    }
}
