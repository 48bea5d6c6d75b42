/*
 * Declares an empty public class in the com.norvatix package with no members.
 */
package com.norvatix;

public class Vented {
}
