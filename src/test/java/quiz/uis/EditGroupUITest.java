/*
 * Tests a group's question window through its buttons and dialogs: adding questions with their
 * checks, editing and removing them, and importing them from a text file. setUp gives each test a
 * group Math, which openQuestions opens from the main window by button or by menu. Each step
 * drives the window through SwingDriver. The test then reads both the list shown and the group
 * itself through stored, so both what is displayed and what is kept are verified.
 */
package quiz.uis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static quiz.SwingDriver.answerTexts;
import static quiz.SwingDriver.chooseFile;
import static quiz.SwingDriver.click;
import static quiz.SwingDriver.find;
import static quiz.SwingDriver.findAll;
import static quiz.SwingDriver.listed;
import static quiz.SwingDriver.ok;
import static quiz.SwingDriver.onEdt;
import static quiz.SwingDriver.openMain;
import static quiz.SwingDriver.select;
import static quiz.SwingDriver.waitFor;
import static quiz.SwingDriver.window;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import quiz.SwingDriver;
import quiz.ctrs.DomainControler;
import quiz.group.Domain.Question;
import quiz.group.Group;

@ExtendWith(SwingDriver.class)
class EditGroupUITest {

    /**
     * JUnit gives each test a new empty directory for the files it writes and removes it
     * afterwards.
     */
    @TempDir
    Path dir;

    private Group math;

    @BeforeEach
    void setUp() {
        // The extension's beforeEach has already emptied the domain, so Math is the only group and
        // is row 0 of the main window's list.
        DomainControler.getInstance().addGroup("Math");
        math = DomainControler.getInstance().getGroups().getGroup("Math");
    }

