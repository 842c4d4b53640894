// Stand-in for Merlin's Register.
package com.novoda.merlin;

import java.util.ArrayList;
import java.util.List;

public class Register<T> {
    public final List<T> registerables = new ArrayList<>();
}
