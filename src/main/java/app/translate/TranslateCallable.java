/*
 * Callable that hands the stored text to translateJni.zzd and returns its result as a plain
 * Object. It may throw cg.a_2. Text and engine are fixed at construction, so each instance
 * translates one string.
 */
package app.translate;

import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import java.util.concurrent.Callable;

public final class TranslateCallable implements Callable {

    public  final TranslateJni translateJni;
    public  final String text;

    @Override
    public final Object call() throws cg.a_2
    {
        TranslateJni translateJni = this.translateJni;
        String str = this.text;
        int i = TranslatorImpl.z;
        return translateJni.zzd(str);
    }

    public TranslateCallable(TranslateJni translateJni, String str) {
        this.translateJni = translateJni;
        this.text = str;
    }
}
