/*
 * Holds a group's scoring rules and computes the grade they produce. Each right answer earns
 * righAnswerValue and each wrong one costs wrongAnswerValue. With useScale on, both values are
 * first multiplied by scale / numberOfQuestions, so with default values a perfect result comes to
 * exactly scale. calcGrade subtracts the discount from the raw grade and clamps negative results
 * to zero.
 */
package quiz.group.Domain;

import java.io.Serializable;

public class GroupSettings implements Serializable
{
    private double righAnswerValue;
    private double wrongAnswerValue;
    private double scale;
    private boolean useScale;

    /**
     * Defaults: one point per right answer, no penalty for wrong ones, and grading on a 20-point
     * scale.
     */
    public GroupSettings()
    {
        this.righAnswerValue = 1;
        this.wrongAnswerValue = 0;
        scale = 20;
        useScale = true;
    }

    /**
     * Copies all four fields into an independent object, so changing one copy leaves the other
     * alone.
     */
    public GroupSettings(GroupSettings settings)
    {
        this.righAnswerValue = settings.righAnswerValue;
        this.wrongAnswerValue = settings.wrongAnswerValue;
        this.scale = settings.scale;
        this.useScale = settings.useScale;
    }
    
    public double getRighAnswerValue()
    {
        return righAnswerValue;
    }
    public void setRighAnswerValue(double righAnswerValue)
    {
        this.righAnswerValue = righAnswerValue;
    }

    public double getWrongAnswerValue()
    {
        return wrongAnswerValue;
    }
    public void setWrongAnswerValue(double wrongAnswerValue)
    {
        this.wrongAnswerValue = wrongAnswerValue;
    }

    public double getScale()
    {
        return scale;
    }
    public void setScale(double scale)
    {
        this.scale = scale;
    }
    public boolean isUseScale()
    {
        return useScale;
    }

    public void setUseScale(boolean useScale)
    {
        this.useScale = useScale;
    }

    public double calcGrade(int numberOfRighAnswers, int numberOfWrongAnswers, int numberOfQuestions)
    {
        return calc(numberOfRighAnswers, numberOfWrongAnswers, numberOfQuestions);
    }

    /**
     * Example with scale 20, 10 questions, right value 1, wrong value 0.5, 7 right and 3 wrong:
     * the divider is 2, the grade is 7*1*2 = 14, the discount is 3*0.5*2 = 3, and the result is
     * 11. With useScale off, the same answers give 7 - 1.5 = 5.5.
     */
    private double calc(int numberOfRighAnswers, int numberOfWrongAnswers, int numberOfQuestions)
    {
        double discount = getDiscount(numberOfWrongAnswers, numberOfQuestions);
        double Grade = getGradeWithoutDiscount(numberOfRighAnswers, numberOfQuestions);
        double result = Grade - discount;

        // Clamping keeps a heavy penalty from producing a negative grade; for example, 1 right and
        // 5 wrong at 0.5 each without the scale gives 1 - 2.5, which is returned as 0.
        return  result < 0 ? 0 : result;
    }

    public double getGradeWithoutDiscount(int numberOfRighAnswers, int numberOfQuestions)
    {
        if(useScale)
        {
            return calcGradeWithScale(numberOfRighAnswers,numberOfQuestions);
        }
        else
        {
            return calcGradeWithouScale(numberOfRighAnswers);
        }
    }

    /**
     * With zero questions the divider is infinite (NaN when scale is also 0), so the grade is not
     * a finite number.
     */
    private double calcGradeWithScale(int numberOfRighAnswers, int numberOfQuestions )
    {
        //give me the number of points depending on the scale
        double divider = scale / numberOfQuestions;
        //evaluation of one correct answer
        double newRightAnsValue = righAnswerValue * divider;
        //depending on how many questions you have answered correctly, get your ranking
        return newRightAnsValue * numberOfRighAnswers;
    }
    private double calcGradeWithouScale(int numberOfRighAnswers)
    {
        return righAnswerValue * numberOfRighAnswers;
    }

    //counting the discount with the scale
    public double getDiscount(int numberOfWrongAnswers, int numberOfQuestions)
    {
        if(useScale)
        {
            return calcDiscountWithScale(numberOfWrongAnswers, numberOfQuestions);
        }
        else
        {
            return calcDiscountWithoutScale(numberOfWrongAnswers);
        }
    }
    //calculates the discount when the scale is used
    private double calcDiscountWithScale(int numberOfWrongAnswers, int numberOfQuestions)
    {
        //division estimation of a single question on the scale
        double divider = scale / numberOfQuestions;
        double newWrongAnsValue = wrongAnswerValue * divider;

        return newWrongAnsValue * numberOfWrongAnswers;
    }
    //discount without scale
    private double calcDiscountWithoutScale(int numberOfWrongAnswers)
    {
        // Raw penalty that does not depend on how many questions the quiz had.
        return numberOfWrongAnswers * wrongAnswerValue;
    }
}
