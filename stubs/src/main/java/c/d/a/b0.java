// Stand-in for Merlin's response code validators; b0.a_2 is the default. No endpoint is pinged here.
package c.d.a;

public class b0 {

    public static class a_2 {
    }
}
