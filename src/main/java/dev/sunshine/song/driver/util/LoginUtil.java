/*
 * Checks login input strings against fixed patterns for phone number, password and six-digit
 * captcha; every check returns false for null instead of throwing.
 */
package dev.sunshine.song.driver.util;

public final class LoginUtil {

    // 手机号正则
    private static final String PHONE_REGEX = "^1[3-8]{1}[0-9]{9}$";

    // 密码正则
    private static final String PASSWORD_REGEX = "^[0-9a-zA-Z]{6,20}$";

    // 验证码正则
    private static final String CAPTCHA_REGEX = "^[0-9]{6}$";

    /**
     * Needs exactly 11 digits, a leading 1 and a second digit from 3 to 8, so "13812345678" passes
     * and "12812345678" fails.
     */
    public static boolean checkPhoneNumber(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches(PHONE_REGEX);
    }

    public static boolean checkPassword(String password) {
        return password != null && password.matches(PASSWORD_REGEX);
    }

    public static boolean checkCaptcha(String captcha) {
        return captcha != null && captcha.matches(CAPTCHA_REGEX);
    }
}
