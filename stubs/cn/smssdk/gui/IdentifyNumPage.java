// Stand-in for SMSSDK's code entry screen: holds the code the user entered (none here: no SMS service).
package cn.smssdk.gui;

public class IdentifyNumPage {
    public static boolean resetPasswrod;
    public static String verifyCode;
}
