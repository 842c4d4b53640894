// Stand-in for Merlin's Connectable.
package c.d.a;

public interface c_2 {

    void a();
}
