package qw.kuawu.qw.Utils;

import java.util.Map;
import java.util.SortedMap;

import qw.kuawu.qw.Constant;

/**
 * The WeChat pay signature: the non-empty parameters but sign and key, as key=value joined by &
 * in key order, then &key=API key; its MD5 in upper-case hex.
 */
public class SignUtils {
    public static String createSign(String characterEncoding, SortedMap<Object, Object> parameters) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Object, Object> entry : parameters.entrySet()) {
            Object value = entry.getValue();
            if (value != null && !"".equals(value) && !"sign".equals(entry.getKey()) && !"key".equals(entry.getKey())) {
                text.append(entry.getKey()).append('=').append(value).append('&');
            }
        }
        text.append("key=").append(Constant.API_KEY);
        return MD5Utils.md5Password(text.toString()).toUpperCase();
    }
}
