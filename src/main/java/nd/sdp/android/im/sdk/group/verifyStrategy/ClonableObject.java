/*
 * Base class that opts into Object.clone by implementing Cloneable, so subclasses get a shallow
 * field copy instead of CloneNotSupportedException.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 可克隆对象
 */
public class ClonableObject implements Cloneable
{

    public ClonableObject()
    {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
