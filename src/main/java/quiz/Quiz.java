package quiz;

import javax.swing.JOptionPane;

import quiz.ctrs.DomainControler;
import quiz.uis.MainUI;

public class Quiz {

    public static void main(String[] args) 
    {   
        // A failed load is reported, and the main window still opens with an empty domain.
        try{
            DomainControler.getInstance().loadDomain();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Impossible to load QuizDomain.bin");
        }
    MainUI.main(args);
    }
}
