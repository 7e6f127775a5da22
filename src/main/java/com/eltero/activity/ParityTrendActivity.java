/*
 * Replaces each draw's line with its odd:even count. "01,02,03+04" has two odd numbers, so it
 * shows "奇偶比 2:2".
 */
package com.eltero.activity;

public class ParityTrendActivity extends AvgAnalysisActivity {
    {
        title = "奇偶走势";
    }

    @Override
    protected String row(String[] nums) {
        int odd = 0;
        for (String num : nums) {
            odd += Integer.parseInt(num) % 2;
        }
        return "奇偶比 " + odd + ":" + (nums.length - odd);
    }
}
