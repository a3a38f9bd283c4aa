/*
 * Holds the answer to a verification-code check on top of BaseBizData: how long the code stays
 * valid, whether it was correct, and whether the phone number already has an account.
 */
package net.alvinor.teacher.clean.data.javabean;

import net.alvinor.base.clean.data.pojo.BaseBizData;

/**
 * 验证码结果
 */
public class VcodeisRightBean extends BaseBizData {
    /**
     * 验证码有效秒数
     */
    private int expire_second;
    /**
     * 1: 验证码正确
     */
    private int isRight;
    /**
     * 1: 该手机号已注册
     */
    private int isSignup;

    public int getExpire_second() {
        return expire_second;
    }

    public int getIsRight() {
        return isRight;
    }

    public int getIsSignup() {
        return isSignup;
    }
}
