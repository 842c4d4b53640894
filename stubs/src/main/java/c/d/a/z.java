// Stand-in for Merlin's registrar; its a is the connectable register.
package c.d.a;

public class z {
    public final y<?> a;

    public z(y<?> connectables, y<?> disconnectables, y<?> bindables) {
        this.a = connectables;
    }
}
