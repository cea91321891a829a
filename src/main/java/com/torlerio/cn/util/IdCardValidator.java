/*
 * Static checks for phone numbers, passwords, ID numbers and Chinese names. Each method expects a
 * non-null string.
 */
package com.torlerio.cn.util;

/**
 * 输入校验：手机号、密码、身份证号、中文姓名
 */
public class IdCardValidator {
    /** 18位身份证前17位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以11的余数对应的校验码 */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 11位大陆手机号
     */
    public static boolean validatePhoneNum(String phone) {
        // matches requires the whole string to fit the pattern: a 1, then a digit from 3 to 9,
        // then nine more digits.
        return phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码大于等于6位
     */
    public static boolean validatePassWord(String password) {
        return password.length() >= 6;
    }

    /**
     * 15位身份证号，或末位校验码正确的18位身份证号
     */
    public static boolean validateIDCard(String idCard) {
        // 15-digit numbers have no check digit, so only their format is checked.
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Example: if the weighted sum of the first 17 digits is 200, then 200 % 11 is 2, so
            // the last character must be X.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 全部是汉字
     */
    public static boolean validateHanZi(String name) {
        // Only the basic CJK block is accepted; Latin letters, spaces or a middle dot make the
        // check fail.
        return name.matches("[\\u4e00-\\u9fa5]+");
    }
}
