// Stand-in for the file picker's properties.
package c.b.a.a.c;

import java.io.File;

public class a_2 {
    public File a;
    public File b;
    public File c;
    public String[] d;
}
