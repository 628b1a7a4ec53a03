package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Holds the menu's views. */
public final class MenuBinding {
    public final ConstraintLayout root;
    public final FrameLayout frameLayoutGame;
    public final FrameLayout frameLayoutLevel;
    public final FrameLayout frameLayoutRules;
    public final FrameLayout frameLayoutSettings;

    public MenuBinding(ConstraintLayout root, FrameLayout frameLayoutGame, FrameLayout frameLayoutLevel,
                       FrameLayout frameLayoutRules, FrameLayout frameLayoutSettings) {
        this.root = root;
        this.frameLayoutGame = frameLayoutGame;
        this.frameLayoutLevel = frameLayoutLevel;
        this.frameLayoutRules = frameLayoutRules;
        this.frameLayoutSettings = frameLayoutSettings;
    }
}
