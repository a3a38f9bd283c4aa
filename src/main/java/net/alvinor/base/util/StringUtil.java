/*
 * Null-tolerant string helpers plus the app's code-to-label tables. The blank and empty checks
 * build on isNullOrEmpty and nullToEmpty. The lookup methods map codes for subject, grade,
 * question type, term, option letter, edition, volume and school stage to Chinese display text.
 * editNumber rewrites an EditText so its text keeps at most one decimal digit and stays no greater
 * than an optional limit.
 */
package net.alvinor.base.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * StringUtil.class
 */

public class StringUtil {

    public static final String EMPTY = "";
    /**
     * Matches any single character in the listed ranges. hasEmoji uses find, so one match anywhere
     * in the string is enough.
     */
    private final static Pattern emojiPattern=Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");

    public static String[] split(String text, String divider){
        // The divider is a regular expression, as in String.split. A null or "" text yields an
        // empty array rather than [""].
        return isNullOrEmpty(text) ? new String[0] : text.split(divider);
    }

    public static String nullToEmpty(@Nullable CharSequence charSequence) {
        return charSequence == null ? "" : charSequence.toString();
    }

    public static boolean isEquals(String string, String string2) {
        // Either argument being blank makes this false, so isEquals("", "") is false.
        return !isEmpty(string, string2) && string.equals(string2);
    }

    /**
     * True when the array is null or when any element is null, empty or whitespace-only. It is
     * false only when every element has text, so a call with no arguments returns false.
     */
    public static boolean isEmpty(String... values) {
        boolean result = true;

        if (null != values) {
            for (String value : values) {
                if (null == value) {
                    return result;
                } else if (value.isEmpty() || value.trim().isEmpty()) {
                    return result;
                }
            }
            result = false;
        }

        return result;
    }

