/*
 * Robolectric tests of the Mine tab and the screens it opens. They cover the two saved switches,
 * clearing the cache, the rows that start other activities, sending a suggestion, following
 * lotteries and filtering them, and the web screen whose back key never closes it. Helpers open
 * the main activity on the Mine tab, read switch state from icons and row colours, start
 * activities through their full lifecycle, and collect the text of every row of a list.
 */
package com.eltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltero.activity.AboutActivity;
import com.eltero.activity.AddCollectionActivity;
import com.eltero.activity.MainPT1Activity;
import com.eltero.activity.SuggestionActivity;
import com.eltero.activity.WebViewNoHideActivity;
import com.eltero.activity.WebViewNoHideNoBackActivity;
import com.eltero.dialog.TipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void switchesAreSavedAndShownAgain() {
        View mine = openMine();
        // Voice starts off, so one tap turns it on while shake stays off.
        mine.findViewById(R.id.lin_switch_mine5).performClick();
        assertSwitches(mine, false, true);
        // Tapping both flips them to shake on and voice off.
        mine.findViewById(R.id.lin_switch_mine4).performClick();
        mine.findViewById(R.id.lin_switch_mine5).performClick();
        assertSwitches(mine, true, false);
        // A newly opened Mine tab shows the same values, so they were saved rather than only held
        // in the views.
        assertSwitches(openMine(), true, false);
    }

    @Test
    public void clearCacheEmptiesTheFoldersAndShowsTheTip() throws Exception {
        // A nested folder in the internal cache and a file in the external one give the clean-up
        // something to remove in both places.
        new File(getApplication().getCacheDir(), "a/b").mkdirs();
        new File(getApplication().getExternalCacheDir(), "c").createNewFile();
        View mine = openMine();
        mine.findViewById(R.id.lin_mine_8).performClick();
        // Only the contents are removed; both cache folders remain and list no entries.
        assertEquals(0, getApplication().getCacheDir().list().length + getApplication().getExternalCacheDir().list().length);
        // An empty cache shows 0.0KB, the format DataCleanManager gives for zero bytes.
        assertEquals("0.0KB", text(mine.findViewById(R.id.tv_cache)));
        // The tip dialog is the latest dialog shown.
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("清理缓存完毕", text(tip.findViewById(R.id.tv_tip)));
    }

    @Test
    public void rowsOpenTheirScreens() {
        View mine = openMine();
        mine.findViewById(R.id.lin_mine_3).performClick();
        // Row 3 opens the service agreement in a web view whose back view closes it.
        Activity agreement = open(WebViewNoHideActivity.class, nextStarted());
        assertEquals("服务协议", text(agreement.findViewById(R.id.tv_title)));
        assertEquals("http://cdn.example/service_agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        agreement.findViewById(R.id.tv_back).performClick();
        assertTrue(agreement.isFinishing());
        // Row 6 starts the suggestion screen, and row 7 starts the about screen, which shows the
        // app version.
        mine.findViewById(R.id.lin_mine_6).performClick();
        assertEquals(SuggestionActivity.class.getName(), nextStarted().getComponent().getClassName());
        mine.findViewById(R.id.lin_mine_7).performClick();
        assertEquals("版本 1.0.0", text(open(AboutActivity.class, nextStarted()).findViewById(R.id.tv_about)));
    }

    @Test
    public void suggestionIsRefusedWhenEmptyAndSentOtherwise() throws Exception {
        Activity activity = Robolectric.setupActivity(SuggestionActivity.class);
        TextView box = (TextView) activity.findViewById(R.id.et_suggestion);
        // Text made only of spaces counts as empty and gets a toast instead of a request.
        box.setText("   ");
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        // Leading and trailing spaces are trimmed before sending, so StubServer records the bare
        // text.
        box.setText(" 希望增加开奖提醒 ");
        activity.findViewById(R.id.bt_submit).performClick();
        // The tip dialog appears once the send is done, so waiting for it makes the recorded list
        // ready to read.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertEquals(Arrays.asList("希望增加开奖提醒"), StubServer.SUGGESTIONS);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void followingIsSavedAndFiltersShowTheirTypes() throws Exception {
        // The 1200dp tall screen lays out every row; rows reads a view holder for each adapter
        // position, and a row that was not laid out would have none.
        RecyclerView list = openCollection();
        assertEquals("[超级大乐透, 七星彩, 排列三, 双色球, 福彩3D, 北京快3, 广东11选5, 北京11选5]", rows(list, R.id.tv_collection_name));
        // Following row 0, then row 3, then row 0 again leaves only row 3, 双色球, so ssq is the only
        // code stored.
        follow(list, 0);
        follow(list, 3);
        follow(list, 0);
        assertEquals("[\"ssq\"]", MainApplication.Preferences.readCollection());

        list = openCollection();
        // After reopening, row 3 shows as followed, because the screen reads the stored list.
        assertTrue(rows(list, R.id.tv_collection_follow).startsWith("[+关注, +关注, +关注, 已关注, +关注"));
        // The lin_2 filter shows one group of types and lin_3 another; each replaces the whole
        // list.
        list.getRootView().findViewById(R.id.lin_2).performClick();
        assertEquals("[超级大乐透, 七星彩, 排列三, 排列五, 双色球, 福彩3D, 七乐彩]", rows(list, R.id.tv_collection_name));
        list.getRootView().findViewById(R.id.lin_3).performClick();
        assertTrue(rows(list, R.id.tv_collection_name).startsWith("[北京PK拾, 北京快3, 广西快3"));
    }

    @Test
    public void backNeverLeavesTheWholeAppWebScreen() {
        // The whole-app web screen hides its back view.
        Activity whole = open(WebViewNoHideNoBackActivity.class, new Intent().putExtra("url", "http://m.example.com/a"));
        assertEquals(View.GONE, whole.findViewById(R.id.tv_back).getVisibility());
        WebView page = (WebView) whole.findViewById(R.id.web_view);
        // With two pages in history, the first back goes from b to a. The second back has no page
        // to return to, and it still does not finish the activity.
        shadowOf(page).pushEntryToHistory("http://m.example.com/a");
        shadowOf(page).pushEntryToHistory("http://m.example.com/b");
        whole.onBackPressed();
        whole.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(whole.isFinishing());
    }

    private static View openMine() {
        Activity main = Robolectric.setupActivity(MainPT1Activity.class);
        // The tab tap shows Mine inside the same activity, so the decor view holds its rows.
        main.findViewById(R.id.tv_tab_mine).performClick();
        return main.getWindow().getDecorView();
    }

    private static void assertSwitches(View mine, boolean shake, boolean voice) {
        // Each pair is an icon and its row. On means the switch_on icon and the title colour; off
        // means the switch_off icon and the switch_off colour.
        int[][] ids = {{R.id.iv_mine_4, R.id.lin_switch_mine4}, {R.id.iv_mine_5, R.id.lin_switch_mine5}};
        boolean[] on = {shake, voice};
        for (int i = 0; i < 2; i++) {
            assertEquals(on[i] ? R.mipmap.icon_switch_on : R.mipmap.icon_switch_off,
                    shadowOf(((ImageView) mine.findViewById(ids[i][0])).getDrawable()).getCreatedFromResId());
            assertEquals(getApplication().getColor(on[i] ? R.color.title_color : R.color.switch_off),
                    ((ColorDrawable) mine.findViewById(ids[i][1]).getBackground()).getColor());
        }
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        // setup runs create, start and resume, so the screen is ready to read.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextStarted() {
        // Reading from the application catches activity starts made from any of its activities and
        // fragments.
        return shadowOf(getApplication()).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static RecyclerView openCollection() throws Exception {
        RecyclerView list = (RecyclerView) Robolectric.setupActivity(AddCollectionActivity.class).findViewById(R.id.rv_ticket);
        // Rows arrive after the type list loads, so the helper waits for the first one.
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static String rows(RecyclerView list, int id) {
        // Pending layout runs first, so every holder exists before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)));
        }
        return texts.toString();
    }

    private static void follow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_collection_follow).performClick();
    }
}
