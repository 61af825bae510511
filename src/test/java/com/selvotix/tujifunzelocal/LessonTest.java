/*
 * Opens ActivityLessonDisplay for pupil 101 of class 2 and walks a lesson one item at a time with
 * the next and back buttons. The tests check what each item shows, how answers are marked, the
 * total mark and the marks the server receives. Movement is judged by the list's last visible
 * position, so item waits until the list reaches the wanted position before reading its row view.
 * Other tests cover a media download cut off midway, which must be fetched whole on the next open,
 * and a lesson with no content, which hands over to AppFechNewData.
 */
package com.selvotix.tujifunzelocal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.Helper.Sys_const;
import com.selvotix.tujifunzelocal.MainClass.ActivityLessonDisplay;
import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LessonTest extends AppTestBase {
    /**
     * Set by open; each test works on the display it opened last.
     */
    ActivityLessonDisplay display;

    @Before
    public void pupilOfClassTwo() {
        loggedIn("101", "2");
    }

    void open(String lessonId) {
        display = BrowseTest.open(ActivityLessonDisplay.class, "LessonId", lessonId);
    }

    int shown() {
        RecyclerView list = (RecyclerView) display.findViewById(R.id.lessonRecyclerView);
        // Used as the current item: tap and item wait until it equals the position a button should
        // lead to.
        return ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
    }

    /** The view of the item that shows once the list has come to position. */
    View item(int position) throws Exception {
        waitFor("item " + position, () -> shown() == position);
        return row(display, R.id.lessonRecyclerView, position);
    }

    View tap(int buttonId, int thenShown) throws Exception {
        display.findViewById(buttonId).performClick();
        return item(thenShown);
    }

    static int visibility(View item, int id) {
        return item.findViewById(id).getVisibility();
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Answers the item: picks the option with that text, or types the answer; then checks it. */
    static String answer(View item, String answer) {
        boolean picked = false;
        // Every visible option whose text equals the answer is checked. When none matches, the
        // answer is typed into the answer field instead, so one call serves both choice and
        // written items.
        for (int id : new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4}) {
            RadioButton option = (RadioButton) item.findViewById(id);
            if (option.isShown() && option.getText().toString().equals(answer)) {
                option.setChecked(true);
                picked = true;
            }
        }
        if (!picked) {
            ((EditText) item.findViewById(R.id.answer)).setText(answer);
        }
        item.findViewById(R.id.btnCheck).performClick();
        return text(item, R.id.txtResult);
    }

    @Test
    public void lessonShowsTextAndMediaWithNextAndBack() throws Exception {
        open("1");
        String media = new Sys_const().getContentPath();
        // The picture is complete at 166 bytes, so a partly written file does not end the wait.
        waitFor("media downloads", () -> new File(media, "picha.png").length() == 166
                && new File(media, "sauti.wav").exists() && new File(media, "video.mp4").exists());

        // The items run in order: 0 text only, 1 picture, 2 sound with a play button, 3 video,
        // which is the last.
        View text = item(0);
        assertEquals("Tazama maumbo na usikilize sauti zake.", text(text, R.id.txtDescription));
        assertEquals(View.GONE, visibility(text, R.id.image));
        assertEquals(View.GONE, visibility(text, R.id.btnCheck));
        View image = tap(R.id.next, 1);
        assertNotNull(((ImageView) image.findViewById(R.id.image)).getDrawable());
        assertEquals(View.VISIBLE, visibility(tap(R.id.next, 2), R.id.btnPlay));
        View video = tap(R.id.next, 3);
        assertEquals(View.VISIBLE, visibility(video, R.id.video));
        View end = display.findViewById(R.id.viewEndOfLesson);
        View next = display.findViewById(R.id.next);
        // At the last item the end-of-lesson view appears and next hides. Going back to item 2
        // restores next and hides the end view again.
        waitFor("end of lesson with the last item", () -> end.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals("Sikiliza sauti hii.", text(tap(R.id.back, 2), R.id.txtDescription));
        waitFor("next again", () -> next.getVisibility() == View.VISIBLE && end.getVisibility() == View.GONE);

        display.findViewById(R.id.exitApp).performClick();
        assertStarted(display, AppLogin.class);
        // Leaving through exitApp also clears the pupil's registration id in the session to "".
        assertEquals("", new SessionManager(app).getStudentRegId());
    }

    @Test
    public void answersAreMarkedAndTheMarkIsShownAndSent() throws Exception {
        // Marks from earlier tests may already be at the server, so only those received after this
        // count are compared.
        int received = stub.results.size();
        open("2");
        assertEquals("Sahihi! Alama 2", answer(item(0), "Nne"));
        assertEquals("written: spaces and case don't count", "Sahihi! Alama 1", answer(tap(R.id.next, 1), "  dodoma "));
        View words = tap(R.id.next, 2);
        assertTrue(text(words, R.id.txtGame).startsWith("A: Wanyama\nB: Matunda\n\n1. Simba"));
        // The answer gives one group letter for each numbered word, in order.
        assertEquals("Sahihi! Alama 2", answer(words, "ABBA"));
        assertEquals("Si sahihi. Alama 0", answer(tap(R.id.next, 3), "Mbwa"));
        View paragraph = tap(R.id.next, 4);
        assertEquals("Sahihi! Alama 2", answer(paragraph, "2413"));
        assertEquals(false, paragraph.findViewById(R.id.btnCheck).isEnabled());
        assertEquals("Si sahihi. Alama 0", answer(tap(R.id.next, 5), "1234"));
        View count = tap(R.id.next, 6);
        waitFor("count photo", () -> ((ImageView) item(6).findViewById(R.id.image)).getDrawable() != null);
        assertEquals(View.VISIBLE, visibility(count, R.id.answer));

        View mark = display.findViewById(R.id.LessonResultMark);
        waitFor("mark with the last item", () -> mark.getVisibility() == View.VISIBLE);
        // 7 is the sum of the six marks sent (2 + 1 + 2 + 0 + 2 + 0). 11 is their totals (2 + 1 +
        // 2 + 1 + 2 + 2 = 10) plus 1 for the unanswered count item.
        assertEquals("7", ((TextView) display.findViewById(R.id.resultNumerator)).getText().toString());
        assertEquals("11", ((TextView) display.findViewById(R.id.resultDenominator)).getText().toString());
        waitFor("marks at the stub", () -> stub.results.size() >= received + 6);
        List<String> sent = new ArrayList<>();
        for (JSONObject m : stub.results.subList(received, received + 6)) {
            // Each mark is reduced to student:content=obtained/total so all six compare as one
            // string; content ids 21 to 26 follow items 0 to 5.
            sent.add(m.getInt("student_id") + ":" + m.getInt("content_id") + "=" + m.getDouble("marks_obtained") + "/" + m.getDouble("total_marks"));
        }
        assertEquals("[101:21=2.0/2.0, 101:22=1.0/1.0, 101:23=2.0/2.0, 101:24=0.0/1.0, 101:25=2.0/2.0, 101:26=0.0/2.0]", sent.toString());
        assertEquals("Sahihi! Alama 1", answer(count, "1"));
        // Answering the count item rightly adds its 1 mark: 7 + 1 = 8.
        assertEquals("the last answer counts", "8", ((TextView) display.findViewById(R.id.resultNumerator)).getText().toString());

        display.findViewById(R.id.btnEndLesson).performClick();
        assertTrue(display.isFinishing());
    }

    @Test
    public void mediaCutOffMidwayIsFetchedAgainOnTheNextOpen() throws Exception {
        File picture = new File(new Sys_const().getContentPath(), "picha.png");
        withStubPath(new Sys_const().getWebContentLocation() + "picha.png", exchange -> {
            // A length of 0 makes the JDK server send a chunked body. Ten bytes go out, then the
            // thrown IOException ends the exchange well short of the picture's 166 bytes.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[10]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        }, () -> {
            open("1");
            finishAsyncTasks();
            return null;
        });
        // The partial file must not stay on disk. After withStubPath returns, the real file is
        // served again and the next open fetches it whole.
        assertFalse(picture.exists());
        open("1");
        waitFor("picture", () -> picture.length() == 166);
    }

    @Test
    public void lessonWithoutContentFetchesNewData() {
        open("6");
        assertStarted(display, AppFechNewData.class);
        assertTrue(display.isFinishing());
    }
}
