/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.dalrevia.galaxy.theme.adapter;

class Placeholder {
}
