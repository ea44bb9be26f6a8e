/*
 * Tests DomainControler's group list and its saving and loading, and checks that an
 * EditGroupController removal reaches its Group. The SwingDriver extension deletes QuizDomain.bin
 * and reloads the singleton before each test, so every test starts with no groups. saveDomain
 * writes that file, and a fresh DomainControler reads it back. One test also runs the program's
 * entry point and answers the error dialog it is expected to show.
 */
package quiz.ctrs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quiz.SwingDriver.listed;
import static quiz.SwingDriver.ok;
import static quiz.SwingDriver.window;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import quiz.Quiz;
import quiz.SwingDriver;
import quiz.group.Domain.Question;
import quiz.group.Group;
import quiz.uis.MainUI;
import quiz.utils.Serialization;

@ExtendWith(SwingDriver.class)
class DomainControlerTest {

    @Test
    void groupsWithQuestionsAndSettingsSurviveARestart() {
        DomainControler dc = DomainControler.getInstance();
        assertTrue(dc.addGroup("Math"));
        assertTrue(dc.addGroup("History"));
        // A name already in use is refused: addGroup returns false and adds nothing.
        assertFalse(dc.addGroup("Math"));
        assertTrue(dc.removeGroup("History"));
        Group math = dc.getGroups().getGroup("Math");
        Question q = new Question("2+2?");
        q.addAnswer("4", true);
        q.addAnswer("5", false);
        math.addQuestion(q);
        new EditGroupController(math).setGroupWrongAnswerValue(0.5);
        dc.saveDomain();

        // A new instance rather than the singleton, so everything asserted below comes from the
        // file alone.
        DomainControler restarted = new DomainControler();
        restarted.loadDomain();
        assertEquals(1, restarted.getGroups().getGroups().size());
        Group loaded = restarted.getGroups().getGroup("Math");
        assertEquals("4", loaded.getQuestions(true).getQuestion().get(0).getRightAnswer().getAnswer());
        assertEquals(0.5, loaded.getGroupWrongAnswerValue());
    }

    @Test
    void aDomainFileThatHoldsNoGroupsLeavesAnEmptyDomain() {
        // The domain file holds a lone Group, so loadDomain's cast fails; the asserts after it
        // expect the instance still to have an empty, usable group list.
        Serialization.save(new Group("Exported"), "QuizDomain.bin");
        DomainControler dc = new DomainControler();
        assertThrows(ClassCastException.class, dc::loadDomain);
        assertTrue(dc.getGroups().getGroups().isEmpty());
        assertTrue(dc.addGroup("Math"));

        // the start tells of the failed load, then opens the main window
        new Thread(() -> Quiz.main(new String[0])).start();
        // Quiz.main runs on a thread of its own, so the test thread stays free to click OK; ok
        // waits up to ten seconds for the dialog to appear and then for it to close.
        ok("Impossible to load QuizDomain.bin");
        assertTrue(listed(window(MainUI.class, w -> true)).isEmpty());
    }

    @Test
    void removingAQuestionReachesTheGroup() {
        Group g = new Group("Math");
        g.addQuestion("a?");
        g.addQuestion("b?");
        g.addQuestion("c?");
        EditGroupController edt = new EditGroupController(g);
        // Removing by text succeeds once; after b? is gone, the same text finds nothing and
        // returns false. Index 0 then removes a?, leaving only c?.
        assertTrue(edt.removeQuestion("b?", true));
        assertFalse(edt.removeQuestion("b?", true));
        assertTrue(edt.removeQuestion(0, true));
        assertEquals(1, g.getQuestions(true).getQuestion().size());
        assertEquals("c?", g.getQuestions(true).getQuestion().get(0).toString());
    }
}