    /** Opens the group's question window from the main window, by its button or by the list's menu. */
    private EditGroupUI openQuestions(boolean byMenu) {
        MainUI main = openMain();
        // select also passes the click to the list's mouse listeners. Button 3 is the right mouse
        // button, which makes the edit-menu item the one click finds showing; button 1 is a plain
        // selection.
        select(find(main, JList.class), 0, byMenu ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
        click(main, byMenu ? "Open Edit Menu For This Group" : "Open Question Menu");
        return window(EditGroupUI.class, w -> w.getTitle().equals("Math"));
    }

    /**
     * Looks the question up by its text in the group itself, not in the window; returns null when
     * no question has that text.
     */
    private Question stored(String text) {
        for (Question q : math.getQuestions(true).getQuestion()) {
            if (q.toString().equals(text)) {
                return q;
            }
        }
        return null;
    }

    /** Fills the question dialog with this title: question, four answers and the right one, then OK. */
    private static void fill(String title, int right, String... texts) {
        // The dialog is found by its title, which tells a New Question dialog from an Edit
        // Question dialog.
        JDialog d = window(JDialog.class, w -> title.equals(w.getTitle()));
        onEdt(() -> {
            List<JTextArea> areas = findAll(d, JTextArea.class);
            // Text areas are filled in order, question first and then the answers. Areas beyond
            // the given texts are cleared, so fill("New Question", 0) leaves every field empty.
            for (int i = 0; i < areas.size(); i++) {
                areas.get(i).setText(i < texts.length ? texts[i] : "");
            }
            // right is a combo box index, checked against the filled answers: index 1 with only
            // one answer is expected to be refused.
            find(d, JComboBox.class).setSelectedIndex(right);
            return null;
        });
        click(d, "OK");
        // Waiting until the dialog is gone keeps the next step from finding this same dialog
        // again.
        waitFor(() -> !d.isShowing());
    }

    @Test
    void newQuestionsAreAddedOnlyWhenValid() {
        EditGroupUI ui = openQuestions(false);
        click(ui, "New Question");
        // After each refusal's OK, the same New Question dialog is expected to show again: the
        // next fill finds it without a new click on New Question.
        fill("New Question", 0);
        ok("You must fill the question field!");
        fill("New Question", 1, "Capital of France?", "Paris");
        ok("The chosen right answer is invalid!");
        fill("New Question", 0, "Capital of France?", "Paris", "Paris");
        ok("All the answers must be different!");
        fill("New Question", 0, "Capital of France?", "Paris");
        ok("You must fill at least 2 answers!");
        // None of the refused attempts may have reached the group.
        assertEquals(0, math.getQuestions(true).getQuestion().size());

        // The empty third field between filled answers is skipped, so the stored answers are only
        // Paris and Lyon.
        fill("New Question", 0, "Capital of France?", "Paris", "", "Lyon");
        ok("The question was succefully added!");
        click(ui, "New Question");
        // Right index 1 picks the second answer, 4, which is checked against the stored question
        // below.
        fill("New Question", 1, "2+2?", "3", "4", "5", "6");
        ok("The question was succefully added!");

        assertEquals(List.of("Capital of France?", "2+2?"), listed(ui));
        assertEquals(List.of("Paris", "Lyon"), answerTexts(stored("Capital of France?")));
        assertEquals(List.of("3", "4", "5", "6"), answerTexts(stored("2+2?")));
        assertEquals("4", stored("2+2?").getRightAnswer().getAnswer());
    }

    @Test
    void aQuestionIsEditedAndRemovedForGood() {
        Question q = new Question("Capital of France?");
        q.addAnswer("Paris", false);
        q.addAnswer("Lyon", true);
        math.addQuestion(q);
        math.addQuestion("Other?");
        EditGroupUI ui = openQuestions(true);
        JList<?> list = find(ui, JList.class);

        // Editing replaces text, answers and right answer: the old text disappears, and Paris,
        // index 0, becomes right instead of Lyon.
        select(list, 0, MouseEvent.BUTTON1);
        click(ui, "Edit Question");
        fill("Edit Question", 0, "Capital city of France?", "Paris", "Lyon");
        ok("The question was successfully edited!");
        assertNull(stored("Capital of France?"));
        Question edited = stored("Capital city of France?");
        assertEquals(List.of("Paris", "Lyon"), answerTexts(edited));
        assertEquals("Paris", edited.getRightAnswer().getAnswer());

        // The new text is that of the other question, Other?, so the edit is refused, and the
        // first question's answers and right answer stay as they were.
        click(ui, "Edit Question");
        fill("Edit Question", 1, "Other?", "Rome", "Lyon");
        ok("Unable to edit question!");
        assertEquals(List.of("Paris", "Lyon"), answerTexts(stored("Capital city of France?")));
        assertEquals("Paris", stored("Capital city of France?").getRightAnswer().getAnswer());

        select(list, 1, MouseEvent.BUTTON1);
        click(ui, "Remove Question");
        // The confirmation is found by its title and answered Yes. The click runs later on the
        // event thread, so the list is polled until it shrinks.
        click(window(JDialog.class, w -> "Delete question".equals(w.getTitle())), "Yes");
        waitFor(() -> listed(ui).size() == 1);
        // The window is closed and then opened again from the main window, so the final list is
        // rebuilt from the group and shows that the removal was kept.
        onEdt(() -> {
            ui.dispose();
            return null;
        });
        assertEquals(List.of("Capital city of France?"), listed(openQuestions(false)));
    }

    @Test
    void questionsAreImportedFromTXTOnce() throws Exception {
        Path file = dir.resolve("questions.txt");
        // Three blocks separated by empty lines, each with two to four answers and one marked
        // right by a leading star, in the format ReadTXT reads.
        Files.writeString(file, "Capital of France?\nLyon\n*Paris\n\n2+2?\n*4\n5\n6\n\nSky?\n*blue\ngreen\nred\nblack\n");
        EditGroupUI ui = openQuestions(false);
        // The same file is imported twice, and the list must still settle at three questions: the
        // second import adds no duplicates.
        for (int i = 0; i < 2; i++) {
            click(ui, "Import Questions From TXT");
            chooseFile(file.toFile());
            waitFor(() -> listed(ui).size() == 3);
        }
        Path broken = dir.resolve("broken.txt");
        // A single answer makes ReadTXT refuse this block, so the import must show an error and
        // change nothing.
        Files.writeString(broken, "Alone?\n*yes\n");
        click(ui, "Import Questions From TXT");
        chooseFile(broken.toFile());
        ok("Impossible to load file");
        assertEquals(List.of("Capital of France?", "2+2?", "Sky?"), listed(ui));
        assertEquals(3, math.getQuestions(true).getQuestion().size());
        assertEquals("Paris", stored("Capital of France?").getRightAnswer().getAnswer());
    }
}
