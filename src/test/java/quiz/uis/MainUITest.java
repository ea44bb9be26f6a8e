/*
 * Tests the main window: creating, removing, exporting and importing groups, saving on close, and
 * taking a quiz from the Start Quiz dialog through grading and review. The helpers build groups
 * whose questions have known answers, open the Start Quiz dialog and fill it in. They read the
 * quiz window back, finding the question by the first label's text and the answers by button text
 * or by the names ans1 to ans4. The SwingDriver extension empties the domain before each test and
 * closes every window after it.
 */
package quiz.uis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quiz.SwingDriver.answerTexts;
import static quiz.SwingDriver.click;
import static quiz.SwingDriver.chooseFile;
import static quiz.SwingDriver.dialog;
import static quiz.SwingDriver.find;
import static quiz.SwingDriver.findAll;
import static quiz.SwingDriver.later;
import static quiz.SwingDriver.listed;
import static quiz.SwingDriver.ok;
import static quiz.SwingDriver.onEdt;
import static quiz.SwingDriver.openMain;
import static quiz.SwingDriver.select;
import static quiz.SwingDriver.waitFor;
import static quiz.SwingDriver.window;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import quiz.SwingDriver;
import quiz.ctrs.DomainControler;
import quiz.group.Domain.Question;
import quiz.group.Group;
import quiz.utils.Serialization;

@ExtendWith(SwingDriver.class)
class MainUITest {

    @TempDir
    Path dir;

    private MainUI main;

    /**
     * The name dialog is found by its message. The text is set on the event thread before OK is
     * queued there, so the name is in place when OK is handled.
     */
    private void createGroup(String name) {
        click(main, "Create Group");
        JDialog d = dialog("Insert a group name");
        later(() -> find(d, JTextField.class).setText(name));
        click(d, "OK");
        waitFor(() -> !d.isShowing());
    }

    /**
     * Question i gets i+1 answers, and the first is right: group("Math", 3) gives questions with
     * 2, 3 and 4 answers, e.g. Question 2? has answers 2.1, 2.2 and 2.3, with 2.1 right.
     */
    private static Group group(String name, int questions) {
        Group g = new Group(name);
        for (int i = 1; i <= questions; i++) {
            Question q = new Question("Question " + i + "?");
            for (int a = 1; a <= i + 1; a++) {
                q.addAnswer("answer " + i + "." + a, a == 1);
            }
            g.addQuestion(q);
        }
        return g;
    }

    @Test
    void groupsAreCreatedRemovedExportedAndImported() throws Exception {
        main = openMain();
        createGroup("Math");
        createGroup("History");
        // A repeated name is expected to be refused, so the list stays Math, History.
        createGroup("Math");
        assertEquals(List.of("Math", "History"), listed(main));

        DomainControler.getInstance().getGroups().getGroup("Math").addQuestion("1+1?");
        select(find(main, JList.class), 0, MouseEvent.BUTTON1);
        // The chooser gets a path without an extension, and the test waits for that path plus
        // .bin, the file the export is expected to write.
        File exported = dir.resolve("math").toFile();
        click(main, "Export Group to File");
        chooseFile(exported);
        File bin = new File(exported.getPath() + ".bin");
        waitFor(bin::exists);

        click(main, "Remove Group");
        // The Yes click runs later on the event thread, so the list is polled until only History
        // remains.
        click(dialog("Are you sure you want to delete that group?"), "Yes");
        waitFor(() -> listed(main).equals(List.of("History")));
        assertEquals(1, DomainControler.getInstance().getGroups().getGroups().size());

        click(main, "Import Group From File");
        chooseFile(bin);
        // The imported group is added after the groups already there.
        waitFor(() -> listed(main).equals(List.of("History", "Math")));
        Group imported = DomainControler.getInstance().getGroups().getGroup("Math");
        assertEquals("1+1?", imported.getQuestions(true).getQuestion().get(0).toString());

        // A serialized group list rather than a single Group is not accepted: the import must show
        // the error and leave both groups as they were.
        File notAGroup = dir.resolve("domain.bin").toFile();
        Serialization.save(DomainControler.getInstance().getGroups(), notAGroup.getPath());
        click(main, "Import Group From File");
        chooseFile(notAGroup);
        ok("Impossible to load file");
        assertEquals(List.of("History", "Math"), listed(main));
    }

