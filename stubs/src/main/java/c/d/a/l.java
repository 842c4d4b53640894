// Stand-in for Merlin's endpoint setting; l.b is the default. No endpoint is pinged here.
package c.d.a;

public class l {
    public static final l b = new l();
}
