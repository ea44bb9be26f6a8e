/*
 * Wraps one Group for the edit-group window and forwards name, question and scoring-setting calls
 * to it. The group is held by reference, so each change lands on the live object that
 * DomainControler saves. Questions can be removed by index, by object or by text. All three
 * overloads end in removeQuestion(Question, boolean) on the store that isEdit selects.
 */
package quiz.ctrs;

import java.util.List;

import quiz.group.Domain.Question;
import quiz.group.Group;
import quiz.group.Questions.Questions;

public class EditGroupController 
{
    private Group activeEditGroup;
    public EditGroupController(Group g)
    {
        activeEditGroup = g;
    }
    public String getGroupName()
    {
        // The group's name is whatever Group.toString returns.
        return activeEditGroup.toString();
    }
    public Questions getQuestions(boolean isEdit)
    {
        return activeEditGroup.getQuestions(isEdit);
    }
    public void changeQuestion(Question qt)
    {
        activeEditGroup.changeQuestion(qt);
    }
    public boolean addQuestion(String question)
    {
        return activeEditGroup.addQuestion(question);
    }
    public boolean addQuestion(Question q)
    {
        return activeEditGroup.addQuestion(q);
    }
    public void changeGroupName(String newName)
    {
        activeEditGroup.changeGroupName(newName);
    }

    /**
     * Removes the question at this position, in insertion order, from the store that
     * getQuestions(isEdit) returns; a bad index throws IndexOutOfBoundsException. False only if the
     * stored element was null.
     */
    public boolean removeQuestion(int index, boolean isEdit)
    {
        Question question = activeEditGroup.getQuestions(isEdit).getQuestion().get(index);
        // The element is passed on for removal even when it is null; only afterward is it checked
        // to pick the return value.
        removeQuestion(question, isEdit);
        if(question != null)
            return true;
        else
            return false;
    }

    public void removeQuestion(Question question, boolean isEdit)
    {
        activeEditGroup.getQuestions(isEdit).removeQuestion(question);
    }
    
    public boolean removeQuestion(String question,boolean isEdit)
    {
        List<Question> questions = activeEditGroup.getQuestions(isEdit).getQuestion();
        for(Question question1 : questions)
        {
            // Matches on question text and stops at the first match, so questions sharing a text
            // are removed one per call. A stored question whose text is null makes this equals
            // call throw NullPointerException.
            if(question1.toString().equals(question))
            {
                // The loop walks a copy of the list, so removing from the store cannot disturb it.
                removeQuestion(question1, isEdit);
                return true;
            }
        }
        // False when no question's text equals the argument; the store is then left unchanged.
        return false;
    }
    //for gui
    public double getRightAnswerValue()
    {
        return activeEditGroup.getGroupRighAnswerValue();
    }
    public double getWrongAnswerValue()
    {
        return activeEditGroup.getGroupWrongAnswerValue();
    }
    public double getScale()
    {
        return activeEditGroup.getGroupScale();
    }
    public boolean getUseScale()
    {
        return activeEditGroup.isGroupUseScale();
    }
    public void setGroupRighAnswerValue(double righAnswerValue)
    {
        // These setters write into the group's own settings, not into a copy, so later calls to
        // Group.getSettings already reflect them.
        activeEditGroup.setGroupRighAnswerValue(righAnswerValue);
    }

    public void setGroupWrongAnswerValue(double wrongAnswerValue)
    {
        activeEditGroup.setGroupWrongAnswerValue(wrongAnswerValue);
    }

    public void setGroupScale(double scale)
    {
        activeEditGroup.setGroupScale(scale);
    }

    public void setGroupUseScale(boolean useScale)
    {
        activeEditGroup.setGroupUseScale(useScale);
    }
}
