/*
 * Replaces the per-draw lines with counts of how many draws each number appeared in, listed from
 * most to fewest.
 */
package com.eltero.activity;

import com.eltero.model.TicketOpenData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CodeRateActivity extends AvgAnalysisActivity {
    {
        title = "号码频率";
    }

    @Override
    protected List<String> rows(List<TicketOpenData> draws) {
        Map<String, Integer> counts = new TreeMap<>();
        for (TicketOpenData draw : draws) {
            // The HashSet counts a number at most once per draw, even if it shows up as both red
            // and blue. So no count can exceed draws.size().
            for (String num : new HashSet<>(Arrays.asList(draw.openCode.split("[,+]")))) {
                counts.put(num, counts.containsKey(num) ? counts.get(num) + 1 : 1);
            }
        }
        List<String> rows = new ArrayList<>();
        // Walks n from the draw count down to 1. Within one count, keys come out in TreeMap string
        // order. With counts {01:3, 05:1, 07:3} over 3 draws, the order is 01, 07, 05.
        for (int n = draws.size(); n > 0; n--) {
            for (String num : counts.keySet()) {
                if (counts.get(num) == n) {
                    rows.add(num + "  出现 " + n + " 次");
                }
            }
        }
        return rows;
    }
}
