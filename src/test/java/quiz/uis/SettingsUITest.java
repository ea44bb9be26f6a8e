/*
 * Drives the group settings window through the running Swing UI and checks both what it displays
 * and what it stores on the group, then checks the grading arithmetic of GroupSettings directly.
 * setUp registers a group, openSettings reaches the settings window from the main window, and
 * shown and save read and fill that window's fields on the event dispatch thread.
 */
package quiz.uis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quiz.SwingDriver.click;
import static quiz.SwingDriver.find;
import static quiz.SwingDriver.findAll;
import static quiz.SwingDriver.ok;
import static quiz.SwingDriver.onEdt;
import static quiz.SwingDriver.openMain;
import static quiz.SwingDriver.waitFor;
import static quiz.SwingDriver.window;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import quiz.SwingDriver;
import quiz.ctrs.DomainControler;
import quiz.group.Domain.GroupSettings;
import quiz.group.Group;

@ExtendWith(SwingDriver.class)
class SettingsUITest {

    /**
     * The group created in setUp, read back after each save to check what was actually stored.
     */
    private Group math;

    @BeforeEach
    void setUp() {
        DomainControler.getInstance().addGroup("Math");
        math = DomainControler.getInstance().getGroups().getGroup("Math");
    }

    private SettingsUI openSettings() {
        MainUI main = openMain();
        onEdt(() -> {
            // The Group Settings button needs a selected group, so the first entry of the main
            // window's list is selected before clicking it.
            find(main, JList.class).setSelectedIndex(0);
            return null;
        });
        click(main, "Group Settings");
        // The predicate matches any window, so whichever SettingsUI is open is returned.
        return window(SettingsUI.class, w -> true);
    }

    /**
     * Returns the text of each text field in the order findAll yields them, followed by the check
     * box state as "true" or "false", so a test can compare the whole form with one list.
     */
    private static List<String> shown(SettingsUI ui) {
        return onEdt(() -> {
            List<String> values = new ArrayList<>();
            for (JTextField f : findAll(ui, JTextField.class)) {
                values.add(f.getText());
            }
            values.add(Boolean.toString(find(ui, JCheckBox.class).isSelected()));
            return values;
        });
    }

    /**
     * Fills fields by position, assuming findAll yields right value, wrong value and scale in that
     * order, the same order that shown reports.
     */
    private static void save(SettingsUI ui, String right, String wrong, String scale, boolean useScale) {
        onEdt(() -> {
            List<JTextField> fields = findAll(ui, JTextField.class);
            fields.get(0).setText(right);
            fields.get(1).setText(wrong);
            fields.get(2).setText(scale);
            find(ui, JCheckBox.class).setSelected(useScale);
            return null;
        });
        click(ui, "Save");
    }

    @Test
    void settingsAreShownAndSaved() {
        SettingsUI ui = openSettings();
        // Defaults: a right answer is worth 1, a wrong answer 0, the scale is 20 and the scale is
        // on.
        assertEquals(List.of("1.0", "0.0", "20.0", "true"), shown(ui));
        save(ui, "1", "0.5", "20", true);
        // A successful save closes the window; waiting for that keeps the reads below from running
        // before the save has finished.
        waitFor(() -> !ui.isShowing());
        GroupSettings settings = math.getSettings();
        // With 7 right and 3 wrong of 10 on a scale of 20: 7/10 of 20 is 14, 3 wrong at 0.5 each
        // is 1.5, which scaled by 20/10 is 3, and 14 minus 3 is 11.
        assertEquals(11.0, settings.calcGrade(7, 3, 10));
        assertEquals(14.0, settings.getGradeWithoutDiscount(7, 10));
        assertEquals(3.0, settings.getDiscount(3, 10));

        SettingsUI again = openSettings();
        assertEquals(List.of("1.0", "0.5", "20.0", "true"), shown(again));
        save(again, "2", "abc", "20", false);
        // A non-number must bring up this message, keep the window open and save nothing, so the
        // stored right value stays 1.0 instead of becoming 2.
        ok("The values must be numbers!");
        assertTrue(again.isShowing());
        assertEquals(1.0, math.getGroupRighAnswerValue());
        assertEquals(0.5, math.getGroupWrongAnswerValue());
        assertTrue(math.isGroupUseScale());
    }

    @Test
    void gradingFollowsTheScaleAndNeverGoesBelowZero() {
        GroupSettings settings = new GroupSettings();
        // Fresh settings use the defaults: 1 right of 2 is half of 20, and the wrong answer costs
        // nothing.
        assertEquals(10.0, settings.calcGrade(1, 1, 2));
        settings.setUseScale(false);
        settings.setRighAnswerValue(2);
        settings.setWrongAnswerValue(1);
        // With the scale off the grade is raw points: 7 times 2 minus 3 times 1 is 11.
        assertEquals(11.0, settings.calcGrade(7, 3, 10));
        // 1 times 2 minus 9 is -7, which is clamped to 0.
        assertEquals(0.0, settings.calcGrade(1, 9, 10));
    }
}
