// Stand-in for the file picker's selection listener.
package c.b.a.a.b;

public interface a_2 {

    void a(String[] paths);
}
