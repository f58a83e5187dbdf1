// Robolectric stand-in for android.graphics.Movie, whose native GIF decoder the host lacks: the
// JDK's javax.imageio GIF reader gives the frames and their delays, and each frame is drawn as a
// Bitmap. Registered for every test in robolectric.properties.
package com.us.jk.screenrecorderv2.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(Movie.class)
public class ShadowMovie {
    private final List<Bitmap> mFrames = new ArrayList<>();
    /** When each frame stops playing, in milliseconds from the start. */
    private final List<Integer> mEnds = new ArrayList<>();
    private int mWidth;
    private int mHeight;
    private int mFrame;

    @Implementation
    protected static Movie decodeStream(InputStream is) {
        try (ImageInputStream input = ImageIO.createImageInputStream(is)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(input);
            Movie movie = Shadow.newInstance(Movie.class, new Class<?>[] {long.class}, new Object[] {1L});
            ((ShadowMovie) Shadow.extract(movie)).read(reader);
            return movie;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Lays each frame over the ones before it at its own position, as a GIF player does. */
    private void read(ImageReader reader) throws IOException {
        IIOMetadataNode screen = node(reader.getStreamMetadata(), "LogicalScreenDescriptor");
        mWidth = number(screen, "logicalScreenWidth");
        mHeight = number(screen, "logicalScreenHeight");
        BufferedImage canvas = new BufferedImage(mWidth, mHeight, BufferedImage.TYPE_INT_ARGB);
        int end = 0;
        for (int i = 0; i < reader.getNumImages(true); i++) {
            IIOMetadata metadata = reader.getImageMetadata(i);
            IIOMetadataNode image = node(metadata, "ImageDescriptor");
            IIOMetadataNode control = node(metadata, "GraphicControlExtension");
            // Each frame is drawn over the last with its disposal method ignored, whereas the
            // platform decoder honours disposal.
            canvas.createGraphics().drawImage(reader.read(i), number(image, "imageLeftPosition"),
                    number(image, "imageTopPosition"), null);
            // GIF delays are in hundredths of a second.
            end += control == null ? 0 : 10 * number(control, "delayTime");
            mEnds.add(end);
            mFrames.add(Bitmap.createBitmap(canvas.getRGB(0, 0, mWidth, mHeight, null, 0, mWidth),
                    mWidth, mHeight, Bitmap.Config.ARGB_8888));
        }
    }

    private static IIOMetadataNode node(IIOMetadata metadata, String name) {
        IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(metadata.getNativeMetadataFormatName());
        return (IIOMetadataNode) root.getElementsByTagName(name).item(0);
    }

    private static int number(IIOMetadataNode node, String attribute) {
        return Integer.parseInt(node.getAttribute(attribute));
    }

    @Implementation
    protected int width() {
        return mWidth;
    }

    @Implementation
    protected int height() {
        return mHeight;
    }

    @Implementation
    protected int duration() {
        return mEnds.get(mEnds.size() - 1);
    }

    @Implementation
    protected boolean setTime(int relativeMilliseconds) {
        // Always returns true, whereas the platform Movie returns true only when the shown frame
        // changes.
        mFrame = 0;
        while (mFrame < mEnds.size() - 1 && mEnds.get(mFrame) <= relativeMilliseconds) {
            mFrame++;
        }
        return true;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        canvas.drawBitmap(mFrames.get(mFrame), x, y, null);
    }
}
