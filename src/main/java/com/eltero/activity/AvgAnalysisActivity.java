/*
 * Fetches a list of draws for the lottery code passed in the "type" intent extra and shows one
 * text line per draw. Building the lines has two steps: rows() walks the whole list and row()
 * formats the numbers of one draw. CodeRateActivity overrides rows() and ParityTrendActivity
 * overrides row(). Subclasses change title in instance initializers, which run before onCreate
 * reads it.
 */
package com.eltero.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltero.R;
import com.eltero.app.MyActivity;
import com.eltero.conn.GetDuoQi;
import com.eltero.http.MyCallback;
import com.eltero.model.TicketOpenData;

import java.util.ArrayList;
import java.util.List;

public class AvgAnalysisActivity extends MyActivity {
    protected String title = "平均值分析";
    private ArrayAdapter<String> adapter;
    /**
     * The request is built with the activity but only sent from onCreate, so adapter already
     * exists when onSuccess adds rows.
     */
    private GetDuoQi getDuoQi = new GetDuoQi(new MyCallback<GetDuoQi.Info>() {
        @Override
        public void onSuccess(GetDuoQi.Info info) {
            // A code of "0" means the rows are shown. Any other code shows the server's error text
            // instead.
            if (info.code.equals("0")) {
                adapter.addAll(rows(info.mList));
            } else {
                Toast.makeText(context, info.error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFail(String error) {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_analysis)).setAdapter(adapter);
        // The request code must be set before execute(). It comes straight from the "type" extra.
        getDuoQi.code = getIntent().getStringExtra("type");
        getDuoQi.execute();
    }

    /**
     * Turns each draw into "<expect>期  " plus the text row() builds from that draw's numbers.
     */
    protected List<String> rows(List<TicketOpenData> draws) {
        List<String> rows = new ArrayList<>();
        for (TicketOpenData draw : draws) {
            // Splitting on either "," or "+" puts the blue number in with the reds. For example,
            // "01,02,03+04" gives four numbers.
            rows.add(draw.expect + "期  " + row(draw.openCode.split("[,+]")));
        }
        return rows;
    }

    protected String row(String[] nums) {
        int sum = 0;
        for (String num : nums) {
            sum += Integer.parseInt(num);
        }
        // For "01,02,03+04" the sum is 10 over 4 numbers, which gives "平均值 2.50". The cast to
        // double keeps the fraction.
        return String.format("平均值 %.2f", (double) sum / nums.length);
    }
}
