/*
 * Builds the personal-centre tab: a header, rows that open other screens, a cache-clearing row and
 * two on/off switches backed by MainApplication.Preferences. initView binds views and click
 * handlers and hides some rows, initData paints both switches from the stored flags, and onClick
 * dispatches on view id. Each switch reads its stored flag on every tap, so the stored value, not
 * the image shown, decides the next state.
 */
package com.eltero.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltero.MainApplication;
import com.eltero.R;
import com.eltero.activity.AboutActivity;
import com.eltero.activity.AddCollectionActivity;
import com.eltero.activity.CompanyIntroduceActivity;
import com.eltero.activity.SuggestionActivity;
import com.eltero.activity.WebViewNoHideActivity;
import com.eltero.dialog.TipDialog;
import com.eltero.myUtils.DataCleanManager;

import java.lang.reflect.Field;

/**
 * @desc 我的 fragment
 */
public class MineFragment extends Fragment implements View.OnClickListener{

    //布局控件
    private TextView tv_title;//标题
    private LinearLayout lin_user_login;//登录
    private TextView tv_user_name;
    //设置
    private LinearLayout lin_mine_1,lin_mine_2,lin_mine_3,lin_mine_4,lin_mine_5,
            lin_mine_6,lin_mine_7,lin_mine_8;
    /**
     * The clickable containers of the two switches; lin_mine_4 and lin_mine_5 get no listener, so
     * switch taps reach onClick only through these.
     */
    private LinearLayout lin_switch_mine4,lin_switch_mine5;
    private ImageView iv_mine_4,iv_mine_5;
    /**
     * tv_cache is written only after a cache clear, with the size DataCleanManager reports at that
     * point.
     */
    private TextView tv_cache,tv_logout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound in initView before initData, which sets the switch images and
        // backgrounds on them.
        View view = MainApplication.ScaleScreenHelper.loadView((ViewGroup)inflater.inflate(R.layout.fragment_mine,container,false));
        initView(view);
        initData();
        return view;
    }

    private void initView(View view){
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        tv_title.setText("个人中心");
        lin_user_login = (LinearLayout)view.findViewById(R.id.lin_user_login);
        lin_user_login.setOnClickListener(this);
        tv_user_name = (TextView)view.findViewById(R.id.tv_user_name);
        // Header text is the app name from resources followed by a fixed tagline.
        tv_user_name.setText(getResources().getString(R.string.app_name)+",您的贴身资讯管家");
        lin_mine_1 = (LinearLayout)view.findViewById(R.id.lin_mine_1);
        lin_mine_1.setOnClickListener(this);
        lin_mine_2 = (LinearLayout)view.findViewById(R.id.lin_mine_2);
        lin_mine_2.setOnClickListener(this);
        lin_mine_3 = (LinearLayout)view.findViewById(R.id.lin_mine_3);
        lin_mine_3.setOnClickListener(this);
        lin_mine_4 = (LinearLayout)view.findViewById(R.id.lin_mine_4);
        lin_mine_5 = (LinearLayout)view.findViewById(R.id.lin_mine_5);
        lin_mine_6 = (LinearLayout)view.findViewById(R.id.lin_mine_6);
        lin_mine_6.setOnClickListener(this);
        lin_mine_7 = (LinearLayout)view.findViewById(R.id.lin_mine_7);
        lin_mine_7.setOnClickListener(this);
        lin_mine_8 = (LinearLayout)view.findViewById(R.id.lin_mine_8);
        lin_mine_8.setOnClickListener(this);
        lin_switch_mine4 = (LinearLayout)view.findViewById(R.id.lin_switch_mine4);
        lin_switch_mine4.setOnClickListener(this);
        lin_switch_mine5 = (LinearLayout)view.findViewById(R.id.lin_switch_mine5);
        lin_switch_mine5.setOnClickListener(this);
        iv_mine_4 = (ImageView)view.findViewById(R.id.iv_mine_4);
        iv_mine_5 = (ImageView)view.findViewById(R.id.iv_mine_5);
        tv_cache = (TextView)view.findViewById(R.id.tv_cache);
        tv_logout = (TextView)view.findViewById(R.id.tv_logout);
        tv_logout.setOnClickListener(this);
        // lin_mine_1, lin_mine_2 and tv_logout keep their click listeners but are set to GONE, so
        // their onClick cases cannot be reached from the screen while hidden.
        lin_mine_1.setVisibility(View.GONE);
        lin_mine_2.setVisibility(View.GONE);
        tv_logout.setVisibility(View.GONE);
    }


    private void initData(){
        // On means the switch_on image over title_color, off means the switch_off image over
        // switch_off; onClick paints the same pairs, so both places change together.
        if (MainApplication.Preferences.readIsYaoyiyao()){
            iv_mine_4.setImageResource(R.mipmap.icon_switch_on);
            lin_switch_mine4.setBackgroundResource(R.color.title_color);
        }else {
            iv_mine_4.setImageResource(R.mipmap.icon_switch_off);
            lin_switch_mine4.setBackgroundResource(R.color.switch_off);
        }
        if (MainApplication.Preferences.readIsVoice()){
            iv_mine_5.setImageResource(R.mipmap.icon_switch_on);
            lin_switch_mine5.setBackgroundResource(R.color.title_color);
        }else {
            iv_mine_5.setImageResource(R.mipmap.icon_switch_off);
            lin_switch_mine5.setBackgroundResource(R.color.switch_off);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lin_mine_1:
                startActivity(new Intent(getActivity(),CompanyIntroduceActivity.class));
                break;
            case R.id.lin_mine_2:
                startActivity(new Intent(getActivity(),AddCollectionActivity.class));
                break;
            case R.id.lin_mine_3://服务协议
                // Opens WebViewNoHideActivity with a fixed agreement page as url and 服务协议 as its
                // title.
                startActivity(new Intent(getContext(), WebViewNoHideActivity.class)
                        .putExtra("url","http://cdn.example/service_agreement.html")
                        .putExtra("title","服务协议"));
                break;
            case R.id.lin_mine_6://反馈建议
                startActivity(new Intent(getActivity(),SuggestionActivity.class));
                break;
            case R.id.lin_mine_7://关于
                startActivity(new Intent(getActivity(),AboutActivity.class));
                break;
            case R.id.lin_mine_8://清除缓存
                // The cache is cleared first, so the size shown afterwards is what remains.
                // Anything thrown by the size lookup or the dialog is caught and ignored, and the
                // tip then does not appear.
                DataCleanManager.clearAllCache(getActivity());
                try {
                    tv_cache.setText(DataCleanManager.getTotalCacheSize(getActivity()));
                    TipDialog tipDialog=new TipDialog(getActivity());
                    tipDialog.setTip("清理缓存完毕");
                    tipDialog.show();
                } catch (Exception e) {
                }
                break;
            case R.id.lin_switch_mine4:
                // Toggle: the stored flag is read, the opposite look is painted and the opposite
                // value saved, so two taps return to the starting state.
                if (MainApplication.Preferences.readIsYaoyiyao()){
                    iv_mine_4.setImageResource(R.mipmap.icon_switch_off);
                    lin_switch_mine4.setBackgroundResource(R.color.switch_off);
                    MainApplication.Preferences.saveIsYaoyiyao(false);
                }else {
                    iv_mine_4.setImageResource(R.mipmap.icon_switch_on);
                    lin_switch_mine4.setBackgroundResource(R.color.title_color);
                    MainApplication.Preferences.saveIsYaoyiyao(true);
                }
                break;
            case R.id.lin_switch_mine5:
                if (MainApplication.Preferences.readIsVoice()){
                    iv_mine_5.setImageResource(R.mipmap.icon_switch_off);
                    lin_switch_mine5.setBackgroundResource(R.color.switch_off);
                    MainApplication.Preferences.saveIsVoice(false);
                }else {
                    iv_mine_5.setImageResource(R.mipmap.icon_switch_on);
                    lin_switch_mine5.setBackgroundResource(R.color.title_color);
                    MainApplication.Preferences.saveIsVoice(true);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the support Fragment's private mChildFragmentManager to null once the view is gone,
        // so the next getChildFragmentManager call builds a new child manager. A missing field or
        // blocked access is rethrown as a RuntimeException out of onDestroyView.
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
}
