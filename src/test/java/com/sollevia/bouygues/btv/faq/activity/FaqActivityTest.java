/*
 * Starts the app with HomeStart against a server started once for the class, then goes from
 * settings to the FAQ. It checks the questions shown and that the questions file was requested.
 * app.tap and app.find take view id names as strings.
 */
package com.sollevia.bouygues.btv.faq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.bouygues.btv.tv.HomeStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppDriver;
import standin.StandInServer;

/** The FAQ, opened from settings, lists the questions of the configuration's FAQ address. */
@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    private static StandInServer server;
    private final HomeStart app = new HomeStart();

    @BeforeClass
    public static void serve() throws Exception {
        server = HomeStart.serve();
    }

    @AfterClass
    public static void stop() {
        // Closes the class-wide server after the last test.
        server.close();
    }

    @Test
    public void settingsOpenTheQuestionsOfTheConfiguredAddress() {
        app.home();
        app.tap("top_player_image_view_settings");
        assertTrue(app.tap("faq_button") instanceof FaqActivityPhone);
        app.find("faq_question");
        ViewGroup questions = (ViewGroup) app.find("faq_questions_container");
        // The container holds three questions, and the first question row reads the first one's
        // text.
        assertEquals(3, questions.getChildCount());
        assertEquals("Comment regarder une chaîne ?", ((TextView) app.find("faq_question")).getText().toString());
        // The path is compared in full, so the request must have been made for exactly
        // /faq/questions.json.
        assertTrue(server.requests().stream().anyMatch(request -> request.path.equals("/faq/questions.json")));
    }
}
