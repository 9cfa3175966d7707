package com.zenretia.qhls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.R;
import com.zenretia.bottomtab.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Take a QHLS quiz: the Home tile's QHLS page leads to the member's quizzes; a quiz shows its
 * instructions, then its questions; each answer is marked on the server, and the submitted quiz
 * comes back with its marks. A quiz whose time is over refuses answers.
 */
@RunWith(RobolectricTestRunner.class)
public class QhlsQuizTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** From the QHLS tile (3) of the Home tab to the quiz page of the first quiz, instructions shown. */
    static Activity openQuiz(String mobile) throws Exception {
        HomeActivity start = AppRun.signIn(mobile);
        AppRun.tapRow((RecyclerView) start.findViewById(R.id.recycler_view), 3);
        Activity home = AppRun.follow(start);
        assertEquals(QHLSHomePage.class, home.getClass());
        home.findViewById(R.id.qhls_quiz_button).performClick();
        Activity list = AppRun.follow(home);
        assertEquals(QHLSQuizListingPage.class, list.getClass());
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("QHLS Quiz 1"));
        AppRun.tapRow((RecyclerView) list.findViewById(R.id.recycler_view_members), 0);
        Activity quiz = AppRun.follow(list);
        assertEquals(QHLSQuizPage.class, quiz.getClass());
        // The instructions from the server, then start.
        android.app.Dialog instructions = instructions();
        assertEquals("ക്വിസ് ഒരു തവണ മാത്രം.", ((TextView) instructions.findViewById(R.id.instruction_text_1)).getText().toString());
        instructions.findViewById(R.id.instruction_lin_start).performClick();
        AppRun.settle();
        return quiz;
    }

    /** The instructions dialog shown last. */
    static android.app.Dialog instructions() {
        android.app.Dialog instructions = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.instruction_lin_start) != null) instructions = d;
        }
        return instructions;
    }

    /** Pull to refresh: the instructions again, then start. */
    static void refreshAndStart(Activity quiz) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) quiz).onRefresh();
        AppRun.settle();
        instructions().findViewById(R.id.instruction_lin_start).performClick();
        AppRun.settle();
    }

    @Test
    public void memberAnswersAndSubmitsQuiz() throws Exception {
        Activity quiz = openQuiz("9000000005");
        assertEquals("QHLS Quiz 1", AppRun.text(quiz, R.id.quiz_name));
        RecyclerView questions = (RecyclerView) quiz.findViewById(R.id.recycler_view_question_list);
        assertEquals(3, questions.getAdapter().getItemCount());

        answer(questions, 0, R.id.radioOptionA);
        answer(questions, 1, R.id.radioOptionB);
        answer(questions, 2, R.id.radioOptionA);
        assertEquals("ഉത്തരം മാർക്ക്  ചെയ്തു.", ShadowToast.getTextOfLatestToast());
        DBController db = new DBController(quiz);
        assertEquals("[A, B, A]", db.getTableDataSingleField("qhls_quiz_attempts", "replace(answers_selected,'  ',' ')", "member_id=9"));

        quiz.findViewById(R.id.quiz_submit_image).performClick();
        AppRun.settle();
        Activity marked = AppRun.follow(quiz);
        assertEquals(QHLSQuizPage.class, marked.getClass());
        // Two of the three answers are right.
        assertEquals("2", AppRun.text(marked, R.id.quiz_scored_mark));
        assertEquals("C", db.getTableDataSingleField("qhls_quiz_attempts", "status_flag", "member_id=9"));
    }

    @Test
    public void quizWhoseTimeIsOverRefusesAnswers() throws Exception {
        // The unit admin (member 1) started the quiz long ago; its end time has passed.
        Activity quiz = openQuiz("9000000004");
        assertEquals("സമയം അവസാനിച്ചു.", AppRun.text(quiz, R.id.time_left));
        // Time over: the page asks to submit; the server refuses after the end time.
        android.app.AlertDialog submit = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof android.app.AlertDialog && ((android.app.AlertDialog) d).getListView() != null) submit = (android.app.AlertDialog) d;
        }
        assertEquals("OK", submit.getListView().getAdapter().getItem(0).toString());
        org.robolectric.Shadows.shadowOf(submit).clickOnItem(0);
        // A tick of the timer before the server's reply asks for no second submit.
        int shown = ShadowDialog.getShownDialogs().size();
        ((QHLSQuizPage) quiz).updater.run();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        AppRun.settle();
        assertEquals("പഉത്തരം മാർക്ക്/സബ്‌മിറ്റ് ചെയ്തില്ല.", ShadowToast.getTextOfLatestToast());
        assertEquals("N", ((QHLSQuizPage) quiz).submitPopup); // refused: the next tick asks again
        answer((RecyclerView) quiz.findViewById(R.id.recycler_view_question_list), 0, R.id.radioOptionA);
        assertEquals("പഉത്തരം മാർക്ക്/സബ്‌മിറ്റ് ചെയ്തില്ല.", ShadowToast.getTextOfLatestToast());
        DBController db = new DBController(quiz);
        assertEquals("[null, null, null]", db.getTableDataSingleField("qhls_quiz_attempts", "answers_selected", "member_id=1"));
        assertEquals("", db.getTableDataSingleField("qhls_quiz_attempts", "status_flag", "member_id=1"));
    }

    @Test
    public void changedAnswerLeavesTheOldOptionPlain() throws Exception {
        Activity quiz = openQuiz("9000000005");
        RecyclerView questions = (RecyclerView) quiz.findViewById(R.id.recycler_view_question_list);
        answer(questions, 0, R.id.radioOptionA);
        // Pull to refresh: the instructions again, then the questions with the answer given, in bold.
        refreshAndStart(quiz);
        RadioButton a = questions.getLayoutManager().findViewByPosition(0).findViewById(R.id.radioOptionA);
        assertTrue(a.isChecked());
        assertEquals(Typeface.BOLD, a.getTypeface().getStyle());
        answer(questions, 0, R.id.radioOptionB);
        assertEquals(Typeface.NORMAL, a.getTypeface().getStyle());
    }

    @Test
    public void refreshedQuizTimerStopsWithThePage() throws Exception {
        Activity quiz = openQuiz("9000000005");
        refreshAndStart(quiz);
        // The page is gone: its timer (started twice) writes the time left no more.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(quiz);
        ((TextView) quiz.findViewById(R.id.time_left)).setText("");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("", AppRun.text(quiz, R.id.time_left));
    }

    @Test
    public void quizListPulledOfflineStopsSpinning() throws Exception {
        HomeActivity start = AppRun.signIn("9000000005");
        AppRun.tapRow((RecyclerView) start.findViewById(R.id.recycler_view), 3);
        Activity home = AppRun.follow(start);
        home.findViewById(R.id.qhls_quiz_button).performClick();
        Activity list = AppRun.follow(home);
        AppRun.stopServer();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.findViewById(R.id.swipe_container_primarylist);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        AppRun.settle();
        assertFalse(swipe.isRefreshing());
    }

    /** Clicks this option of the question at this position. */
    static void answer(RecyclerView questions, int position, int option) throws Exception {
        questions.getLayoutManager().findViewByPosition(position).findViewById(option).performClick();
        AppRun.settle();
    }
}
