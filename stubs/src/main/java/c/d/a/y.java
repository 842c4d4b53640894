// Stand-in for Merlin's callback register.
package c.d.a;

import java.util.ArrayList;
import java.util.List;

public class y<T> {
    public final List<T> a = new ArrayList<>();
}