    /**
     * To determine if a string is null or length is 0
     *
     * @param charSequence the sequence to check
     * @return true if {@code charSequence} is null or 0-length
     */
    public static boolean isNullOrEmpty(@Nullable CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isBlank(@Nullable CharSequence charSequence){
        // Trims after mapping null to "", so null, "" and "  " all count as blank.
        return isNullOrEmpty(nullToEmpty(charSequence).trim());
    }

    public static boolean isNotBlank(@Nullable CharSequence charSequence){
        return !isBlank(charSequence);
    }

    public static String safeToString(@Nullable Object object) {
        return object == null ? "" : object.toString();
    }




    public static String toHexString(byte[] digest){
        // Prints two hex digits per byte, zero-padded; for example, a 16-byte digest uses "%032x".
        // Signum 1 keeps the number non-negative, so a high leading byte does not print a minus
        // sign.
        return String.format(Locale.US, "%0" + (digest.length << 1) + "x", new BigInteger(1, digest));
    }

    private StringUtil() {
    }

    /**
     * 判断字符串是否为数字
     *
     * @param text
     * @return
     */
    public static boolean isNumber(String text) {
        // The * allows zero digits, so "" counts as a number. A null text throws from matcher.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(text);
        return isNum.matches();
    }

    /**
     * 验证手机号
     *
     * @param phone
     * @return
     */
    public static boolean isPhoneNumber(String phone) {
        boolean result = true;
        // Checks only that the text is non-blank, starts with "1" and has length 11; the other
        // characters are not checked to be digits.
        if (isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            result = false;
        }

        return result;
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (null != str) {
            // \s* also matches empty spans, which replaceAll replaces with nothing, so the net
            // effect is to remove every whitespace run. A null input gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 科目转换
     * @param subject
     * @return
     */
    public static String getSubjects(String subject){
        String str="未知";
        switch(subject){
            // default sits above the "00" case with no break, so any unknown code falls through to
            // "未知". A null subject throws NullPointerException from the string switch.
            default:
            case "00":str = "未知";break;
            case "YW":str="语文";break;
            case "SX":str="数学";break;
            case "YY":str="英语";break;
            case "WL":str="物理";break;
            case "HX":str="化学";break;
            case "SW":str="生物";break;
            case "DL":str="地理";break;
            case "ZZ":str="政治";break;
            case "LS":str="历史";break;
            case "JK":str="健康";break;
            case "KX":str="科学";break;
            case "XX":str="信息";break;
            case "TY":str="体育";break;
            case "MU":str="音乐";break;
            case "MS":str="美术";break;
            case "SF":str="书法";break;
            case "SP":str="思想品德";break;
            case "WZ":str="文科综合";break;
            case "LZ":str="理科综合";break;
        }
        return str;

    }

    /**
     * 学习岁数
     * @param level
     * @return
     */
    public static String getLearningLevel(Object level) {
        int i = 0;
        // Only String and Integer are converted; anything else leaves i at 0. Any value outside 1
        // to 12 returns "".
        if(level instanceof String){
            i = IntegerUtils.valueOf(level);
        }else if (level instanceof Integer){
            i = IntegerUtils.valueOf(level);
        }
        String str = "";
        switch (i){
            case 1: str = "一年级"; break;
            case 2: str = "二年级"; break;
            case 3: str = "三年级"; break;
            case 4: str = "四年级"; break;
            case 5: str = "五年级"; break;
            case 6: str = "六年级"; break;
            case 7: str = "七年级"; break;
            case 8: str = "八年级"; break;
            case 9: str = "九年级"; break;
            case 10: str = "高一"; break;
            case 11: str = "高二"; break;
            case 12: str = "高三"; break;

        }
        return str;
    }
    public static String getQuesitionTitle(int type){
        String str="";
        switch(type){
            case 1:str="单项选择";break;
            case 2:str="多项选择";break;
            case 3:str="填空题";break;
            case 4:str="简答题";break;
            case 5:str="判断题";break;
        }
        return str;
    }
    public static String getSemester(int type){
        String str="";
        // 0 and 1 pick the two terms. Every other value, negatives included, maps to the exam
        // review label.
        if(type==0){
            str="上学期";
        }else if(type==1){
            str="下学期";
        }else{
            str="中考复习";
        }
        return str;
    }
    public static String getTerm(int type){
        String str="";
        // Any value other than 0 maps to "下".
        if(type==0){
            str="上";
        }else{
            str="下";
        }
        return str;
    }
    public static String getOption(int type){
        String str="未知";
        // Maps 0 to 9 to the letters listed; any other value keeps "未知".
        switch(type){

            case 0:str="A";break;
            case 1:str="B";break;
            case 2:str="C";break;
            case 3:str="D";break;
            case 4:str="E";break;
            case 5:str="F";break;
            case 6:str="G";break;
            case 7:str="H";break;
            case 8:str="J";break;
            case 9:str="K";break;

        }
        return str;
    }
    /**
     * 版本转换
     * @param edition
     * @return
     */
    public static String getEdition(String edition){

        String bb;
        // Unknown codes give "其他", and a null code throws NullPointerException from the switch.
        switch(edition){
            case "KX":bb="开心版";break;
            case "RJ":bb="人教版";break;
            case "BS":bb="北师大版";break;
            case "YW":bb="语文版";break;
            case "WY":bb="外研版";break;
            case "YH":bb="粤沪版";break;
            case "YJ":bb="粤教版";break;
            case "KY":bb="科粤版";break;
            case "ZT":bb="中图版";break;
            case "CJ":bb="川教版";break;
            case "XJ":bb="湘教版";break;
            case "YR":bb="粤人民版";break;
            default:bb="其他";break;

        }
        return bb;

    }

    /**
     * 册别转换
     * @param cb
     * @return
     */
    public static String getCB(String cb){

        String bb;
        switch(cb){
            // As in getSubjects, default falls through to "00", so unknown codes give "未知".
            default:
            case "00":bb="未知";break;
            case "01":bb="上册";break;
            case "02":bb="下册";break;
            case "03":bb="综合";break;
            case "04":bb="全一册0";break;

        }
        return bb;

    }

    /**
     * 学段代码
     * @param xd
     * @return
     */
    public static String getXD(String xd){

        String bb;
        switch(xd){
            // Unknown codes also fall through to "未知".
            default:
            case "00":bb="未知";break;
            case "XX":bb="小学";break;
            case "CZ":bb="初中";break;
            case "GZ":bb="高中";break;
        }
        return bb;

    }

    public static boolean gradeEquals(Object a, Object b) {
        boolean result = false;
        try {
            // Strings are parsed and anything else is cast to int, so "12" and 12 compare equal.
            // Only NumberFormatException is caught, so a non-numeric string gives false. Any other
            // type, or null, throws.
            int A = (a instanceof String) ? Integer.parseInt((String) a) : (int) a;
            int B = (b instanceof String) ? Integer.parseInt((String) b) : (int) b;
            result = (A == B);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }
    public static String getFormatInteger (double a){
        // new BigDecimal(double) keeps the exact binary value before the half-up rounding to two
        // places. For example, 3.14159 becomes 3.14 and 2.0 becomes 2.00.
        BigDecimal  originalData = new BigDecimal(a);
        // 设置精度，保留两位，四舍五入
        originalData = originalData.setScale(2, BigDecimal.ROUND_HALF_UP);

        //转回double后取其字符串

        String  integralPart = "" + originalData.doubleValue();


        // The rounded value goes back through double and its string, and stripTrailingZeros then
        // drops zeros. So 2.00 becomes "2.0" and then "2", and 3.10 becomes "3.1".
        BigDecimal  divisor =new BigDecimal(integralPart); //要保留的结果，

        divisor = divisor.stripTrailingZeros(); //最后 去除尾数多余的0

        return divisor+"";

    }

    /**
     * 验证手机号
     * @param mobileNum
     * @return
     */
    public static boolean isMobileNO(String mobileNum) {
        if (TextUtils.isEmpty(mobileNum))
            return false;
        // Uses the same length and leading "1" rule as isPhoneNumber.
        if (mobileNum.length() == 11 && mobileNum.startsWith("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isContainsSpecialCharacters(String str){
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // find reports true as soon as any one character from the ASCII or full-width punctuation
        // set appears.
        return m.find();
    }

    /**
     * 编辑框输入数字
     * @param s
     * @param e
     * @return
     */
    public static boolean editNumber(CharSequence s, EditText e,String MaxNumber) {
       // Each rule below may call setText and setSelection, and flag reports whether any rewrite
       // happened. Later rules test the original s until a step reassigns it.
       boolean flag=false;
        // A trailing "." is dropped when an earlier "." exists, so "1.2." becomes "1.2". s itself
        // is not reassigned here, so the next rule still sees "1.2.".
        if (s.toString().length() > 2 && s.toString().substring(s.toString().length() - 1, s.toString().length()).equals(".")
                && s.toString().indexOf(".") != s.toString().length() - 1) {
            e.setText(s.toString().substring(0, s.toString().length() - 1));
            e.setSelection(s.length() - 1);
            flag=true;
        }
        // Keeps one digit after the first point. "3.45" has two digits after it, so it is cut to
        // "3.4"; from "1.2." the same cut yields "1.2".
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".")> 1) {
            s = s.toString()
                    .subSequence(0, s.toString().indexOf(".") + 2);
            e.setText(s);
            e.setSelection(s.length());
            flag=true;
        }
        // A lone "." becomes "0." with the cursor placed after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            e.setText(s);
            e.setSelection(2);
            flag=true;
        }

        // A leading 0 not followed by a point collapses the text to "0"; for example, "05" becomes
        // "0".
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
            e.setText(s.subSequence(0, 1));
            e.setSelection(1);
            flag=true;
        }
        // Applies only when MaxNumber has text. Both values go through DoubleUtils.strToDouble
        // before they are compared, and the cursor ends after the limit text.
        if(!StringUtil.isEmpty(MaxNumber)) {
            //如果超过最大输入的值，则将最大值赋值
            if (DoubleUtils.strToDouble(s.toString()) > DoubleUtils.strToDouble(MaxNumber)) {
                e.setText(MaxNumber);
                e.setSelection(MaxNumber.length());
                flag = true;
            }
        }
        return flag;
    }

    public static boolean hasEmoji(String s) {
        Matcher emojiMatcher = emojiPattern.matcher(s);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }
}
