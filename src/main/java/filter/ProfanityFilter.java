package filter;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kr.lorvelor.ppboard.utils.Logger;

/**
 * Words a nickname may not contain, read once from the asset filter/words.txt (one a line).
 */
public class ProfanityFilter {
    private static ProfanityFilter instance = null;
    private final List<String> words = new ArrayList<>();

    private ProfanityFilter(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("filter/words.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) words.add(line.trim().toLowerCase());
            }
        } catch (IOException e) {
            Logger.exception("ProfanityFilter", e);
        }
    }

    public static synchronized ProfanityFilter getInstance(Context context) {
        if (instance == null) instance = new ProfanityFilter(context);
        return instance;
    }

    /** True when the text, without spaces and in lower case, contains a listed word. */
    public boolean isFilterString(String text) {
        String plain = text.replaceAll("\\s", "").toLowerCase();
        for (String word : words) {
            if (plain.contains(word)) return true;
        }
        return false;
    }
}
