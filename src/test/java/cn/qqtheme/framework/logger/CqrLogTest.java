/*
 * Checks through Robolectric's ShadowLog that CqrLog writes error-level lines under its tag when
 * enabled, and writes nothing when disabled.
 */
package cn.qqtheme.framework.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CqrLogTest {

    @Test
    public void printsUnderTheTagOnlyWhileEnabled() {
        CqrLog.useDefaultLogger(true, "shop");
        CqrLog.e("城市列表");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("shop");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("城市列表", logs.get(0).msg);

        // A new tag keeps the earlier "shop" entry from affecting the empty check.
        CqrLog.useDefaultLogger(false, "quiet");
        CqrLog.d("nothing");
        assertTrue(ShadowLog.getLogsForTag("quiet").isEmpty());
    }
}
