package com.torlerio.cn.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;

public class FormatUtil {
    static DecimalFormat formatter = new DecimalFormat("0.00");

    public static String getCount(double count) {
        // Truncates toward zero instead of rounding: 1.239 gives "1.23" and -1.239 gives "-1.23".
        // The binary error of a figure or a product (0.29, 14 × 19.99 = 279.85999999999996) is
        // rounded off at six places first, so it keeps its last cent.
        count = new BigDecimal(count).setScale(6, RoundingMode.HALF_UP).setScale(2, RoundingMode.DOWN).doubleValue();
        return formatter.format(count);
    }

    // 如果startDate和endDate有空值直接返回-1
    public static int getIntervalDays(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return -1;
        }
        // 得到相差天数
        return (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
    }
}
