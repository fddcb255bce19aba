package com.velvenor.managesystem.common;

/**
 * 过滤表情符号（服务器无法保存的字符）
 */
public class EmojiFilter {
    private EmojiFilter() {
    }

    /**
     * 去掉文本中的表情符号
     */
    public static String filterEmoji(String source) {
        StringBuilder builder = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            int codePoint = source.codePointAt(i);
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    /**
     * Characters outside the basic plane (most emoji), the miscellaneous symbols and dingbats,
     * and the joiner and variation selector that emoji sequences use.
     */
    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0x200D
                || codePoint == 0xFE0F;
    }
}
