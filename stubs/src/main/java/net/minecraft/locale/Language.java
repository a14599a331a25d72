package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's Language: the English text of translation keys, from lang files. */
public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    static {
        load(Language.class.getResource("/assets/minecraft/lang/en_us.json"));
    }

    private Language() {}

    /** Adds the entries of a lang file, a JSON object of key to text. */
    public static void load(URL langFile) {
        try (Reader in = new InputStreamReader(langFile.openStream(), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(in).getAsJsonObject().entrySet()
                    .forEach(e -> TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The key itself when no lang file has it. */
    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
