// Part of the camera stand-in: the ImageProxy CameraX's analyzer would hand over for a frame.
package camerastandin;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.nio.ByteBuffer;

final class StandInImageProxy implements ImageProxy {
    private final Bitmap picture;
    private final StandInImage image;
    private final int rotationDegrees;
    private Rect cropRect;
    private boolean closed;

    StandInImageProxy(Bitmap picture, int rotationDegrees, long timestamp) {
        this.picture = picture;
        this.image = new StandInImage(picture, timestamp);
        this.rotationDegrees = rotationDegrees;
        this.cropRect = new Rect(0, 0, picture.getWidth(), picture.getHeight());
    }

    boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public Rect getCropRect() {
        return cropRect;
    }

    @Override
    public void setCropRect(Rect rect) {
        cropRect = rect;
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public PlaneProxy[] getPlanes() {
        Image.Plane[] planes = image.getPlanes();
        PlaneProxy[] proxies = new PlaneProxy[planes.length];
        for (int i = 0; i < planes.length; i++) {
            Image.Plane plane = planes[i];
            proxies[i] = new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return plane.getRowStride();
                }

                @Override
                public int getPixelStride() {
                    return plane.getPixelStride();
                }

                @Override
                public ByteBuffer getBuffer() {
                    return plane.getBuffer();
                }
            };
        }
        return proxies;
    }

    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public TagBundle getTagBundle() {
                return TagBundle.emptyBundle();
            }

            @Override
            public long getTimestamp() {
                return image.getTimestamp();
            }

            @Override
            public int getRotationDegrees() {
                return rotationDegrees;
            }

            @Override
            public void populateExifData(ExifData.Builder builder) {
                builder.setOrientationDegrees(rotationDegrees);
            }
        };
    }

    @Override
    public Image getImage() {
        return image;
    }

    /**
     * The frame as the camera took it, before rotation.
     */
    @Override
    public Bitmap toBitmap() {
        return picture.copy(Bitmap.Config.ARGB_8888, false);
    }
}
