package app.gameprogress;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's legacy graphics decode images from streams, byte arrays and assets, but lack the file-descriptor
 * form that API 31+ calls (nCreate(FileDescriptor, long, boolean, Source)): the decoder comes back null and
 * ImageView.setImageURI with a file URI throws there. This shadow reads the file as a stream, as the legacy
 * decoder does for streams.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ImageFileDecoderShadow extends ShadowImageDecoder {
  @Implementation
  protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
    return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], source);
  }
}
