package app.lesson.study;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import java.util.Collections;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * A device's text-to-speech engine binds and reports itself ready (onInit with SUCCESS, on the main thread) and
 * has a default voice; Robolectric's engine never reports and has no default voice.
 */
@Implements(TextToSpeech.class)
public class TtsEngineShadow extends ShadowTextToSpeech {
  @Implementation
  @Override
  protected int initTts() {
    new Handler(Looper.getMainLooper()).post(() -> getOnInitListener().onInit(TextToSpeech.SUCCESS));
    return TextToSpeech.SUCCESS;
  }

  @Implementation
  protected Voice getDefaultVoice() {
    return new Voice("default", Locale.getDefault(), Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, Collections.emptySet());
  }

  /** An engine that reports itself ready with no default voice. */
  @Implements(TextToSpeech.class)
  public static class NoDefaultVoice extends TtsEngineShadow {
    @Implementation
    @Override
    protected Voice getDefaultVoice() {
      return null;
    }
  }
}
