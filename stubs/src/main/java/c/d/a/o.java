// Stand-in for Merlin itself: binder a, registrar b.
package c.d.a;

public class o {
    public final r a;
    public final z b;

    public o(r binder, z registrar) {
        this.a = binder;
        this.b = registrar;
    }

    public void a() {
        r.b_2 connection = a.d;
        if (connection != null && connection.bound) {
            connection.bound = false;
            a.a.unbindService(connection);
        }
    }
}
