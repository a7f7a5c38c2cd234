/*
 * Holds two public boolean flags, a and b; the no-argument constructor sets both to false.
 */
package org.elritor.util.misc;

public class DState {

    public boolean a,b;
public DState() {
    a=false;
    b=false;
}

    public DState(boolean a, boolean b) {
        this.a = a;
        this.b = b;
    }

}
