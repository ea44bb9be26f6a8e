/*
 * Holds the application's single Groups collection and moves it between memory and QuizDomain.bin.
 * getInstance returns one shared instance, created when the class loads. loadDomain replaces the
 * collection from the file, the add and remove methods change it, and saveDomain writes that same
 * object back. Starting a quiz goes straight to the chosen Group.
 */
package quiz.ctrs;

import java.nio.file.Path;
import java.nio.file.Paths;

import quiz.group.Group;
import quiz.group.Groups;
import quiz.group.Questions.Questions;
import quiz.utils.Serialization;

public class DomainControler {

    private static DomainControler instance = new DomainControler();
    private static final Path currentRelativePath = Paths.get("");
    /**
     * The path is built from the current working directory, so where the file lives depends on
     * where the program is launched.
     */
    private static final String path = currentRelativePath.toAbsolutePath().toString() + "/QuizDomain.bin";
    
    // Empty until loadDomain replaces it, so a failed load still leaves a usable, empty domain.
    private Groups groups = new Groups();
    protected DomainControler()
    {
    }

    public void loadDomain()
    {
         Object o = Serialization.load(path);
         // A null result from Serialization.load falls back to a new, empty Groups. A non-null
         // object that is not a Groups makes the cast throw ClassCastException.
         if(o != null)
         {
             groups = (Groups) o;
         }
         else
         {
             groups = new Groups();
         }
    }
    public boolean addGroup(String name)
    {
        return groups.addNewGroup(name);
    }

    public boolean addGroup(Group g)
    {
        return groups.addNewGroup(g);
    }

    public boolean removeGroup(String name)
    {
        return groups.removeGroup(name);
    }

    public boolean removeGroup(Group g)
    {
        return groups.removeGroup(g);
    }

    public Groups getGroups()
    {
        return groups;
    }

    public Questions startNewQuiz(Group g, int numberOfQuestions, boolean shuffle)
    {
        return g.startNewQuiz(numberOfQuestions, shuffle);
    }

    public void saveDomain()
    {
        Serialization.save(getGroups(), path);
    }
    public static DomainControler getInstance()
    {
        return instance;
    }
}
