/*
 * Abstract dispatcher base that joins the c1_2 superclass with the z_2 interface.
 */
package app.dispatch2

import ld.c1_2
import ld.z_2

abstract class MainDispatcher : c1_2(), z_2
