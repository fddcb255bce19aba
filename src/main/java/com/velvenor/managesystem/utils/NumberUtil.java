package com.velvenor.managesystem.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、数量的格式化
 */
public class NumberUtil {
    private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final int[] POWERS = {1, 10, 100, 1000};

    private NumberUtil() {
    }

    /**
     * 最多保留两位小数（四舍五入）并去掉末尾的0，例如 100.0 显示为 "100"，12.50 显示为 "12.5"
     * @return value为null时返回空字符串
     */
    public static String normalizeNumber(Double value) {
        if (value == null) {
            return "";
        }
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // stripTrailingZeros turns 100 into 1E+2, so the plain form is taken.
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }

    /**
     * 四舍五入保留两位小数，例如 2.345 得 2.35
     * @return value为null时返回null
     */
    public static Double roundTwoDecimals(Double value) {
        if (value == null) {
            return null;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 金额转为中文大写，精确到分，例如 1005.5 为“壹仟零伍元伍角”，100 为“壹佰元整”
     * @return value为null时返回空字符串
     */
    public static String toChineseCapital(Double value) {
        if (value == null) {
            return "";
        }
        long fen = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)
                .movePointRight(2).longValue();
        StringBuilder result = new StringBuilder();
        if (fen < 0) {
            result.append('负');
            fen = -fen;
        }
        long yuan = fen / 100;
        int jiao = (int) (fen / 10 % 10);
        int cent = (int) (fen % 10);
        if (yuan > 0) {
            result.append(integerToCapital(yuan)).append('元');
        }
        if (jiao == 0 && cent == 0) {
            if (yuan == 0) {
                result.append("零元");
            }
            result.append('整');
            return result.toString();
        }
        if (jiao > 0) {
            result.append(DIGITS.charAt(jiao)).append('角');
        } else if (yuan > 0) {
            // 壹元零伍分
            result.append('零');
        }
        if (cent > 0) {
            result.append(DIGITS.charAt(cent)).append('分');
        }
        return result.toString();
    }

    /** 正整数的大写，例如 10010 为“壹万零壹拾” */
    private static String integerToCapital(long n) {
        if (n >= 100000000L) {
            return joinGroups(integerToCapital(n / 100000000L) + "亿", n % 100000000L, 10000000L);
        }
        if (n >= 10000L) {
            return joinGroups(integerToCapital(n / 10000L) + "万", n % 10000L, 1000L);
        }
        return groupToCapital((int) n);
    }

    /**
     * 连接高位与低位；低位不足一整组时中间补“零”
     * @param full 低位组的最高位的权，例如万以下为1000
     */
    private static String joinGroups(String high, long low, long full) {
        if (low == 0) {
            return high;
        }
        return high + (low < full ? "零" : "") + integerToCapital(low);
    }

    /** 1至9999的大写，中间的0读作一个“零”，末尾的0不读 */
    private static String groupToCapital(int n) {
        StringBuilder text = new StringBuilder();
        boolean zeroPending = false;
        for (int position = 3; position >= 0; position--) {
            int digit = n / POWERS[position] % 10;
            if (digit == 0) {
                zeroPending = text.length() > 0;
            } else {
                if (zeroPending) {
                    text.append('零');
                    zeroPending = false;
                }
                text.append(DIGITS.charAt(digit)).append(UNITS[position]);
            }
        }
        return text.toString();
    }
}
