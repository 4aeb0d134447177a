/*
 * An empty final class with no fields or methods.
 */
package com.sydabex.core;

public final class Manifest {
}
