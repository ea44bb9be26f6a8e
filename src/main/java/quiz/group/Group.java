/*
 * A named question group that owns a Questions store and a GroupSettings object for scoring.
 * Question and answer operations forward to the store, either by question text or by Question
 * object. The scoring accessors forward to the group's own settings. A group's identity is its
 * name alone, and Groups relies on this to reject duplicates and to remove groups by name.
 */
package quiz.group;

import java.io.Serializable;
import java.util.Objects;

import quiz.group.Domain.Answer;
import quiz.group.Domain.GroupSettings;
import quiz.group.Domain.Question;
import quiz.group.Questions.Questions;

public class Group implements Serializable
{
    /**
     * Also returned by toString, and the only field that equals and hashCode use.
     */
    private String name;
    private Questions questions;
    private GroupSettings settings;

    public Group(String name)
    {
        this.name = name;
        questions = new Questions();
        settings = new GroupSettings();
    }

    /**
     * Draws from this group's own questions through getRandomQuestions; how the count and the
     * shuffle flag are handled is decided by Questions.
     */
    public Questions startNewQuiz(int numberOfQuestions, boolean shuffle)
    {
        return questions.getRandomQuestions(numberOfQuestions, shuffle);
    }
    public Questions getQuestions(boolean isEdit)
    {
        return this.questions.getQuestions(isEdit);
    }
    public void changeQuestion(Question qt)
    {
       questions.editQuestion(qt);
    }
    public void removeQuestion(Question qt)
    {
        questions.removeQuestion(qt);
    }
    public void removeQuestion(String qt)
    {
        questions.removeQuestion(qt);
    }
    public boolean removeAnswerToQuestion(String question, String answer, boolean isRightAnswer)
    {
        return questions.removeAnswerToQuestion(question, answer, isRightAnswer);
    }
    public boolean removeAnswerToQuestion(String question, Answer ans)
    {
        return questions.removeAnswerToQuestion(question, ans);
    }
    public boolean removeAnswerToQuestion(Question q, String answer, boolean isRighAnswer)
    {
       return questions.removeAnswerToQuestion(q, answer, isRighAnswer);
    }
    public boolean removeAnswerToQuestion(Question q, Answer ans)
    {
        return questions.removeAnswerToQuestion(q, ans);
    }
    public boolean addQuestion(String question)
    {
        return questions.addQuestion(question);
    }
    public boolean addQuestion(Question q)
    {
        return questions.addQuestion(q);
    }
    public boolean addAnswerToQuestion(String question,String answer, boolean isRighAnswer)
    {
        return questions.addAnswerToQuestion(question, answer, isRighAnswer);
    }

    public boolean addAnswerToQuestion(String question, Answer ans)
    {
        return questions.addAnswerToQuestion(question, ans);
    }
    public boolean addAnswerToQuestion(Question q, String answer, boolean isRighAnswer)
    {
       return questions.addAnswerToQuestion(q, answer, isRighAnswer);
    }
    public boolean addAnswerToQuestion(Question q, Answer ans)
    {
        return questions.addAnswerToQuestion(q, ans);
    }
    /**
     * Renaming changes equality. After this call the group no longer equals a Group built with the
     * old name, so Groups.removeGroup(oldName) will not find it, and a later addNewGroup with the
     * old name succeeds.
     */
    public void changeGroupName(String newName)
    {
        name = newName;
    }
    /**
     * Hands out a copy, so changing the result does not alter this group. The setters below are
     * the way to change the group's own settings.
     */
    public GroupSettings getSettings()
    {
       return  new GroupSettings(settings);
    }
    public double getGroupRighAnswerValue()
    {
        return settings.getRighAnswerValue();
    }
    public void setGroupRighAnswerValue(double righAnswerValue)
    {
        settings.setRighAnswerValue(righAnswerValue);
    }

    public double getGroupWrongAnswerValue()
    {
        return settings.getWrongAnswerValue();
    }
    public void setGroupWrongAnswerValue(double wrongAnswerValue)
    {
        settings.setWrongAnswerValue(wrongAnswerValue);
    }
    public double getGroupScale()
    {
        return settings.getScale();
    }
    public void setGroupScale(double scale)
    {
        settings.setScale(scale);
    }
    public boolean isGroupUseScale()
    {
        return settings.isUseScale();
    }
    public void setGroupUseScale(boolean useScale)
    {
        settings.setUseScale(useScale);
    }
    @Override
    public boolean equals(Object other) {
        if(this == other)
            return true;
        if(other == null)
            return false;
        if(getClass() != other.getClass())
            return false;

        // Questions and settings are ignored, so two groups with the same name compare equal
        // whatever they contain.
        Group obj = (Group) other;
        return Objects.equals(this.name, obj.name);
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // For a null name the hash is 5*31 + 0 = 155.
        hash = 31 * hash + Objects.hashCode(this.name);
        return hash;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
