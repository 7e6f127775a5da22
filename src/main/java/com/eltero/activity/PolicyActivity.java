/*
 * The same news list as SkillListActivity, with its own title and the "policy" channel.
 */
package com.eltero.activity;

public class PolicyActivity extends SkillListActivity {
    {
        title = "彩票政策";
        channel = "policy";
    }
}
