/*
 * Declares an empty package-private class with no members.
 */
package com.telberix.app;

class EmptyHolder {
}
