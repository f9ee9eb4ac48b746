/*
 * Drives the web screen as the help entry reaches it. The "mine" tab's help row opens it with an
 * empty link, which must load no URL and leave the screen open. A link to a page on the test
 * server must load that exact URL, and the page title reported by the WebView must appear in the
 * title view.
 */
package com.elberio.iblock.auth;

import android.content.Intent;
import android.webkit.WebView;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.MainActivity;
import com.elberio.iblock.ui.activity.WebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AuthTestBase {

    @Test
    public void showsTheLinkedPageAndCopesWithAnEmptyLink() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.lin_mine));
        click(main.findViewById(R.id.rel_get_help));
        Intent help = nextStarted(main);
        assertEquals("", help.getStringExtra("link"));
        WebActivity empty = start(WebActivity.class, help);
        assertNull(shadowOf((WebView) empty.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(empty.isFinishing());

        Intent guide = new Intent(main, WebActivity.class).putExtra("link", server.url() + "files/guide.html");
        WebActivity web = start(WebActivity.class, guide);
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(server.url() + "files/guide.html", shadowOf(webView).getLastLoadedUrl());
        // The title callback is invoked directly through the WebChromeClient the screen
        // registered, which checks that the client copies the reported title into R.id.title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "How to register");
        assertEquals("How to register", text(web, R.id.title));
    }
}
