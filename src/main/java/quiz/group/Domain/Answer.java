/*
 * One answer choice: its text, whether it is correct, and whether the user has picked it during a
 * quiz. Equality and hashing use only the text and correctness, so the picked flag can change
 * without changing which answers compare equal.
 */
package quiz.group.Domain;

import java.io.Serializable;
import java.util.Objects;

/**
 * Describe asnwer and true or false
 *
 * */
public class Answer implements Serializable
{
    private String answer;
    //to count the number of good awnser we define them with a True
    private boolean isRightAwnser;
    /**
     * Selection state. Every constructor starts it false, and only setChosenAwnser and
     * deselectChoosenAnswer change it.
     */
    private boolean isChosenAwnser;
    public Answer(String answer, boolean isRightAwnser)
    {
       this.answer = answer;
       this.isRightAwnser = isRightAwnser;
       this.isChosenAwnser = false;
    }

    /**
     * Copies the text and correctness but not the selection, so a copied answer always starts
     * unpicked.
     */
    public Answer(Answer ans)
    {
        this.answer = ans.getAnswer();
        this.isRightAwnser = ans.isRighAnswer();
        this.isChosenAwnser = false;
    }
    /**
     * Leaves the chosen flag as it was.
     */
    public void setAnswer(String answer, boolean isRight)
    {
        this.answer = answer;
        this.isRightAwnser = isRight;
    }

    public String getAnswer()
    {
        return answer;
    }
    public boolean isRighAnswer()
    {
        return isRightAwnser;
    }
    public void setChosenAwnser()
    {
        this.isChosenAwnser = true;
    }
    public boolean isChosenAwnser()
    {
        return isChosenAwnser;
    }
    
    public void deselectChoosenAnswer()
    {
        this.isChosenAwnser = false;
    }
    
    @Override
    public boolean equals(Object other) {
        if(this == other)
            return true;
        if(other == null)
            return false;
        if(getClass() != other.getClass())
            return false;

        Answer obj = (Answer) other;
        if(!Objects.equals(this.answer, obj.answer))
            return false;
        return Objects.equals(this.isRightAwnser, obj.isRightAwnser);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares. For a correct answer with null
        // text: 7*79 + 0 = 553, then 553*79 + 1 = 43688.
        int hash = 7;
        hash = 79 * hash + Objects.hashCode(this.answer);
        hash = 79 * hash + (this.isRightAwnser ? 1 : 0);
        return hash;
    }

    @Override
     public String toString()
     {
        return answer;
     }
   
}
