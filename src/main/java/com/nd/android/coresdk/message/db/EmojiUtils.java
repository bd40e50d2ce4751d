package com.nd.android.coresdk.message.db;

/**
 * Prepares message text for the search index: emoji are not words, so each one becomes a space.
 */
final class EmojiUtils {

    private EmojiUtils() {
    }

    /**
     * The text with every emoji (a character outside the basic plane, or a variation selector /
     * joiner that belongs to one) replaced by a space.
     */
    static String emojiChange(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            boolean emoji = Character.isSupplementaryCodePoint(cp) || cp == 0xFE0F || cp == 0x200D
                    || (cp >= 0x2600 && cp <= 0x27BF);
            if (emoji) {
                sb.append(' ');
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
