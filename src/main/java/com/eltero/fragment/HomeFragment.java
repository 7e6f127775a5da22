/*
 * Builds the home tab: a rotating image banner, a row of draw numbers for one lottery type with a
 * countdown, a news list and a grid of shortcut buttons. onCreateView binds the views and
 * adapters, then initView sets up the banner and initData fires the number and news requests and
 * starts the countdown. Both request objects are created with the fragment, but their callbacks
 * write into adapters and views that only exist after onCreateView. The type field is shared
 * state: the number request, the change button, the countdown reload and three analysis shortcuts
 * all read it.
 */
package com.eltero.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltero.MainApplication;
import com.eltero.R;
import com.eltero.activity.AvgAnalysisActivity;
import com.eltero.activity.CodeRateActivity;
import com.eltero.activity.HotSaleActivity;
import com.eltero.activity.ParityTrendActivity;
import com.eltero.activity.PolicyActivity;
import com.eltero.activity.ShockActivity;
import com.eltero.activity.SkillListActivity;
import com.eltero.activity.WebViewActivity;
import com.eltero.adapter.HomeAdapter;
import com.eltero.adapter.TicketSmallNumAdapter;
import com.eltero.conn.GetDanQi;
import com.eltero.conn.GetHome;
import com.eltero.http.MyCallback;
import com.eltero.model.MessageEvent;
import com.eltero.model.NewsItem;
import com.eltero.model.TicketOpenData;
import com.eltero.myUtils.ImageViewHolder;
import com.eltero.myUtils.Tools;
import com.eltero.recycler.LinearItemDecoration;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 首页的Fragment
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    //布局控件
    //TextView
    private TextView tv_title;
    private TextView tv_expert;
    private TextView tv_type;
    //首页Banner轮播
    private ConvenientBanner mConvenientBanner;
    //时间
    private TextView tv_hour, tv_minute, tv_second;
    //换一组按钮
    private LinearLayout lin_change;
    //球的RecyclerView
    private RecyclerView rv_num;
    /**
     * Feeds the horizontal number row; the getDanQi callback replaces its data with the reply's
     * openCode.
     */
    private TicketSmallNumAdapter adapter;
    private LinearLayout lin_home_1,lin_home_2,lin_home_3,lin_home_4,lin_home_5,lin_home_6;
    private LinearLayout lin_new_1,lin_new_2,lin_new_3,lin_new_4,lin_new_5,
            lin_new_6,lin_new_7,lin_new_8;

    //倒计时定时器
    private final long TIME = 1000 * 60 * 5;
    /**
     * Ticks every 1000 ms, so onTick redraws the hour, minute and second fields once a second;
     * TIME is 300000 ms, the five-minute length used for every countdown after the first.
     */
    private final long INTERVAL = 1000;
    private MyCountDownTimer timer;
    //Banner数据
    private List<Integer> bannerList = new ArrayList<>();
    private List<TicketOpenData> mList = new ArrayList<>();//开奖号码数据

    private RecyclerView rv_home;
    private HomeAdapter homeAdapter;
    /**
     * Backing list for the news adapter; the item click listener looks up contentUrl by position
     * here, so the list is refilled in place rather than replaced.
     */
    private List<NewsItem> homeList = new ArrayList<>();

    //创建请求接口的实体类
    private String[] types = new String[]{"dlt", "qxc", "pl3", "pl5", "ssq", "fc3d", "qlc"};
    /**
     * Number request; its code field has to be set to the wanted type before each execute. On a
     * reply with code "0" the row gets openCode, one label gets the type name followed by 第 and
     * the other the issue followed by 期; any other code leaves the row as it was.
     */
    private GetDanQi getDanQi = new GetDanQi(new MyCallback<GetDanQi.Info>() {
        @Override
        public void onSuccess(GetDanQi.Info info) {
            if (info.code.equals("0")) {
                adapter.setData(info.mTicket.openCode);
                tv_type.setText(info.mTicket.name + "第");
                tv_expert.setText(info.mTicket.expect + "期");
            }
        }

        @Override
        public void onFail(String message) {

        }
    });
    /**
     * News request, fired once from initData. Only a non-empty newsList replaces homeList, so an
     * empty reply keeps whatever was shown before.
     */
    private GetHome getHome = new GetHome(new MyCallback<GetHome.Info>() {
        @Override
        public void onSuccess(GetHome.Info info) {
            if (info.newsList.size()>0){
                homeList.clear();
                homeList.addAll(info.newsList);
                homeAdapter.setData(homeList);
            }
        }

        @Override
        public void onFail(String message) {

        }
    });
    /**
     * Lottery code for the number request. It starts as bjpk10, which is not in types; after the
     * change button it holds one of the seven codes there. It is also passed as the type extra to
     * three analysis screens.
     */
    private String type="bjpk10";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment manager adds the returned
        // view; the result passes through ScaleScreenHelper.loadView before any id is looked up on
        // it.
        View view = MainApplication.ScaleScreenHelper.loadView((ViewGroup) inflater.inflate(R.layout.fragment_home5, container, false));
        mConvenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner_home_top);
        tv_type = (TextView) view.findViewById(R.id.tv_ticket_type);
        tv_expert = (TextView) view.findViewById(R.id.tv_new_expert);
        tv_hour = (TextView) view.findViewById(R.id.tv_time_hour);
        tv_minute = (TextView) view.findViewById(R.id.tv_time_minute);
        tv_second = (TextView) view.findViewById(R.id.tv_time_second);
        lin_change = (LinearLayout) view.findViewById(R.id.lin_ticket_change);
        lin_change.setOnClickListener(this);
        //开奖球的RecyclerView
        rv_num = (RecyclerView) view.findViewById(R.id.rv_new_num);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new TicketSmallNumAdapter(getContext());
        rv_num.setLayoutManager(manager);
        rv_num.setAdapter(adapter);

        //资讯列表的rv
        rv_home = (RecyclerView)view.findViewById(R.id.rv_home);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        rv_home.setNestedScrollingEnabled(true);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_home.setLayoutManager(manager1);
        homeAdapter = new HomeAdapter(getActivity());
        // Positions index homeList, which is the list last handed to the adapter, so a tap opens
        // the WebView screen on that news item's contentUrl.
        homeAdapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("url",homeList.get(position).contentUrl));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv_home.addItemDecoration(new LinearItemDecoration());
        rv_home.setAdapter(homeAdapter);

        //按钮
        lin_home_1 = (LinearLayout)view.findViewById(R.id.lin_home_1);
        lin_home_1.setOnClickListener(this);
        lin_home_2 = (LinearLayout)view.findViewById(R.id.lin_home_2);
        lin_home_2.setOnClickListener(this);
        lin_home_3 = (LinearLayout)view.findViewById(R.id.lin_home_3);
        lin_home_3.setOnClickListener(this);
        lin_home_4 = (LinearLayout)view.findViewById(R.id.lin_home_4);
        lin_home_4.setOnClickListener(this);
        lin_home_5 = (LinearLayout)view.findViewById(R.id.lin_home_5);
        lin_home_5.setOnClickListener(this);
        lin_home_6 = (LinearLayout)view.findViewById(R.id.lin_home_6);
        lin_home_6.setOnClickListener(this);

        lin_new_1 = (LinearLayout)view.findViewById(R.id.lin_new_1);
        lin_new_1.setOnClickListener(this);
        lin_new_2 = (LinearLayout)view.findViewById(R.id.lin_new_2);
        lin_new_2.setOnClickListener(this);
        lin_new_3 = (LinearLayout)view.findViewById(R.id.lin_new_3);
        lin_new_3.setOnClickListener(this);
        lin_new_4 = (LinearLayout)view.findViewById(R.id.lin_new_4);
        lin_new_4.setOnClickListener(this);
        lin_new_5 = (LinearLayout)view.findViewById(R.id.lin_new_5);
        lin_new_5.setOnClickListener(this);
        lin_new_6 = (LinearLayout)view.findViewById(R.id.lin_new_6);
        lin_new_6.setOnClickListener(this);
        lin_new_7 = (LinearLayout)view.findViewById(R.id.lin_new_7);
        lin_new_7.setOnClickListener(this);
        lin_new_8 = (LinearLayout)view.findViewById(R.id.lin_new_8);
        lin_new_8.setOnClickListener(this);

        // bannerList is a field that outlives the view, so it is cleared before the three images
        // are added; otherwise each recreated view would append three more pages.
        bannerList.clear();
        bannerList.add(R.mipmap.banner8);
        bannerList.add(R.mipmap.banner5);
        bannerList.add(R.mipmap.banner12);
        // initView needs the banner list filled first, and initData needs both adapters in place
        // because its request callbacks write into them.
        initView();
        initData();
        return view;
    }

    private void initView() {
        //初始化首页的轮播图
        mConvenientBanner.setPages(
                new CBViewHolderCreator<ImageViewHolder>() {
                    @Override
                    public ImageViewHolder createHolder() {
                        return new ImageViewHolder();
                    }
                }, bannerList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The first page posts main_change with 2 on the default EventBus; every other page posts
        // it with 4, the same event lin_new_4 sends.
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position==0){
                    EventBus.getDefault().post(new MessageEvent("main_change", 2));
                }else {
                    EventBus.getDefault().post(new MessageEvent("main_change", 4));
                }
            }
        });

    }

    private void initData() {
        // The code is assigned before execute, so the first load asks for the initial bjpk10 type.
        getDanQi.code=type;
        getDanQi.execute();
        getHome.execute();
        //初始化定时器
        initTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //换一组
            case R.id.lin_ticket_change:
                // Picks a random code from types: for example nextInt returning -23 gives abs 23,
                // and 23 % 7 = 2, which selects pl3. type changes before the request returns, so
                // the analysis shortcuts follow the new code even before its numbers arrive.
                int random = (Math.abs(new Random().nextInt())) % types.length;
                type=types[random];
                getDanQi.code=type;
                getDanQi.execute();
                break;
            case R.id.lin_home_1:
                startActivity(new Intent(getContext(),HotSaleActivity.class));
                break;
            case R.id.lin_home_2:
                startActivity(new Intent(getContext(),SkillListActivity.class));
                break;
            case R.id.lin_home_3:
                startActivity(new Intent(getContext(),PolicyActivity.class));
                break;
            case R.id.lin_home_4:
                startActivity(new Intent(getContext(),ShockActivity.class));
                break;
            case R.id.lin_home_5:

                break;
            case R.id.lin_home_6:

                break;

            case R.id.lin_new_1:
                startActivity(new Intent(getActivity(), PolicyActivity.class));
                break;
            case R.id.lin_new_2:
                startActivity(new Intent(getActivity(), SkillListActivity.class));
                break;
            case R.id.lin_new_3:
                startActivity(new Intent(getActivity(), HotSaleActivity.class));
                break;
            case R.id.lin_new_4:
                EventBus.getDefault().post(new MessageEvent("main_change",4));
                break;
            case R.id.lin_new_5:
                // Passes the current type so the analysis screen opens on the code the number row
                // last requested.
                startActivity(new Intent(getActivity(),AvgAnalysisActivity.class)
                .putExtra("type",type));
                break;
            case R.id.lin_new_6:
                startActivity(new Intent(getActivity(),ParityTrendActivity.class)
                        .putExtra("type",type));
                break;
            case R.id.lin_new_7:
                startActivity(new Intent(getActivity(), CodeRateActivity.class)
                        .putExtra("type",type));
                break;
            case R.id.lin_new_8:
                startActivity(new Intent(getActivity(),ShockActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        mConvenientBanner.startTurning(2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束自动翻页
        mConvenientBanner.stopTurning();
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled only here, not in onDestroyView; cancelling also nulls the
        // field, so a later startTimer builds a fresh timer.
        super.onDestroy();
        //取消
        cancelTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the support Fragment's private mChildFragmentManager to null once the view is gone,
        // so the next getChildFragmentManager call builds a new child manager. If the field is
        // absent in the library in use, the reflection exception is rethrown unchecked out of
        // onDestroyView.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /*******************************倒计时 开始******************************************/
    private void startTimer(Long time) {
        // A timer is built only when none exists; an existing one is restarted from its own
        // original length and the time argument is ignored. onFinish therefore cancels, which
        // nulls the field, before asking for TIME.
        if (timer == null) {
            timer = new MyCountDownTimer(time, INTERVAL);
        }
        timer.start();
    }

    //倒计时定时器
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initTimer() {
        // time stays 0 until a branch sets it, so adding it inside the first two formulas changes
        // nothing.
        Long time = 0L;
        Long p = 0L;
        // Each time part comes from its own currentTimeMillis call through the Tools helpers and
        // is parsed as an int for the branches below.
        String hour_yy24 = Tools.trimLeadingZero(Tools.getTime_HH(System.currentTimeMillis() + ""));//小时
        String minute_yy24 = Tools.trimLeadingZero(Tools.getTime_mm(System.currentTimeMillis() + ""));//分钟
        String s = Tools.trimLeadingZero(Tools.getTime_ss(System.currentTimeMillis() + ""));//秒
        // Before 9, the seconds left to 09:00 plus 7 min 20 s. At 07:30:00, 5400 + 420 + 20 =
        // 5840 s.
        if (Integer.parseInt(hour_yy24) < 9) {
            p = 3600 * (9 - Integer.parseInt(hour_yy24)) - 60 * Integer.parseInt(minute_yy24) - Integer.parseInt(s) + time;
            time = p + 420;
            time += 20;
        } else if (Integer.parseInt(hour_yy24)==9 && Integer.parseInt(minute_yy24)<7){
            p = 60 * (7 - Integer.parseInt(minute_yy24)) + time;
            time = p;
            time += 20;
        } else {
            // From 09:07 on it counts to seven minutes past the latest five-minute mark: at
            // 14:12:30, 750 % 300 = 150 and 420 − 150 = 270 s, ending at 14:17:00. Results range
            // from 121 to 420 s.
            time = 420L - (Integer.parseInt(minute_yy24) * 60 + Integer.parseInt(s)) % (60 * 5);
        }
        // CountDownTimer takes milliseconds, so the seconds are scaled here.
        time = time * 1000;

        startTimer(time);
    }

    /**
     * Inner, not static, so its callbacks can reach the fragment's text views, timer field and
     * number request.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, split into h/m/s with no zero padding. 5840 s shows 1, 37, 20.
            long l = millisUntilFinished / 1000;
            tv_hour.setText((l / 3600) + "");
            tv_minute.setText((l / 60) % 60 + "");
            tv_second.setText(l % 60 + "");
        }

        @Override
        public void onFinish() {
            // At the end of each countdown a new timer counts down TIME and the current type is
            // requested again.
            cancelTimer();
            startTimer(TIME);
            getDanQi.code=type;
            getDanQi.execute();
        }
    }
    /*********************************************倒计时 结束*********************************************************************/
}
