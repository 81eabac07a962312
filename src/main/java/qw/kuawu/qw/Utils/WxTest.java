/*
 * Standalone main that builds WeChat Pay order parameters and prints the signature
 * SignUtils.createSign computes for them in UTF-8.
 */
package qw.kuawu.qw.Utils;

import java.util.SortedMap;
import java.util.TreeMap;

public class WxTest {

    public static void main(String[] args) {
        // TreeMap keeps its keys in ascending order, so createSign sees them sorted by name
        // whatever order they were put in.
        SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("appid", "YOUR_WX_APP_ID");
        parameters.put("mch_id", "YOUR_MCH_ID");
        parameters.put("nonce_str", "2051bd70fc110a2208bdbd4a743e7f79");
        parameters.put("body", "weixin");
        parameters.put("out_trade_no", "2151b4c76b4dcb048d06a5c32942b6f6");
        parameters.put("total_fee", "1");
        parameters.put("notify_url", "http://203.0.113.10/test");
        parameters.put("trade_type", "APP");
        parameters.put("spbill_create_ip", "127.0.0.1");
        String sign=SignUtils.createSign("utf-8", parameters);
        System.out.println(sign);
    }

}
