/*
 * Stand-in for the "not supported" callback of the VR renderer behind com.c.a (the renderer library
 * is not served by any registry). The stand-in k accepts it and never calls it.
 */
package com.c.a;

public interface p {
    void onNotSupport(int mode);
}
