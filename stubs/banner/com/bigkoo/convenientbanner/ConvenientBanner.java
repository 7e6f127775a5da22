package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/** Stand-in for the com.bigkoo.convenientbanner library, written here from HomeFragment's calls. */
public class ConvenientBanner extends FrameLayout implements Runnable {
    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    private int current;
    private long interval;
    private OnItemClickListener listener;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(current);
            }
        });
    }

    /**
     * Pages are stacked children shown one at a time in this stub, so they can't be swiped as in
     * the library.
     */
    public <T> ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<T>> creator, List<T> datas) {
        for (int i = 0; i < datas.size(); i++) {
            Holder<T> holder = creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), i, datas.get(i));
            page.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(page);
        }
        return this;
    }

    /**
     * The align is ignored and no indicator is drawn in this stub, unlike the library, which
     * places its page indicator dots by it.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    public void startTurning(long ms) {
        interval = ms;
        removeCallbacks(this);
        postDelayed(this, ms);
    }

    public void stopTurning() {
        removeCallbacks(this);
    }

    @Override
    public void run() {
        getChildAt(current).setVisibility(GONE);
        current = (current + 1) % getChildCount();
        getChildAt(current).setVisibility(VISIBLE);
        postDelayed(this, interval);
    }
}
