/*
 * Static helpers that check phone numbers and passwords and format prices, today's date, image
 * HTML and durations; none of them keep state.
 */
package com.dorrivex.Interface.Helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringHelper {

    /** 手机号: 1开头的11位数字 */
    public static boolean checkPhone(String phone) {
        // matches requires the whole string to fit, so only a leading 1, a second digit from 3 to
        // 9 and nine more digits pass; spaces or a leading + fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** 密码: 6~16位, 由数字、大小写字母组成 */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("[0-9a-zA-Z]{6,16}");
    }

    /** 价格: 12.5 → "¥12.50" */
    public static String formatPrice(double price) {
        // %.2f rounds half up, and the default locale picks the decimal mark, so some locales
        // print "¥12,50".
        return String.format(Locale.getDefault(), "¥%.2f", price);
    }

    /** 当天日期, 如 "2016-05-12" */
    public static String getSimpleDatetime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** 把图片地址拼成一个宽度占满的网页 */
    public static String makeImageHtml(ArrayList<String> imageUrls) {
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0\">");
        // A null or empty list gives a page with an empty body.
        if (imageUrls != null) {
            for (String url : imageUrls) {
                html.append("<img src=\"").append(url).append("\" style=\"width:100%;display:block\"/>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /** 秒数 → "时:分:秒", 如 3725 → "01:02:05" */
    public static String parseTime(int seconds) {
        // Hours do not wrap at 24, e.g. 90000 gives "25:00:00".
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
