/*
 * gg.e_2 subclass whose create builds a TranslateJni for a given key from the shared client,
 * config and languageMapper. The key must be an ig.g_2; any other type throws ClassCastException
 * on the cast.
 */
package app.translate;

import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.r_2;

public final class TranslateJniFactory extends gg.e_2 {

    private final com.google.mlkit.nl.translate.internal.c_2 client;
    private final hg.c_2 config;
    private final r_2 languageMapper;

    public TranslateJniFactory(com.google.mlkit.nl.translate.internal.c_2 client, hg.c_2 config, r_2 languageMapper) {
        this.client = client;
        this.config = config;
        this.languageMapper = languageMapper;
    }

    @Override
    protected final Object create(Object key) {
        ig.g_2 options = (ig.g_2) key;
        String first = options.zzb();
        String second = options.zzc();
        // The first argument is mapped from options.zza() through languageMapper; the strings from
        // zzb and zzc are passed unchanged, in that order.
        return new TranslateJni(this.client, this.languageMapper.zza(options.zza()), this.config, first, second);
    }
}
