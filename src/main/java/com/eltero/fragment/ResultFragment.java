/*
 * Shows a list of lottery draw results with four category tabs that share one drop-down selector.
 * onCreateView builds the views, then initData fills four option lists and sends the first request
 * for "dlt". The response callback refills mList and hands it to the adapter. Picking a popup item
 * marks it in the option lists, stores its code in type and mGetResult.code, sends the request
 * again and shows the item's label. flag remembers which list the popup holds, so a closed popup
 * reopened on the same tab skips reloading its list.
 */
package com.eltero.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltero.MainApplication;
import com.eltero.R;
import com.eltero.adapter.TicketAdapter;
import com.eltero.conn.GetDuoQi;
import com.eltero.http.MyCallback;
import com.eltero.model.SelectModel;
import com.eltero.model.TicketOpenData;
import com.eltero.myUtils.SelectPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ResultFragment extends Fragment implements View.OnClickListener {
    private TextView tv_title,name;
    private LinearLayout lin_zc,lin_fc,lin_tc,lin_ssc;
    private RecyclerView rv_ticket;
    private TicketAdapter ticketAdapter;
    private SelectPopup mPop;
    /**
     * Tells which list mPop holds: 3 for lin_zc, 0 for lin_fc, 1 for lin_tc, 2 for lin_ssc.
     */
    private int flag = 0;
    /**
     * Option lists for the four tabs. Each SelectModel keeps a label as key, a request code as
     * value and a group tag as id; changeSelectedId sets flag to "1" on a picked entry.
     */
    private List<SelectModel> mZCLists = new ArrayList<>();
    private List<SelectModel> mFCLists = new ArrayList<>();
    private List<SelectModel> mTCLists = new ArrayList<>();
    private List<SelectModel> mSSCLists = new ArrayList<>();
    /**
     * Code of the lottery last picked; it starts as "dlt", the same code initData requests first.
     */
    private String type = "dlt";
    private int num = 50;
    /**
     * A single backing list for ticketAdapter; it is cleared and refilled in place on each
     * successful response.
     */
    private List<TicketOpenData> mList = new ArrayList<>();

    /**
     * One request object serves every query: its code field is reassigned before each execute, and
     * this callback handles every reply.
     */
    private GetDuoQi mGetResult = new GetDuoQi(new MyCallback<GetDuoQi.Info>() {
        @Override
        public void onSuccess(GetDuoQi.Info data) {
            // Only a response code of "0" counts as success. Any other value shows the server's
            // error text and leaves the previous rows on screen.
            if(data.code.equals("0")){
                mList.clear();
                mList.addAll(data.mList);
                ticketAdapter.setData(mList);
            }else{
                Toast.makeText(getActivity(),data.error,Toast.LENGTH_SHORT).show();
            }
        }

        // Connection failures are ignored here, so the list keeps its last rows and no message
        // appears.
        @Override
        public void onFail(String msg) {
        }
    });


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mParent = inflater.inflate(R.layout.fragment_result,container,false);
        View mView = MainApplication.ScaleScreenHelper.loadView((ViewGroup) mParent);
        // initView must run before initData, because initData starts the request whose callback
        // writes into ticketAdapter.
        initView(mView);
        initData();
        return mView;
    }

    private void initView(View mView) {
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_title.setText("更多开奖结果");
        name =  (TextView) mView.findViewById(R.id.tv_type_now);
        lin_zc = (LinearLayout) mView.findViewById(R.id.lin_zc);
        lin_zc.setOnClickListener(this);
        lin_fc = (LinearLayout) mView.findViewById(R.id.lin_fc);
        lin_fc.setOnClickListener(this);
        lin_tc = (LinearLayout) mView.findViewById(R.id.lin_tc);
        lin_tc.setOnClickListener(this);
        lin_ssc = (LinearLayout) mView.findViewById(R.id.lin_ssc);
        lin_ssc.setOnClickListener(this);
        rv_ticket = (RecyclerView) mView.findViewById(R.id.rv_ticket);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ticketAdapter = new TicketAdapter(getActivity());
        rv_ticket.setAdapter(ticketAdapter);
        rv_ticket.setLayoutManager(manager);
    }

    private void initData() {
        mZCLists.clear();
        mFCLists.clear();
        mTCLists.clear();
        mSSCLists.clear();
        // Each label array pairs by index with the code array below it, so both must keep the same
        // length and order; for example, index 1 of tv_fc sends "fc3d".
        String[] tv_zc = "六场半全场,四场进球彩,十四场胜负彩(任9)".split(",");
        String[] tv_zc_ = "zcbqc,zcjqc,zcsfc".split(",");
        String[] tv_fc = "双色球,福彩3D,七乐彩".split(",");
        String[] tv_fc_ = "ssq,fc3d,qlc".split(",");
        String[] tv_tc = "超级大乐透,七星彩,排列三,排列五".split(",");
        String[] tv_tc_ = "dlt,qxc,pl3,pl5".split(",");
        String[] tv_ssc = "黑龙江11选5,贵州11选5,广西11选5,甘肃11选5,广东11选5,北京11选5,福建11选5,江苏11选5,陕西11选5,安徽11选5,湖南快乐十分,广西快3".split(",");
        String[] tv_ssc_ = "hlj11x5,gz11x5,gx11x5,gs11x5,gd11x5,bj11x5,fj11x5,js11x5,sx11x5,ah11x5,hunklsf,gxk3".split(",");
        // The id tag tells changeSelectedId which group an item came from: "0" for this list and
        // the next, "1" for tv_tc entries and "2" for tv_ssc entries. Every flag starts as "0".
        for (int i = 0;i < tv_zc.length;i++){
            SelectModel mSelectModel = new SelectModel();
            mSelectModel.setId("0");
            mSelectModel.setFlag("0");
            mSelectModel.setKey(tv_zc[i]);
            mSelectModel.setValue(tv_zc_[i]);
            mZCLists.add(mSelectModel);
        }
        for (int i = 0;i < tv_fc.length;i++){
            SelectModel mSelectModel = new SelectModel();
            mSelectModel.setId("0");
            mSelectModel.setFlag("0");
            mSelectModel.setKey(tv_fc[i]);
            mSelectModel.setValue(tv_fc_[i]);
            mFCLists.add(mSelectModel);
        }
        for (int i = 0;i < tv_tc.length;i++){
            SelectModel mSelectModel = new SelectModel();
            mSelectModel.setId("1");
            mSelectModel.setFlag("0");
            mSelectModel.setKey(tv_tc[i]);
            mSelectModel.setValue(tv_tc_[i]);
            mTCLists.add(mSelectModel);
        }
        for (int i = 0;i < tv_ssc.length;i++){
            SelectModel mSelectModel = new SelectModel();
            mSelectModel.setId("2");
            mSelectModel.setFlag("0");
            mSelectModel.setKey(tv_ssc[i]);
            mSelectModel.setValue(tv_ssc_[i]);
            mSSCLists.add(mSelectModel);
        }
        // Loads the first results before any tab is touched, matching the initial value of type.
        mGetResult.code = "dlt";
        mGetResult.execute();
    }

    @Override
    public void onClick(View v) {
        // All four cases follow one pattern on the shared popup. If the popup is showing, a tap on
        // any tab just closes it. If it is hidden and flag already names this tab's list, it
        // reopens unchanged. Otherwise changeList swaps in this tab's list, the popup opens under
        // the tapped view and flag is updated. Example: the popup last held the lin_fc list (flag
        // 0) and is closed; tapping lin_tc fails the flag == 1 test, so mTCLists is loaded and
        // flag becomes 1.
        switch (v.getId()){
            case R.id.lin_zc:
                if (!(mPop == null)){
                    if (mPop.isShowing()){
                        mPop.dismiss();
                    }else {
                        if (flag == 3){
                            mPop.showAsDropDown(v);
                        }else {
                            mPop.changeList(mZCLists);
                            mPop.showAsDropDown(v);
                            flag = 3;
                        }
                    }
                }else {
                    // The first tap on any tab creates the popup with that tab's list. The item
                    // listener is attached only here, and later tabs reuse the same popup through
                    // changeList.
                    mPop = new SelectPopup(getActivity(), mZCLists);
                    initPopListener();
                    mPop.showAsDropDown(v);
                    flag = 3;
                }
                break;
            case R.id.lin_fc:
                if (!(mPop == null)){
                    if (mPop.isShowing()){
                        mPop.dismiss();
                    }else {
                        if (flag == 0){
                            mPop.showAsDropDown(v);
                        }else {
                            mPop.changeList(mFCLists);
                            mPop.showAsDropDown(v);
                            flag = 0;
                        }
                    }
                }else {
                    mPop = new SelectPopup(getActivity(), mFCLists);
                    initPopListener();
                    mPop.showAsDropDown(v);
                    flag = 0;
                }
                break;
            case R.id.lin_tc:
                if (!(mPop == null)){
                    if (mPop.isShowing()){
                        mPop.dismiss();
                    }else {
                        if (flag == 1){
                            mPop.showAsDropDown(v);
                        }else {
                            mPop.changeList(mTCLists);
                            mPop.showAsDropDown(v);
                            flag = 1;
                        }
                    }
                }else {
                    mPop = new SelectPopup(getActivity(), mTCLists);
                    initPopListener();
                    mPop.showAsDropDown(v);
                    flag = 1;
                }
                break;
            case R.id.lin_ssc:
                if (!(mPop == null)){
                    if (mPop.isShowing()){
                        mPop.dismiss();
                    }else {
                        if (flag == 2){
                            mPop.showAsDropDown(v);
                        }else {
                            mPop.changeList(mSSCLists);
                            mPop.showAsDropDown(v);
                            flag = 2;
                        }
                    }
                }else {
                    mPop = new SelectPopup(getActivity(), mSSCLists);
                    initPopListener();
                    mPop.showAsDropDown(v);
                    flag = 2;
                }
                break;
        }
    }

    /**
     * Handles a pick from whichever list the popup holds. It updates the selection flags, saves
     * the item's code in type, sends it as mGetResult.code, starts the request and puts the item's
     * label in the heading text.
     */
    private void initPopListener() {
        mPop.setOnItemClickListener(new SelectPopup.OnItemClick() {
            @Override
            public void onItemClick(SelectModel mSelectModel) {
                changeSelectedId(mSelectModel);
                type = mSelectModel.getValue();
                mGetResult.code = type;
                mGetResult.execute();
                name.setText(mSelectModel.getKey());
            }
        });
    }

    /**
     * Chooses a branch by the item's id and matches entries by key (the label), not by code. Id
     * "0" marks the matching mFCLists entry "1" and clears the rest of mFCLists plus all of
     * mTCLists and mSSCLists. Id "1" does the same within mTCLists. Any other id clears mFCLists
     * and marks key matches in both mTCLists and mSSCLists.
     */
    private void changeSelectedId(SelectModel mSelectModel) {
        if (mSelectModel.getId().equals("0")){
            for (int i = 0;i < mFCLists.size();i++){
                if (mFCLists.get(i).getKey().equals(mSelectModel.getKey())){
                    mFCLists.get(i).setFlag("1");
                }else {
                    mFCLists.get(i).setFlag("0");
                }
            }
            for (int i = 0;i < mTCLists.size();i++){
                mTCLists.get(i).setFlag("0");
            }
            for (int i = 0;i < mSSCLists.size();i++){
                mSSCLists.get(i).setFlag("0");
            }
        }else if (mSelectModel.getId().equals("1")){
            for (int i = 0;i < mFCLists.size();i++){
                mFCLists.get(i).setFlag("0");
            }
            for (int i = 0;i < mTCLists.size();i++){
                if (mTCLists.get(i).getKey().equals(mSelectModel.getKey())){
                    mTCLists.get(i).setFlag("1");
                }else {
                    mTCLists.get(i).setFlag("0");
                }
            }
            for (int i = 0;i < mSSCLists.size();i++){
                mSSCLists.get(i).setFlag("0");
            }
        }else {
            for (int i = 0;i < mFCLists.size();i++){
                mFCLists.get(i).setFlag("0");
            }
            for (int i = 0;i < mTCLists.size();i++){
                if (mTCLists.get(i).getKey().equals(mSelectModel.getKey())){
                    mTCLists.get(i).setFlag("1");
                }else {
                    mTCLists.get(i).setFlag("0");
                }
            }
            for (int i = 0;i < mSSCLists.size();i++){
                if (mSSCLists.get(i).getKey().equals(mSelectModel.getKey())){
                    mSSCLists.get(i).setFlag("1");
                }else {
                    mSSCLists.get(i).setFlag("0");
                }
            }
        }
    }

    /**
     * Callback type whose refresh method takes an int. As a non-static inner class, any instance
     * needs an enclosing ResultFragment.
     */
    public abstract class RefreshListener{
        public abstract void refresh(int flag);
    }

    /**
     * Static, so a listener stored here is shared across instances and outlives any single
     * fragment.
     */
    public static RefreshListener mRefreshListener;

    /**
     * Uses reflection to set the support Fragment's private mChildFragmentManager field to null
     * after the view is destroyed. If the library in use lacks that field or denies access, the
     * checked exception is rethrown as a RuntimeException during teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
