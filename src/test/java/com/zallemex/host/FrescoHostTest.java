package com.zallemex.host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import javax.imageio.ImageIO;

/** Fresco's own pipeline under the host stand-ins: a PNG from a loopback server is decoded and kept in the disk cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrescoHostTest {

    @Test
    public void fetchesDecodesAndCachesImage() throws Exception {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0xff0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        byte[] png = out.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            Fresco.initialize(RuntimeEnvironment.getApplication());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            DataSource<CloseableReference<CloseableImage>> source =
                    Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null);
            BinaryResource cached = null;
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                    && (!source.isFinished() || cached == null); Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
                cached = Fresco.getImagePipelineFactory().getMainDiskStorageCache()
                        .getResource(new SimpleCacheKey(url));
            }
            Bitmap bitmap = ((CloseableStaticBitmap) source.getResult().get()).getUnderlyingBitmap();
            assertEquals(3, bitmap.getWidth());
            assertEquals(2, bitmap.getHeight());
            assertEquals(0xffff0000, bitmap.getPixel(1, 1));
            assertEquals(0xff000000, bitmap.getPixel(0, 0));
            assertTrue(cached instanceof FileBinaryResource);
            assertArrayEquals(png, Files.readAllBytes(((FileBinaryResource) cached).getFile().toPath()));
            source.close();
        } finally {
            server.stop(0);
        }
    }
}
