// Stand-in for SMSSDK's code entry screen: holds the code of the last verification (made by
// RegisterPage: no SMS service here).
package cn.smssdk.gui;

public class IdentifyNumPage {
    public static boolean resetPasswrod;
    public static String verifyCode;
}
