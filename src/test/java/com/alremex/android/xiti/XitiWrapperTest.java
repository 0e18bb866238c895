/*
 * Checks that a page tag and an action tag each add one hit to XitiTag's list, in call order.
 * Blanks are dropped from the name, and the given parameters come last.
 */
package com.alremex.android.xiti;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XitiWrapperTest {

    @Test
    public void pageAndActionTagsGoOutWithoutBlanksUnderTheAppSite() {
        Context context = RuntimeEnvironment.getApplication();
        // The hit list outlives this test, so the count taken here is where this test's two hits
        // begin.
        int before = XitiTag.getHits().size();
        XitiWrapper.tagPage(context, "x1=3", "Guide TV :: Ce soir");
        XitiWrapper.tagAction(context, "x1=3", "Lecture direct");

        assertEquals(before + 2, XitiTag.getHits().size());
        assertEquals("logc.example?s=000000&p=GuideTV::Cesoir&x1=3", XitiTag.getHits().get(before));
        assertEquals("logc.example?s=000000&p=Lecturedirect&type=click&click=A&x1=3", XitiTag.getHits().get(before + 1));
    }
}
