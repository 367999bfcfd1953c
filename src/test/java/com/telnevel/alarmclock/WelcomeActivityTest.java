/*
 * Starts WelcomeActivity three times to cover the consent flow. Both links open WebViewActivity
 * with a title and a URL ending in the expected page. Disagree finishes without starting anything
 * and leaves "isPrivacyPolicy" false, while agree stores true and starts MainActivity. A later
 * start with the flag set finishes at once and goes straight to MainActivity.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.telnevel.alarmclock.activity.MainActivity;
import com.telnevel.alarmclock.activity.WebViewActivity;
import com.telnevel.alarmclock.activity.WelcomeActivity;
import com.telnevel.alarmclock.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Consent. */
public class WelcomeActivityTest extends AppTest {

    @Test
    public void linksOpenTheTextsDisagreeLeavesAgreeIsRemembered() {
        Application app = ApplicationProvider.getApplicationContext();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A first start must stay on the consent screen and not move on by itself.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        welcome.findViewById(R.id.tv_user_agreement).performClick();
        Intent link = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("用户协议", link.getStringExtra("title"));
        assertTrue(link.getStringExtra("url").endsWith("agreement.html"));

        welcome.findViewById(R.id.tv_privacy_policy).performClick();
        link = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("隐私协议", link.getStringExtra("title"));
        assertTrue(link.getStringExtra("url").endsWith("secret.html"));

        welcome.findViewById(R.id.btn_disagree).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        // The default passed to get is false, so an unset flag also satisfies this check.
        assertEquals(false, Utils.SPUtils.get(app, "isPrivacyPolicy", false));

        // A fresh instance is built because the first one is already finishing.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_agree).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, Utils.SPUtils.get(app, "isPrivacyPolicy", false));

        // A later launch passes straight through.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
