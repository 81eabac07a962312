/*
 * Turns a Chinese name into a lowercase pinyin key without tones, one character at a time with
 * pinyin4j. CountryActivity builds the sort key of each country with it, and the key then also
 * serves the search by spelling.
 */
package qw.kuawu.qw.country;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in pinyin.
 */
public class CharacterParserUtil {
    /**
     * One shared output format, set up once in the constructor and used by every call of
     * getSelling.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public CharacterParserUtil() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // Without tones the key holds only letters, for example "中国" becomes "zhongguo", and keys
        // sort in plain alphabetical order.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** The pinyin of each Chinese character, without tones, joined; other characters kept. */
    public String getSelling(String chs) {
        StringBuilder spelling = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                // Returns every reading of a character that has more than one, and null for
                // characters that are not Chinese.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // pinyin4j throws this only for a format combination it does not allow, and
                // lowercase without tone is allowed, so it is passed on unchecked.
                throw new IllegalStateException(e);
            }
            // Takes the first reading of a character, and keeps any other character as it is: "A1"
            // stays "A1".
            spelling.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return spelling.toString();
    }
}
