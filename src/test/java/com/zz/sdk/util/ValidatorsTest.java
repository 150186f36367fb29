package com.zz.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {

    private static void ok(Pair result) {
        assertEquals(String.valueOf(result.second), Boolean.TRUE, result.first);
    }

    private static void bad(Pair result, String message) {
        assertEquals(Boolean.FALSE, result.first);
        assertEquals(message, result.second);
    }

    @Test
    public void accountManagerValidatorsApplyEachRule() {
        ok(AccountManager.validateAccount("abcd"));
        bad(AccountManager.validateAccount(""), "请输入账号");
        bad(AccountManager.validateAccount("abc"), "账号长度应为4-32个字符");
        bad(AccountManager.validateAccount("ab cd"), "账号长度应为4-32个字符");
        ok(AccountManager.validatePassword("123456"));
        bad(AccountManager.validatePassword(null), "请输入密码");
        bad(AccountManager.validatePassword("12345"), "密码应为6-20位，不含空格");
        bad(AccountManager.validatePassword("123456789012345678901"), "密码应为6-20位，不含空格");
        ok(AccountManager.validatePhone("13800138000"));
        bad(AccountManager.validatePhone("23800138000"), "请输入正确的11位手机号");
        bad(AccountManager.validatePhone("1380013800"), "请输入正确的11位手机号");
        ok(AccountManager.validateCode("123456"));
        bad(AccountManager.validateCode("12a4"), "验证码格式不正确");
        ok(AccountManager.validateRealName("张三"));
        bad(AccountManager.validateRealName("张"), "请输入正确的中文姓名");
        bad(AccountManager.validateRealName("Zhang San"), "请输入正确的中文姓名");
        ok(AccountManager.validateIdNumber("110101200001010010"));
        ok(AccountManager.validateIdNumber("11010119900307002x"));
        bad(AccountManager.validateIdNumber("110101200001010011"), "请输入正确的18位身份证号");
        bad(AccountManager.validateIdNumber("11010120000101001"), "请输入正确的18位身份证号");
        bad(AccountManager.validateIdNumber("1101012000010100X0"), "请输入正确的18位身份证号");
        ok(AccountManager.validateUsername("abc_1"));
        bad(AccountManager.validateUsername("1abcd"), "用户名应为4-20位字母、数字或下划线，以字母开头");
        bad(AccountManager.validateUsername("abc"), "用户名应为4-20位字母、数字或下划线，以字母开头");
    }

    @Test
    public void forbiddenCharactersAreReportedWithAToast() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("a_b-c.d@e1");
        assertFalse(InputValidator.isValid(field, "bad"));
        assertNull(ShadowToast.getTextOfLatestToast());
        field.setText("ab c");
        assertTrue(InputValidator.isValid(field, "账号不可包含空格等特殊字符"));
        assertEquals("账号不可包含空格等特殊字符", ShadowToast.getTextOfLatestToast());
        field.setText("ab#c");
        assertTrue(InputValidator.isValid(field, "bad"));
    }
}
