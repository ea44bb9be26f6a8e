/*
 * Keeps an ordered list of groups and rejects additions whose name is already present. Both add
 * methods check contains first, which compares groups by name. Remove-by-name builds a throwaway
 * Group with that name so the same comparison applies.
 */
package quiz.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Groups implements Serializable
{
    private List<Group> groups;

    public Groups()
    {
        groups = new ArrayList<Group>();
    }

    public boolean addNewGroup(String name)
    {
        Group g = new Group(name);
        return (groups.contains(g) ? false : groups.add(g));
    }

    public boolean addNewGroup(Group g)
    {
        return (groups.contains(g) ? false : groups.add(g));
    }
    public boolean removeGroup(String name)
    {
        Group g = new Group(name);
        return groups.remove(g);
    }

    public boolean removeGroup(Group g)
    {
        return groups.remove(g);
    }

    public Group getGroup(int index)
    {
        return groups.get(index);
    }
    
    /**
     * Linear scan that returns the first group whose name matches, or null when none does.
     */
    public Group getGroup(String groupName)
    {
        for(Group g : groups)
            if(g.toString().equals(groupName))
                return g;
        return null;
    }
    
    public List<Group> getGroups()
    {
        // Returns the live list; adding to it directly skips the duplicate-name check above.
        return groups;
    }
}