    @Test
    void closingTheWindowSavesTheDomain() {
        DomainControler.getInstance().addGroup(group("Math", 2));
        main = openMain();
        // The closing event goes straight to the window's listeners. This runs the save without
        // JFrame's own EXIT_ON_CLOSE handling, which would call System.exit and end the test run.
        onEdt(() -> {
            for (WindowListener l : main.getWindowListeners()) {
                l.windowClosing(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
            }
            return null;
        });
        // Reloading the singleton from the file shows that the two questions were written by the
        // save, not only kept in memory.
        DomainControler.getInstance().loadDomain();
        assertEquals(2, DomainControler.getInstance().getGroups().getGroup("Math").getQuestions(true).getQuestion().size());
    }

    /** Opens the main window with this group and starts a quiz from it. */
    private QuizUI quizOf(Group g, int questions, boolean shuffle) {
        DomainControler.getInstance().addGroup(g);
        main = openMain();
        startQuiz(0, questions, shuffle);
        return window(QuizUI.class, w -> true);
    }

    /** Opens the Start Quiz dialog and answers it. */
    private JDialog startQuiz(int groupIndex, int questions, boolean shuffle) {
        click(main, "Start Quiz");
        // The Start Quiz dialog is told apart from other dialogs in these tests by its spinner for
        // the number of questions.
        JDialog d = window(JDialog.class, w -> find(w, JSpinner.class) != null);
        onEdt(() -> {
            // groupIndex is a combo box position, which follows the order in which the groups were
            // added to the domain.
            find(d, JComboBox.class).setSelectedIndex(groupIndex);
            find(d, JSpinner.class).setValue(questions);
            find(d, JCheckBox.class).setSelected(shuffle);
            return null;
        });
        click(d, "OK");
        return d;
    }

    /**
     * Texts in the quiz window are expected to be wrapped in html tags; strip removes the tags
     * before the texts are compared.
     */
    private static String strip(String html) {
        return html.replace("<html>", "").replace("</html>", "");
    }

    private static JRadioButton answer(QuizUI quiz, String text) {
        for (JRadioButton b : findAll(quiz, JRadioButton.class)) {
            if (b.isVisible() && strip(b.getText()).equals(text)) {
                return b;
            }
        }
        throw new AssertionError("no answer " + text);
    }

    /**
     * The question is matched by text in the group, so the same Question object comes back and can
     * be compared with == in the tests.
     */
    private static Question shown(QuizUI quiz, Group g) {
        String text = strip(onEdt(() -> findAll(quiz, JLabel.class).get(0).getText()));
        for (Question q : g.getQuestions(true).getQuestion()) {
            if (q.toString().equals(text)) {
                return q;
            }
        }
        throw new AssertionError("no question " + text);
    }

    /**
     * Answer buttons are found by their component names, which stay fixed while their texts change
     * from question to question.
     */
    private static JRadioButton button(QuizUI quiz, int k) {
        for (JRadioButton b : findAll(quiz, JRadioButton.class)) {
            if (b.getName().equals("ans" + k)) {
                return b;
            }
        }
        throw new AssertionError("no button ans" + k);
    }

    /**
     * Sends a released digit key to the quiz's key listeners, e.g. k = 2 gives VK_2 and '2', since
     * the quiz is expected to take number keys as answer choices.
     */
    private static void key(QuizUI quiz, int k) {
        onEdt(() -> {
            KeyEvent e = new KeyEvent(quiz, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0 + k, (char) ('0' + k));
            for (KeyListener l : quiz.getKeyListeners()) {
                l.keyReleased(e);
            }
            return null;
        });
    }

    @Test
    void aQuizIsTakenGradedAndReviewed() {
        Group g = group("Math", 3);
        // Two of the three questions, with shuffled answers, so right and wrong answers are found
        // by their text rather than by position.
        QuizUI quiz = quizOf(g, 2, true);
        assertNotNull(quiz.getIconImage());

        Question first = shown(quiz, g);
        String right = first.getRightAnswer().getAnswer();
        later(() -> answer(quiz, right).doClick());
        click(quiz, "Next");
        // Next runs later on the event thread, so the test polls until a different question shows.
        Question second = waitFor(() -> shown(quiz, g) != first ? shown(quiz, g) : null);
        String secondRight = second.getRightAnswer().getAnswer();
        // Button 1 is used as the wrong answer unless it holds the right text, in which case
        // button 2 is used; every question of this group has at least two answers.
        int wrongKey = onEdt(() -> strip(button(quiz, 1).getText()).equals(secondRight) ? 2 : 1);
        String wrong = onEdt(() -> strip(button(quiz, wrongKey).getText()));
        key(quiz, wrongKey);

        // Going back and then forward must keep both choices: the one made by click and the one
        // made by key.
        click(quiz, "Back");
        waitFor(() -> shown(quiz, g) == first);
        assertTrue(onEdt(() -> answer(quiz, right).isSelected()));
        click(quiz, "Next");
        waitFor(() -> shown(quiz, g) == second);
        assertTrue(onEdt(() -> answer(quiz, wrong).isSelected()));
        click(quiz, "Finish");

        String results = String.valueOf(find(dialog("Final Grade"), JOptionPane.class).getMessage());
        // One right and one wrong out of two gives 50.0 percent; the expected grade of 10.0 is
        // what the group's unchanged settings are expected to yield.
        assertTrue(results.contains("Correct Answers: 1\n"), results);
        assertTrue(results.contains("Incorrect Answers: 1\n"), results);
        assertTrue(results.contains("Percentage Right: 50.0%"), results);
        assertTrue(results.contains("Final Grade: 10.0\n"), results);
        click(dialog("Final Grade"), "Review");

        ReviewUI review = window(ReviewUI.class, w -> true);
        String text = onEdt(() -> find(review, JTextArea.class).getText());
        // Each question is followed by its chosen and right answers on indented lines, in the
        // layout ReviewUI builds.
        assertTrue(text.contains(first + "\n    Your answer: " + right + "\n    Right answer: " + right), text);
        assertTrue(text.contains(second + "\n    Your answer: " + wrong + "\n    Right answer: " + secondRight), text);
        // Opening the review is expected to have disposed of the quiz window.
        assertFalse(quiz.isDisplayable());
    }

    @Test
    void aQuizOpensWithoutTheIconImage() throws Exception {
        // The path is relative to the working directory. The file is moved back in finally, so a
        // failed assert still restores it; without it, the quiz window is expected to open with no
        // icon.
        Path icon = Path.of("resources/imgs/Quiz.png");
        Path kept = dir.resolve("Quiz.png");
        Files.move(icon, kept);
        try {
            assertNull(quizOf(group("Math", 1), 1, false).getIconImage());
        } finally {
            Files.move(kept, icon);
        }
    }

    @Test
    void aQuizWithoutShuffleKeepsTheAnswerOrder() {
        Group g = group("Math", 3);
        // Question i has i+1 answers, so the unused buttons are hidden; the visible ones, read in
        // order ans1 to ans4, must match the stored answer order.
        QuizUI quiz = quizOf(g, 3, false);
        for (int i = 0; i < 3; i++) {
            Question q = shown(quiz, g);
            List<String> buttons = onEdt(() -> {
                List<String> texts = new java.util.ArrayList<>();
                for (int k = 1; k <= 4; k++) {
                    if (button(quiz, k).isVisible()) {
                        texts.add(strip(button(quiz, k).getText()));
                    }
                }
                return texts;
            });
            assertEquals(answerTexts(q), buttons);
            if (i < 2) {
                click(quiz, "Next");
                waitFor(() -> shown(quiz, g) != q);
            }
        }
    }

    @Test
    void aQuizNeedsQuestionsAndNoMoreThanTheGroupHolds() {
        DomainControler.getInstance().addGroup(new Group("Empty"));
        DomainControler.getInstance().addGroup(group("Math", 3));
        main = openMain();
        // Empty was added first, so index 0 is the group with no questions, which is refused
        // before the spinner's value matters.
        startQuiz(0, 1, false);
        ok("This group has no questions!");
        // Asking for 4 of 3 questions reports the count, and then MainUI's loop shows the same
        // Start Quiz dialog again.
        startQuiz(1, 4, false);
        ok("The group has only 3 questions!");
        // the same dialog is asked again
        JDialog d = window(JDialog.class, w -> find(w, JSpinner.class) != null);
        click(d, "Cancel");
        waitFor(() -> !d.isShowing());
        // Neither refusal may have opened a quiz window.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            assertFalse(w instanceof QuizUI && w.isShowing());
        }
    }
}
