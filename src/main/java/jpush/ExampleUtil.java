/*
 * Checks that a whole string is one or more CJK ideographs, ASCII letters, digits or the symbols
 * _!@#$&*+=.|.
 */
package jpush;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 极光推送的校验工具
 */
public class ExampleUtil {

    /**
     * 校验Tag Alias 只能是数字,英文字母和中文
     */
    public static boolean isValidTagAndAlias(String s) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }
}
