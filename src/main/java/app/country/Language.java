package app.country;

import java.util.Locale;

public enum Language {
    KOR(Locale.KOREAN.getLanguage()),
    ENG(Locale.ENGLISH.getLanguage());

    /**
     * Locale language code (e.g. "ko" for Korean)
     */
    public String languageCode;

    Language(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Find Language instance from a locale language code
     *
     * @param languageCode Locale language Code(Locale.Language)
     * @return found an instance of Language otherwise return default value KOR(Korean)
     */

    public static Language fromLanguageCode(String languageCode) {
        // Exact, case-sensitive match against "ko" or "en". Any other code, including null, falls
        // back to KOR.
        for (Language language : values()) {
            if (language.languageCode.equals(languageCode)) {
                return language;
            }
        }

        return KOR;
    }

    @Override
    public final String toString() {
        return languageCode;
    }
}
