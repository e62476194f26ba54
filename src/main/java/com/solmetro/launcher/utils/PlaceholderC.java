/*
 * Declares an empty package-private class with no members.
 */
package com.solmetro.launcher.utils;

class PlaceholderC {
}
