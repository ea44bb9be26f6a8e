package quiz;

import quiz.ctrs.DomainControler;
import quiz.uis.MainUI;

public class Quiz {

    public static void main(String[] args) 
    {   
        // A failed load is ignored so the main window still opens.
        try{
            DomainControler.getInstance().loadDomain();
        }
        catch(Exception ex)
        {
            
        }
    MainUI.main(args);
    }
}
