/*
 * Drives MainActivity under Robolectric by clicking its views, then checks the question text, the
 * counter, the score, the high score, the latest toast and the card animation. The field
 * initializer gives each test a freshly launched activity. restart tears that activity down
 * through pause, stop and destroy and builds a new one, so tests can check what survives a
 * relaunch. The helpers always read from whatever activity app currently holds, so views must be
 * looked up again after restart or recreate rather than kept.
 */
package present.mystery.apbasicquiz;

import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance of the class for each test, so every test starts from its own
     * set-up activity.
     */
    private ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();

    private String text(int id) {
        return ((TextView) app.get().findViewById(id)).getText().toString();
    }

    private void press(int id) {
        app.get().findViewById(id).performClick();
    }

    private void assertQuestion(int index, int questionResId) {
        // The counter shows the zero-based index followed by " /33"; the last question, at index
        // 32, shows "32 /33".
        assertEquals(index + " /33", text(R.id.questCountTV));
        assertEquals(app.get().getString(questionResId), text(R.id.textView5));
    }

    private void restart() {
        app.pause().stop().destroy();
        app = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void launchShowsFirstQuestionAndZeroHighScore() {
        assertQuestion(0, R.string.question_Anantagiri);
        assertEquals("HighScore: 0", text(R.id.highScoreTV));
    }

    @Test
    public void wrongAnswerCostsFiveAndStaysRightAnswerScoresTenAndMovesOn() {
        // A wrong answer takes 5 from 0, giving -5, keeps the same question and shakes the card; a
        // correct answer then adds 10, giving 5, and moves to the next question.
        press(R.id.false_button);
        assertEquals("Score: -5", text(R.id.currentScoreTV));
        assertQuestion(0, R.string.question_Anantagiri);
        assertEquals(app.get().getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
        assertTrue(((CardView) app.get().findViewById(R.id.cardView)).getAnimation() instanceof TranslateAnimation);

        press(R.id.true_button);
        assertEquals("Score: 5", text(R.id.currentScoreTV));
        assertQuestion(1, R.string.question_Area);
        assertEquals(app.get().getString(R.string.correct_answer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationStepsJumpsWrapsAndStopsAtFirst() {
        press(R.id.nextButton);
        assertQuestion(1, R.string.question_Area);
        press(R.id.prevButton);
        assertQuestion(0, R.string.question_Anantagiri);
        // Prev does not wrap: pressed at index 0, it stays at 0.
        press(R.id.prevButton);
        assertQuestion(0, R.string.question_Anantagiri);
        press(R.id.lastQButton);
        assertQuestion(32, R.string.question_WestGodavari);
        // Next does wrap: from the last index, 32, it goes back to 0.
        press(R.id.nextButton);
        assertQuestion(0, R.string.question_Anantagiri);
        press(R.id.lastQButton);
        press(R.id.firstQButton);
        assertQuestion(0, R.string.question_Anantagiri);
    }

    @Test
    public void relaunchResumesQuestionAndKeepsOnlyAHigherHighScoreRotationKeepsScore() {
        // The first correct answer scores 10 and moves to index 1; after the relaunch, both the
        // question index and a high score of 10 are restored.
        press(R.id.true_button);
        restart();
        assertQuestion(1, R.string.question_Area);
        assertEquals("HighScore: 10", text(R.id.highScoreTV));

        // This session's score stays below 10, so after the next relaunch the stored high score is
        // still 10.
        press(R.id.false_button);
        restart();
        assertEquals("HighScore: 10", text(R.id.highScoreTV));

        press(R.id.true_button);
        // recreate stands in for a configuration change such as rotation, and the current score
        // must come through it unchanged.
        app.recreate();
        assertEquals("Score: 10", text(R.id.currentScoreTV));
    }
}
