// Part of the CameraX stand-in (androidx.camera is not served here): the frames' media image.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.Image;
import android.os.SystemClock;

import java.nio.ByteBuffer;

/**
 * A one-plane RGBA_8888 image holding a copy of a picture: 4 bytes a pixel (R, G, B, A), rows
 * packed.
 */
final class RgbaImage extends Image {
    private final int width;
    private final int height;
    private final long timestamp = SystemClock.elapsedRealtimeNanos();
    private final ByteBuffer buffer;

    RgbaImage(Bitmap picture) {
        width = picture.getWidth();
        height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        buffer = ByteBuffer.allocate(pixels.length * 4);
        for (int pixel : pixels) {
            buffer.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel).put((byte) (pixel >>> 24));
        }
        buffer.rewind();
    }

    @Override
    public int getFormat() {
        return PixelFormat.RGBA_8888;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return new Plane[]{new Plane() {
            @Override
            public int getRowStride() {
                return width * 4;
            }

            @Override
            public int getPixelStride() {
                return 4;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        }};
    }

    /**
     * The copy is plain heap memory, so there is nothing to release.
     */
    @Override
    public void close() {
    }
}
