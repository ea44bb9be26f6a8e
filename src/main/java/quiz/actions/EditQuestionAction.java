/*
 * Swing action that holds one Question, stored by setQuestion; its actionPerformed changes no
 * state and opens no window.
 */
package quiz.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import quiz.group.Domain.Question;

public class EditQuestionAction extends AbstractAction {
    private Question question;

    public void setQuestion(quiz.group.Domain.Question q) {
       question = q;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
    }
}
