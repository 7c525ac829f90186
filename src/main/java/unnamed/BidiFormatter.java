/*
 * Wraps text so that its direction holds when it sits inside text of the opposite direction.
 * unicodeWrap asks a TextDirectionHeuristicCompat whether the string is RTL. When that differs
 * from the formatter's context, it surrounds the string with RLE or LRE and PDF. With isolate set,
 * it also adds LRM or RLM marks after the string, and before it as well when the stereo-reset flag
 * is set. The choice of marks depends on the string's entry and exit directions, which
 * DirectionalityEstimator finds by scanning characters while tracking embedding levels. Formatters
 * are immutable, and getInstance picks the context from the default locale's layout direction.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public final class BidiFormatter {

    /**
     * Equal to FLAG_STEREO_RESET, so both shared instances add a leading mark to isolated strings.
     */
    private static final int DEFAULT_FLAGS = 2;

    /**
     * Results of the estimator and of getEntryDirection and getExitDirection: -1 for LTR, 1 for
     * RTL, and 0 when no strong character decides.
     */
    private static final int DIR_LTR = -1;

    private static final int DIR_UNKNOWN = 0;

    private static final int DIR_RTL = 1;

    public static final TextDirectionHeuristicCompat DEFAULT_DIRECTION_HEURISTIC = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;

    public static final String LRM_STRING = Character.toString('\u200E');

    public static final String RLM_STRING = Character.toString('\u200F');

    /**
     * Shared formatters for the two contexts, which getInstance returns instead of building a new
     * one on each call.
     */
    public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false, DEFAULT_FLAGS, DEFAULT_DIRECTION_HEURISTIC);

    public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true, DEFAULT_FLAGS, DEFAULT_DIRECTION_HEURISTIC);

    public final boolean isRtlContext;

    public final int flags;

    public final TextDirectionHeuristicCompat defaultTextDirectionHeuristic;

    public BidiFormatter(boolean rtlContext, int flags, TextDirectionHeuristicCompat heuristic) {
        this.isRtlContext = rtlContext;
        this.flags = flags;
        this.defaultTextDirectionHeuristic = heuristic;
    }

    /**
     * Scanner over one CharSequence. charIndex and lastChar are cursor state shared by the forward
     * and backward readers, so one instance must not run two scans at once. getEntryDir resets the
     * cursor to 0 and getExitDir resets it to length, so each call starts fresh.
     */
    public static class DirectionalityEstimator {

        /**
         * Code units below this bound read their directionality from the table; higher ones call
         * Character.getDirectionality each time.
         */
        private static final int DIR_TYPE_CACHE_SIZE = 0x700;

        public static final byte[] DIR_TYPE_CACHE = new byte[DIR_TYPE_CACHE_SIZE];

        static {
            for (int i = 0; i < DIR_TYPE_CACHE_SIZE; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        public final CharSequence text;

        public final boolean isHtml;

        public final int length;

        /**
         * Cursor position: the next char to read when scanning forward, or one past the next char
         * when scanning backward.
         */
        public int charIndex;

        public char lastChar;

        public DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            this.length = text.length();
        }

        /**
         * Returns the direction of the first strong character at level 0. If content appears only
         * inside an embedding, it returns the direction of the embedding around that content. At
         * level 0, neutrals and weak characters let the scan continue; inside an embedding they
         * stop it. Example: "abc" returns DIR_LTR at its first char, and an empty string returns
         * DIR_UNKNOWN.
         */
        int getEntryDir() {
            charIndex = 0;
            int embeddingLevel = 0;
            int embeddingLevelDir = 0;
            int firstNonEmptyEmbeddingLevel = 0;
            // The loop ends once a character inside an embedding sets firstNonEmptyEmbeddingLevel
            // to a non-zero level.
            while (charIndex < length && firstNonEmptyEmbeddingLevel == 0) {
                switch(dirTypeForward()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) {
                        return DIR_LTR;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return DIR_RTL;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    embeddingLevel++;
                    embeddingLevelDir = DIR_LTR;
                    break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    embeddingLevel++;
                    embeddingLevelDir = DIR_RTL;
                    break;
                    // A pop clears embeddingLevelDir, which forces the backward search below to
                    // find which opener is still in force.
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel--;
                    embeddingLevelDir = 0;
                    break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                    default:
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                }
            }
            // Nothing but neutrals and formatting codes at level 0 were found, including the empty
            // string.
            if (firstNonEmptyEmbeddingLevel == 0) {
                return DIR_UNKNOWN;
            }
            // The last opener read still gives the direction: RLE followed by "a" ends at level 1
            // with embeddingLevelDir RTL, so DIR_RTL is returned.
            if (embeddingLevelDir != 0) {
                return embeddingLevelDir;
            }
            // Walks back from the content to find the opener of its level. Trace for RLE LRE PDF
            // "a": the forward pass ends at level 1 with embeddingLevelDir 0. Backward, PDF raises
            // the level to 2, LRE drops it to 1, and RLE at level 1 returns DIR_RTL.
            while (charIndex > 0) {
                switch(dirTypeBackward()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    if (embeddingLevel == firstNonEmptyEmbeddingLevel) {
                        return DIR_LTR;
                    }
                    embeddingLevel--;
                    break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (embeddingLevel == firstNonEmptyEmbeddingLevel) {
                        return DIR_RTL;
                    }
                    embeddingLevel--;
                    break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel++;
                    break;
                    default:
                    break;
                }
            }
            return DIR_UNKNOWN;
        }

        /**
         * Returns the direction in force at the end of the string, scanning back from the end. A
         * strong char at level 0 decides at once. Otherwise the opener of the innermost non-empty
         * embedding decides. Example: for LRE "x" PDF, PDF raises the level to 1, 'x' records
         * level 1, and LRE at level 1 returns DIR_LTR.
         */
        int getExitDir() {
            charIndex = length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;
            while (charIndex > 0) {
                switch(dirTypeBackward()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) {
                        return DIR_LTR;
                    }
                    // Only the first content met from the end, which is the last in the string,
                    // fixes the level to match against.
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    if (embeddingLevel == lastNonEmptyEmbeddingLevel) {
                        return DIR_LTR;
                    }
                    embeddingLevel--;
                    break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return DIR_RTL;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (embeddingLevel == lastNonEmptyEmbeddingLevel) {
                        return DIR_RTL;
                    }
                    embeddingLevel--;
                    break;
                    // Read backward, a PDF marks entry into an embedding, so the level rises
                    // instead of falling.
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel++;
                    break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                    default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                }
            }
            return DIR_UNKNOWN;
        }

        /**
         * Reads the next code point and moves charIndex past it. A surrogate pair advances by two
         * and skips both the cache and the HTML handling. In HTML mode a tag or an entity is
         * consumed whole and reported as a single type.
         */
        private byte dirTypeForward() {
            lastChar = text.charAt(charIndex);
            if (Character.isHighSurrogate(lastChar)) {
                int codePoint = Character.codePointAt(text, charIndex);
                charIndex += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            charIndex++;
            // The cached value for chars below DIR_TYPE_CACHE_SIZE is the same value
            // Character.getDirectionality gives.
            byte dirType = lastChar < DIR_TYPE_CACHE_SIZE ? DIR_TYPE_CACHE[lastChar] : Character.getDirectionality(lastChar);
            if (isHtml) {
                if (lastChar == '<') {
                    dirType = skipTagForward();
                } else if (lastChar == '&') {
                    dirType = skipEntityForward();
                }
            }
            return dirType;
        }

        /**
         * Mirror of dirTypeForward that steps charIndex back over one code point, so it needs
         * charIndex > 0. In HTML mode, '>' and ';' start the backward tag and entity skips.
         */
        public byte dirTypeBackward() {
            lastChar = text.charAt(charIndex - 1);
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, charIndex);
                charIndex -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            charIndex--;
            byte dirType = lastChar < DIR_TYPE_CACHE_SIZE ? DIR_TYPE_CACHE[lastChar] : Character.getDirectionality(lastChar);
            if (isHtml) {
                if (lastChar == '>') {
                    dirType = skipTagBackward();
                } else if (lastChar == ';') {
                    dirType = skipEntityBackward();
                }
            }
            return dirType;
        }

        /**
         * Called after a '<' has been read. It consumes up to the closing '>' and reports the
         * whole tag as whitespace. Quoted attribute values are jumped over, so a '>' inside quotes
         * does not end the tag. Example: "<b>x" leaves charIndex at 3. When there is no closing
         * '>', the position is restored and the '<' counts as an ordinary neutral.
         */
        private byte skipTagForward() {
            int initialCharIndex = charIndex;
            while (charIndex < length) {
                lastChar = text.charAt(charIndex++);
                if (lastChar == '>') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                } else if (lastChar == '"' || lastChar == '\'') {
                    char quote = lastChar;
                    // An unterminated quote runs to the end of the text, which then leads to the
                    // restore below.
                    while (charIndex < length && (lastChar = text.charAt(charIndex++)) != quote) {
                    }
                }
            }
            // Undo the look-ahead so that the characters after '<' are scanned normally.
            charIndex = initialCharIndex;
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Searches back for the '<' that opens the tag ending at the '>' just read. Meeting
         * another '>' first means this one closes no tag, so the scan gives up and restores the
         * position.
         */
        private byte skipTagBackward() {
            int initialCharIndex = charIndex;
            while (charIndex > 0) {
                lastChar = text.charAt(--charIndex);
                if (lastChar == '<') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                } else if (lastChar == '>') {
                    break;
                } else if (lastChar == '"' || lastChar == '\'') {
                    char quote = lastChar;
                    while (charIndex > 0 && (lastChar = text.charAt(--charIndex)) != quote) {
                    }
                }
            }
            charIndex = initialCharIndex;
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Consumes up to and including ';', or to the end of the text, and always reports
         * whitespace, even for an '&' with no ';'.
         */
        private byte skipEntityForward() {
            while (charIndex < length && (lastChar = text.charAt(charIndex++)) != ';') {
            }
            return Character.DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Looks back for the '&' of an entity that ends at this ';'. An earlier ';' or the start
         * of the text means this was not an entity: the position is restored and the ';' is
         * treated as a neutral.
         */
        private byte skipEntityBackward() {
            int initialCharIndex = charIndex;
            while (charIndex > 0) {
                lastChar = text.charAt(--charIndex);
                if (lastChar == '&') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                } else if (lastChar == ';') {
                    break;
                }
            }
            charIndex = initialCharIndex;
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }
    }

    private boolean getStereoReset() {
        return (flags & FLAG_STEREO_RESET) != 0;
    }

    /**
     * Chooses the context from the default locale's layout direction. With the default heuristic
     * the comparison holds, so one of the two shared instances is returned.
     */
    public static BidiFormatter getInstance() {
        int dir = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        boolean rtlContext = dir == View.LAYOUT_DIRECTION_RTL;
        TextDirectionHeuristicCompat heuristic = DEFAULT_DIRECTION_HEURISTIC;
        return heuristic == DEFAULT_DIRECTION_HEURISTIC ? (rtlContext ? DEFAULT_RTL_INSTANCE : DEFAULT_LTR_INSTANCE) : new BidiFormatter(rtlContext, DEFAULT_FLAGS, heuristic);
    }

    /**
     * A null string returns null. Example: an RTL string in an LTR context becomes RLE, the string,
     * PDF, followed by LRM when isolate is set.
     */
    public CharSequence unicodeWrap(CharSequence str, TextDirectionHeuristicCompat heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        // One heuristic call decides the string's direction. The marks below re-test the string
        // with the fixed RTL or LTR heuristic that matches this answer.
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The leading mark needs both the stereo-reset flag and isolate; the trailing mark needs
        // only isolate.
        if (getStereoReset() && isolate) {
            TextDirectionHeuristicCompat strDirHeuristic = isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR;
            result.append(markBefore(str, strDirHeuristic));
        }
        // Embedding codes are added only when the string's direction differs from the context; a
        // matching string is appended unchanged.
        if (isRtl != isRtlContext) {
            result.append(isRtl ? RLE : LRE);
            result.append(str);
            result.append(PDF);
        } else {
            result.append(str);
        }
        if (isolate) {
            TextDirectionHeuristicCompat strDirHeuristic = isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR;
            result.append(markAfter(str, strDirHeuristic));
        }
        return result;
    }

    private static final char RLE = '\u202B';

    private static final char LRE = '\u202A';

    private static final char PDF = '\u202C';

    private static final int FLAG_STEREO_RESET = 2;

    /**
     * Returns LRM in an LTR context when the string is RTL or starts RTL. Returns RLM in an RTL
     * context when the string is LTR or starts LTR. Otherwise it returns an empty string.
     */
    private String markBefore(CharSequence str, TextDirectionHeuristicCompat heuristic) {
        final boolean isRtl = heuristic.isRtl(str, 0, str.length());
        // Because of short-circuit ||, the entry scan runs only when the heuristic answer alone
        // does not decide.
        if (!isRtlContext && (isRtl || getEntryDirection(str) == DIR_RTL)) {
            return LRM_STRING;
        }
        if (isRtlContext && (!isRtl || getEntryDirection(str) == DIR_LTR)) {
            return RLM_STRING;
        }
        return "";
    }

    /**
     * Same rule as markBefore, but tested against the string's exit direction.
     */
    private String markAfter(CharSequence str, TextDirectionHeuristicCompat heuristic) {
        final boolean isRtl = heuristic.isRtl(str, 0, str.length());
        if (!isRtlContext && (isRtl || getExitDirection(str) == DIR_RTL)) {
            return LRM_STRING;
        }
        if (isRtlContext && (!isRtl || getExitDirection(str) == DIR_LTR)) {
            return RLM_STRING;
        }
        return "";
    }

    /**
     * Both helpers build a new estimator with HTML handling off, so markup characters count as
     * plain text.
     */
    public static int getEntryDirection(CharSequence str) {
        DirectionalityEstimator est = new DirectionalityEstimator(str, false);
        return est.getEntryDir();
    }

    public static int getExitDirection(CharSequence str) {
        DirectionalityEstimator est = new DirectionalityEstimator(str, false);
        return est.getExitDir();
    }
}
