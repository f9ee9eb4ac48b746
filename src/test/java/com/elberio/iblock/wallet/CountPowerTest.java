/*
 * Checks that the power screen shows the value from the user info the mine tab fetches: the cached
 * info is cleared, the mine tab is opened so it loads the info again, and the power entry's intent
 * is then started by hand.
 */
package com.elberio.iblock.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.CountPowerActivity;
import com.elberio.iblock.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CountPowerTest extends AppTest {

    @Test
    public void powerComesFromTheUserInfoTheMineTabFetched() {
        signIn("alice");
        // Clearing the cached info makes the wait below meaningful: the info can only come from
        // the mine tab's fetch.
        MyApplication.getInstance().setUserInfo(null);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.lin_mine));
        waitUntil(() -> MyApplication.getInstance().getUserInfo() != null);
        click(main.findViewById(R.id.lin_calculate_the_force));
        Intent intent = assertOpens(CountPowerActivity.class, nextStarted(main));

        // Robolectric only records the started intent, so the power screen is started from it
        // directly.
        CountPowerActivity power = start(CountPowerActivity.class, intent);
        // The value is the one the fetched fixture info holds, shown without reformatting.
        assertEquals("36.5", text(power, R.id.tv_value));
        assertEquals("Power", text(power, R.id.title));
        assertEquals(Color.WHITE, ((TextView) power.findViewById(R.id.title)).getCurrentTextColor());
    }
}
