// Stand-in for CameraX's FocusMeteringAction (androidx.camera is not served here).
package androidx.camera.core;

/**
 * A focus request. The lens sees a still picture, so it carries nothing it could act on.
 */
public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;

    private FocusMeteringAction() {
    }

    public static final class Builder {
        public Builder(MeteringPoint point, int meteringMode) {
        }

        public Builder disableAutoCancel() {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
